// Stand-in for the iandroid platform library (not available here): ordered list of preferences.
package iandroid.preference;

import java.util.ArrayList;
import java.util.List;

public class PreferenceScreen {
	public final List<Preference> preferences = new ArrayList<>();

	public Preference findPreference(String key) {
		for (Preference p : preferences)
			if (p.key != null && p.key.equals(key))
				return p;
		return null;
	}
}
