/*
 * Holds a grid cell's column and row, set directly or copied from an IconData, plus an optional
 * AppItem placed there.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

public class IconSlot {
	/** 列位置 */
	public int column;

	/** 行位置 */
	public int row;

	public AppItem item = null;

	public IconSlot(int aColumn, int aRow) {
		this.column = aColumn;
		this.row = aRow;
	}

	public IconSlot(IconData data) {
		this.column = data.column;
		this.row = data.row;
	}
}
