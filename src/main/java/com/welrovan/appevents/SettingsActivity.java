/*
 * Shows the settings layout and adds the personalization and app-management preference fragments
 * into their containers. They are added only when savedInstanceState is null, because on
 * re-creation the fragment manager restores them itself and adding them again would put duplicates
 * on screen.
 */
package com.welrovan.appevents;

import android.app.Activity;
import android.os.Bundle;

import com.golauncher.ip.R;

import net.norteza.ilauncher.preferences.AppManagementPreferences;
import net.norteza.ilauncher.preferences.PersonalizationPreferences;

/** 设置：个性化和应用管理 */
public class SettingsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().add(R.id.personalization, new PersonalizationPreferences())
					.add(R.id.app_management, new AppManagementPreferences()).commit();
	}
}
