/*
 * Drives SettingsActivity's preference fragments under Robolectric and checks how the running
 * launcher reacts. Clicks go through Preference.performClick with the fragment's shared
 * preferences, and the activity each click started is returned. Activity results are fed back with
 * receiveResult on the same settings activity. Several tests then follow into
 * ActivityAppManagement, whose list is checked and clicked at its first row.
 */
package com.welrovan.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.golauncher.ip.R;

import iandroid.preference.PreferenceFragment;

import net.norteza.ilauncher.preferences.AppManagementPreferences;
import net.norteza.ilauncher.preferences.PersonalizationPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class SettingsTest extends LauncherTestCase {
	/**
	 * Built on the first fragment() call and reused by every later helper call, so all started
	 * activities and results in one test belong to one activity. JUnit makes a fresh test object
	 * for each test, so this starts as null every time.
	 */
	private SettingsActivity settings;

	private PreferenceFragment fragment(int id) {
		if (settings == null)
			settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The id is that of the fragment's container. The result is null if no fragment is found
		// there.
		return (PreferenceFragment) settings.getFragmentManager().findFragmentById(id);
	}

	private Intent click(int id, String key) {
		PreferenceFragment fragment = fragment(id);
		// For a checkbox entry this flips the stored boolean before any click listener runs.
		fragment.getPreferenceScreen().findPreference(key).performClick(fragment.getSharedPreferences());
		idle();
		// Returns null when the click started nothing; the logo test relies on this before the
		// launcher exists.
		return shadowOf(settings).getNextStartedActivity();
	}

	private ActivityAppManagement management(Intent intent, String title) {
		ActivityAppManagement management = Robolectric.buildActivity(ActivityAppManagement.class, intent).setup().get();
		ListView list = (ListView) shadowOf(management).getContentView();
		// The first row must carry the expected title. The shortcut test uses this to show that
		// Alpha sorts ahead of Zed.
		assertEquals(title, list.getAdapter().getItem(0));
		// Clicking row 0 with a null view stands for the user picking that entry.
		list.performItemClick(null, 0, 0);
		return management;
	}

	@Test
	public void changeWallpaperOpensTheChooser() throws Exception {
		LauncherActivity activity = start();
		Intent chooser = click(R.id.personalization, "changeWallpaper");
		// The click starts a chooser whose wrapped intent is the set-wallpaper action.
		assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// After a pause and resume, the background bitmap is the new 8-pixel-wide wallpaper.
		controller.pause().resume();
		assertEquals(8, activity.backgroundController.bitmap.getWidth());
	}

	@Test
	public void pickedLogoIsShownUntilRemoved() throws Exception {
		// Before start() has run, clicking changeLogo starts no activity.
		assertNull(click(R.id.personalization, "changeLogo"));
		LauncherActivity activity = start();
		Intent picker = click(R.id.personalization, "changeLogo");
		// With invalid image data disallowed, the three bytes served for the text URI fail to
		// decode as an image, so no logo is stored.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Uri text = Uri.parse("content://text/1");
		shadowOf(app.getContentResolver()).registerInputStream(text, new ByteArrayInputStream(new byte[3]));
		shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(text));
		assertFalse(activity.model.gridMath.hasLogo());
		// Lenient decoding is turned back on before a real 8x8 PNG is served from a second URI.
		ShadowBitmapFactory.setAllowInvalidImageData(true);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri image = Uri.parse("content://images/logo");
		shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
		assertNotNull(activity.logoView.getDrawable());
		click(R.id.personalization, "changeLogo");
		// The second click opens a dialog. Its item at index 1 removes the logo, which clears both
		// the stored flag and the view's drawable.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertFalse(activity.model.gridMath.hasLogo());
		assertNull(activity.logoView.getDrawable());
	}

	@Test
	public void layoutOptionsApplyWhenLeaving() {
		LauncherActivity activity = start();
		// tabletLayout is absent from the screen in this setup.
		assertNull(fragment(R.id.personalization).getPreferenceScreen().findPreference("tabletLayout"));
		// The two clicks alone leave the icon size at 60. Only the fragment's onPause applies
		// them, which gives an icon size of 48 and 20 cells on page 1.
		click(R.id.personalization, "5rows");
		click(R.id.personalization, "enableStretch");
		assertEquals(60, activity.model.iconData.iconSize);
		fragment(R.id.personalization).onPause();
		assertEquals(48, activity.model.iconData.iconSize);
		assertEquals(20, activity.getPage(1).getCount());
		// Mail is still placed after the relayout.
		assertTrue(item(activity, "Mail") != null);
	}

	@Test
	public void addShortcutListsShortcutAppsByNameAndPlacesTheChosenOne() throws Exception {
		// Zed is registered before Alpha, so Alpha showing first in the list shows sorting by name
		// rather than by registration order.
		for (String name : new String[] { "Zed", "Alpha" }) {
			ComponentName component = new ComponentName("com.example." + name, name);
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = name;
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
		}
		LauncherActivity activity = start();
		ActivityAppManagement management = management(click(R.id.app_management, "addShortcut"), "Alpha");
		// Picking Alpha starts Alpha's own shortcut activity.
		Intent request = shadowOf(management).getNextStartedActivity();
		assertEquals("Alpha", request.getComponent().getClassName());
		// The shortcut activity answers with a name and a dial intent. The launcher then shows an
		// item called Call and stores it as the first row of kind=2.
		shadowOf(management).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call")
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL)));
		assertNotNull(item(activity, "Call"));
		assertEquals("Call", activity.database.loadItems("kind=2").get(0).title);
	}

	@Test
	public void restoreHiddenAppsPutsTheChosenAppBack() {
		LauncherActivity activity = start();
		// Maps is moved with drag() before it is hidden.
		drag(activity, item(activity, "Maps"), activity.getPage(1), 2);
		activity.itemActions.hideApp(item(activity, "Maps"));
		management(click(R.id.app_management, "restoreHiddenApps"), "Maps");
		assertNotNull(item(activity, "Maps").view.getParent());
		// After the restore, no stored row is left with position -1.
		assertTrue(activity.database.loadItems("position=-1").isEmpty());
	}
}
