// Stand-in for the iandroid platform library (not available here): fragment showing preferences read from XML as a list.
package iandroid.preference;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;
import org.xmlpull.v1.XmlPullParser;

public abstract class PreferenceFragment extends Fragment {
	private static final String NS = "http://schemas.android.com/apk/res/android";
	private final PreferenceScreen screen = new PreferenceScreen();
	private ArrayAdapter<Preference> adapter;

	public void addPreferencesFromResource(int xmlResId) {
		XmlResourceParser p = getResources().getXml(xmlResId);
		try {
			for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e != XmlPullParser.START_TAG)
					continue;
				String tag = p.getName();
				if (!tag.equals("Preference") && !tag.equals("CheckBoxPreference"))
					continue;
				int titleId = p.getAttributeResourceValue(NS, "title", 0);
				CharSequence title = titleId != 0 ? getText(titleId) : p.getAttributeValue(NS, "title");
				screen.preferences.add(new Preference(p.getAttributeValue(NS, "key"), title,
						tag.equals("CheckBoxPreference"), p.getAttributeBooleanValue(NS, "defaultValue", false)));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			p.close();
		}
	}

	public PreferenceScreen getPreferenceScreen() {
		return screen;
	}

	public SharedPreferences getSharedPreferences() {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
	}

	public void removePreference(String key) {
		screen.preferences.remove(screen.findPreference(key));
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<Preference>(getActivity(), 0, screen.preferences) {
			public View getView(int position, View convertView, ViewGroup parent) {
				Preference p = getItem(position);
				TextView v = (TextView) inflater.inflate(p.checkBox ? android.R.layout.simple_list_item_multiple_choice
						: android.R.layout.simple_list_item_1, parent, false);
				v.setText(p.title);
				if (p.checkBox)
					((CheckedTextView) v).setChecked(getSharedPreferences().getBoolean(p.key, p.defaultValue));
				return v;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> {
			adapter.getItem(position).performClick(getSharedPreferences());
			adapter.notifyDataSetChanged();
		});
		return list;
	}
}
