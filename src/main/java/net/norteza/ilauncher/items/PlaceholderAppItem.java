/*
 * Sets the unavailable flag from its argument and otherwise keeps the default AppItem fields,
 * including id -1 and position -1.
 */
package net.norteza.ilauncher.items;

import net.norteza.ilauncher.model.AppItem;

// 应用不存在时占位的条目
public class PlaceholderAppItem extends AppItem {
	public PlaceholderAppItem(boolean disabled) {
		unavailable = disabled;
	}
}
