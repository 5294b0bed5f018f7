/*
 * Before opening a chooser of wallpaper-setting apps, tells the wallpaper manager what image size
 * to prefer, then starts the chooser from the fragment.
 */
package net.norteza.ilauncher.preferences;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.golauncher.ip.R;

import iandroid.preference.OnPreferenceClickListener;
import iandroid.preference.Preference;

class WallpaperClickListener implements OnPreferenceClickListener  {

    final PersonalizationPreferences fragment;

    WallpaperClickListener(PersonalizationPreferences fragment) {
        this.fragment = fragment;
    }

    @SuppressLint({"ServiceCast", "NewApi"})
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent("android.intent.action.SET_WALLPAPER");
        intent = Intent.createChooser(intent, this.fragment.getText(R.string.chooser_wallpaper));
        Display display = ((WindowManager)this.fragment.getActivity()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = this.fragment.model.getScreenMetrics().size;
        // On tablets the size becomes a square whose side is the longer screen edge; for example,
        // 800x1280 becomes 1280x1280, so the wallpaper covers the screen in either orientation.
        if (this.fragment.model.getIconData().tablet) {
            size.x = size.y = Math.max(size.x, size.y);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        } else {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        WallpaperManager wallpaperManager = (WallpaperManager)this.fragment.getActivity().getSystemService(Context
                .WALLPAPER_SERVICE);
        wallpaperManager.suggestDesiredDimensions(size.x, size.y);
        this.fragment.startActivity(intent);
        return true;
    }
}
