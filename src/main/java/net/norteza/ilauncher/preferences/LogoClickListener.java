/*
 * Responds to a click on the logo preference and returns false, doing nothing, when the
 * application has no launcher. If a logo already exists, it shows a list dialog offering change or
 * removal, and LogoChoiceListener handles the choice. Otherwise it goes straight to the fragment's
 * image picker.
 */
package net.norteza.ilauncher.preferences;

import com.golauncher.ip.R;
import com.welrovan.appevents.Application;

import iandroid.dialog.ListDialog;
import iandroid.preference.OnPreferenceClickListener;
import iandroid.preference.Preference;

import java.util.LinkedHashMap;

class LogoClickListener implements OnPreferenceClickListener {

    final PersonalizationPreferences fragment;

    LogoClickListener(PersonalizationPreferences fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Application app = ((Application)this.fragment.getActivity().getApplication());
        if (app.getLauncher() == null) {
            return false;
        }

        if (this.fragment.model.getGridMath().hasLogo()) {
            // LinkedHashMap keeps insertion order, so change is listed above remove; the keys are
            // the same string ids that LogoChoiceListener switches on.
            LinkedHashMap<Integer, String> map = new LinkedHashMap<Integer, String>();
            map.put(R.string.change_logo, this.fragment.getString(R.string.change_logo));
            map.put(R.string.remove_logo, this.fragment.getString(R.string.remove_logo));
            ListDialog dialog = new ListDialog(this.fragment.getActivity());
            dialog.setTitle(R.string.change_logo);
            dialog.setItems(map);
            dialog.setOnItemClickListener(new LogoChoiceListener(this));
            dialog.show();
        } else {
            this.fragment.pickLogoImage();
        }
        return true;
    }
}
