// Stand-in for the iandroid platform library (not available here): click callback of a preference.
package iandroid.preference;

public interface OnPreferenceClickListener {
	boolean onPreferenceClick(Preference preference);
}
