/*
 * When the preference is clicked, it opens app management with argument 2 on the owning fragment
 * and returns true so the click counts as handled.
 */
package net.norteza.ilauncher.preferences;

import iandroid.preference.OnPreferenceClickListener;
import iandroid.preference.Preference;

class RestoreHiddenAppsClickListener implements OnPreferenceClickListener {

    final AppManagementPreferences fragment;

    RestoreHiddenAppsClickListener(AppManagementPreferences fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.fragment.openAppManagement(2);
        return true;
    }
}
