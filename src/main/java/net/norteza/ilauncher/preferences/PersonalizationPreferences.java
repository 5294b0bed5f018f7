/*
 * Personalization settings fragment that records, when it opens, the stored values of the stretch,
 * tablet-layout and five-row options. On pause it compares them with the current shared
 * preferences to decide what to rebuild. Options the icon data does not support are removed from
 * the screen and marked -1, so onPause skips them. It also launches an image picker for the logo
 * and passes the returned URI to the grid math object.
 */
package net.norteza.ilauncher.preferences;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.golauncher.ip.R;
import com.welrovan.appevents.Application;
import com.welrovan.appevents.AppModel;
import com.welrovan.appevents.IconData;
import com.welrovan.appevents.GridMath;

import iandroid.preference.OnPreferenceClickListener;
import iandroid.preference.Preference;
import iandroid.preference.PreferenceFragment;
import iandroid.preference.PreferenceScreen;

import java.io.IOException;

public class PersonalizationPreferences extends PreferenceFragment {

    /**
     * Package-private so the wallpaper and logo listeners in this package can reach it.
     */
    AppModel model;
    private OnPreferenceClickListener wallpaperListener = new WallpaperClickListener(this),
            logoListener = new LogoClickListener(this);

    // -1 when the option is unavailable, otherwise its value (0/1) when the screen was opened
    private int stretchState;
    private int tabletLayoutState;
    private int fiveRowsState;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.pref_personalization);
        model = ((Application)getActivity().getApplication()).getModel();
        if (model == null) {
            getActivity().finish();
            return;
        }
        PreferenceScreen root = getPreferenceScreen();
        Preference pw = root.findPreference("changeWallpaper");
        Preference pl = root.findPreference("changeLogo");
        pw.setOnPreferenceClickListener(wallpaperListener);
        pl.setOnPreferenceClickListener(logoListener);

        loadLayoutStates();
        loadStretchState();
    }

    private void loadStretchState() {
        SharedPreferences prefs = getSharedPreferences();
        IconData iconData = this.model.getIconData();
        // The stretch option stays on screen when either stretch or tablet layout is supported,
        // and a never-stored value counts as true.
        if (iconData.stretchSupported || iconData.tabletLayoutSupported) {
            this.stretchState = prefs.getBoolean("enableStretch", true) ? 1 : 0;
        } else {
            this.removePreference("enableStretch");
            this.stretchState = -1;
        }
    }

    private void loadLayoutStates() {
        SharedPreferences prefs = getSharedPreferences();
        IconData iconData = this.model.getIconData();
        if (iconData.tabletLayoutSupported) {
            // On first opening with tablet support, the state is seeded from the device's tablet
            // flag and committed. After that, later reads and onPause see a stored value instead
            // of the default true.
            if (prefs.contains("tabletLayout")) {
                this.tabletLayoutState = prefs.getBoolean("tabletLayout", true) ? 1 : 0;
            } else {
                this.tabletLayoutState = this.model.getIconData().tablet ? 1 : 0;
                prefs.edit().putBoolean("tabletLayout", this.tabletLayoutState != 0).commit();
            }
        } else {
            this.removePreference("tabletLayout");
            this.tabletLayoutState = -1;
        }

        if (iconData.supportsFiveRows()) {
            this.fiveRowsState = prefs.getBoolean("5rows", false) ? 1 : 0;
        } else {
            this.removePreference("5rows");
            this.fiveRowsState = -1;
        }
    }

    final void pickLogoImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // Request code 1 is the value onActivityResult matches to recognise this picker's result.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored. An image that cannot be read leaves
        // the logo as it was and shows a short toast.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                model.getGridMath().setLogo(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.message_logo_not_read, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        SharedPreferences prefs = getSharedPreferences();
        // Passing the saved state as the getBoolean default makes a missing key count as
        // unchanged. Example: stretchState is 1 and the user turns stretch off, so getBoolean
        // returns false, true != false holds, and icon sizes are recomputed and icons refreshed.
        if (this.stretchState >= 0
                && (this.stretchState != 0) != prefs.getBoolean("enableStretch", this.stretchState != 0)) {
            GridMath gridMath = this.model.getGridMath();
            gridMath.updateIconSizes();
            gridMath.refreshIcons();
        }
        // A change to tablet layout, to five rows or to both triggers a single layout reload.
        if ((this.tabletLayoutState >= 0
                && (this.tabletLayoutState != 0) != prefs.getBoolean("tabletLayout", this.tabletLayoutState != 0))
                || (this.fiveRowsState >= 0
                && (this.fiveRowsState != 0) != prefs.getBoolean("5rows", this.fiveRowsState != 0))) {
            model.reloadLayout();
        }
        super.onPause();
    }
}
