/*
 * Preference fragment that builds its screen from an XML resource, fetches the application-wide
 * model, and attaches two click listeners that each hold a reference back to this fragment. If the
 * model is missing, the hosting activity is finished before any preference is looked up.
 * openAppManagement starts the app-management activity with a caller-supplied mode extra;
 * ShortcutClickListener builds the same intent itself with mode 1.
 */
package net.norteza.ilauncher.preferences;

import android.content.Intent;
import android.os.Bundle;

import com.golauncher.ip.R;
import com.welrovan.appevents.ActivityAppManagement;
import com.welrovan.appevents.Application;
import com.welrovan.appevents.AppModel;

import iandroid.preference.OnPreferenceClickListener;
import iandroid.preference.Preference;
import iandroid.preference.PreferenceFragment;
import iandroid.preference.PreferenceScreen;

public class AppManagementPreferences extends PreferenceFragment {

    private AppModel model;
    private OnPreferenceClickListener addShortcutListener = new ShortcutClickListener(this);
    private OnPreferenceClickListener restoreHiddenAppsListener = new RestoreHiddenAppsClickListener(this);

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.pref_app_management);
        model = ((Application)getActivity().getApplication()).getModel();
        // Returning right after finish keeps the lookups and listener wiring below from running
        // without a model.
        if (model == null) {
            getActivity().finish();
            return;
        }
        PreferenceScreen root = getPreferenceScreen();
        Preference ps = root.findPreference("addShortcut");
        Preference pa = root.findPreference("restoreHiddenApps");
        ps.setOnPreferenceClickListener(addShortcutListener);
        pa.setOnPreferenceClickListener(restoreHiddenAppsListener);
    }

    void openAppManagement(int mode) {
        Intent intent = new Intent(getActivity(), ActivityAppManagement.class);
        intent.addCategory("iandroid.category.ios");
        intent.putExtra("mode", mode);
        startActivity(intent);
    }
}
