/*
 * Reads density, screen size and orientation from the current display metrics and derives the
 * folder panel rectangle from them. The fields change only when update runs, so it must be called
 * again after rotation or after contentHeight is set.
 */
package com.welrovan.appevents;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class LayoutMetrics {
    public long timestamp;
    public int index;
    public float density;
    public int column;
    public float ratio;

    public final Point size = new Point();
    public int contentHeight;
    public boolean portrait;
    public float folderTop;
    public float folderHeight;
    public float folderLeft;
    public float folderWidth;
    private final Context context;

    LayoutMetrics(Context context) {
        this.context = context;
        update();
    }

    public void update() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        size.set(dm.widthPixels, dm.heightPixels);
        portrait = dm.heightPixels > dm.widthPixels;
        // contentHeight is used once it is positive; otherwise the full display height is used.
        int height = contentHeight > 0 ? contentHeight : dm.heightPixels;
        folderLeft = 0;
        folderWidth = dm.widthPixels;
        // The folder takes the full width and the middle half of the height: a height of 1920
        // gives top 480 and height 960. Integer division drops the remainder first.
        folderTop = height / 4;
        folderHeight = height / 2;
    }
}
