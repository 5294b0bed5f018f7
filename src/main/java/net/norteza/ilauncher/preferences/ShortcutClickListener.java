/*
 * Opens the app-management activity for the clicked entry, building the same intent as
 * openAppManagement with mode 1 and the custom category, and returns true to mark the click as
 * handled.
 */
package net.norteza.ilauncher.preferences;

import android.content.Intent;

import com.welrovan.appevents.ActivityAppManagement;

import iandroid.preference.OnPreferenceClickListener;
import iandroid.preference.Preference;

class ShortcutClickListener implements OnPreferenceClickListener {

    final AppManagementPreferences fragment;

    ShortcutClickListener(AppManagementPreferences fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(this.fragment.getActivity(), ActivityAppManagement.class);
        intent.addCategory("iandroid.category.ios");
        intent.putExtra("mode", 1);
        this.fragment.startActivity(intent);
        return true;
    }
}
