package com.welrovan.appevents;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import net.norteza.ilauncher.paging.PagedView;

/** 设备支持的布局，以及网格和图标的大小 */
public class IconData {
	public boolean stretchSupported;
	public boolean tabletLayoutSupported;
	public boolean tablet;
	int column;
	int row;
	int iconSize;
	final Context context;

	IconData(Context context) {
		this.context = context;
		tablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
		tabletLayoutSupported = tablet;
		stretchSupported = !tablet;
	}

	public boolean supportsFiveRows() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return Math.max(dm.widthPixels, dm.heightPixels) / dm.density >= 460;
	}

	void update(SharedPreferences prefs) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		column = prefs.getBoolean("tabletLayout", tablet) && tabletLayoutSupported ? 5 : 4;
		row = prefs.getBoolean("5rows", false) && supportsFiveRows() ? 5 : 4;
		iconSize = prefs.getBoolean("enableStretch", true) ? dm.widthPixels / column * 3 / 4 : (int) (48 * dm.density);
		PagedView.iconSize = iconSize;
	}

	Bitmap getDefaultIcon(int size) {
		Bitmap icon = IconHelper.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		icon.eraseColor(Color.GRAY);
		return icon;
	}
}
