// Stand-in for the iandroid platform library (not available here): one settings entry, optionally a stored checkbox.
package iandroid.preference;

import android.content.SharedPreferences;

public class Preference {
	public final String key;
	public final CharSequence title;
	public final boolean checkBox;
	public final boolean defaultValue;
	private OnPreferenceClickListener listener;

	public Preference(String key, CharSequence title, boolean checkBox, boolean defaultValue) {
		this.key = key;
		this.title = title;
		this.checkBox = checkBox;
		this.defaultValue = defaultValue;
	}

	public void setOnPreferenceClickListener(OnPreferenceClickListener l) {
		listener = l;
	}

	public boolean performClick(SharedPreferences prefs) {
		if (checkBox)
			prefs.edit().putBoolean(key, !prefs.getBoolean(key, defaultValue)).commit();
		return listener != null ? listener.onPreferenceClick(this) : checkBox;
	}
}
