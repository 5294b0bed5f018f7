/*
 * Checks how the launcher reacts to screen, settings, configuration and memory events. Screen off
 * hides home and unlock shows it, leaving the activity closes folders, and observers re-read
 * settings. Locale and screen changes rebuild items, rotation keeps the scroll position, trim
 * levels release views, and new-app markers clear. Each broadcast is followed by a one-second
 * idle.
 */
package com.welrovan.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings.System;
import android.view.View;

import net.norteza.ilauncher.model.AppItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class ScreenTest extends LauncherTestCase {
	private void send(String action) {
		app.sendBroadcast(new Intent(action));
		idle(Duration.ofSeconds(1));
	}

	@Test
	public void screenOffHidesHomeAndUnlockShowsIt() {
		LauncherActivity activity = start();
		send(Intent.ACTION_SCREEN_OFF);
		assertTrue(activity.screenOff);
		assertEquals(View.INVISIBLE, activity.homeView.getVisibility());
		// State is set to 6, the value seen after leaving, so the unlock broadcast must bring it
		// back to 0.
		activity.state = 6;
		send(Intent.ACTION_USER_PRESENT);
		assertEquals(0, activity.state);
		assertEquals(View.VISIBLE, activity.homeView.getVisibility());
		// With the unlock animation off, user-present still makes the home view visible again.
		System.putInt(app.getContentResolver(), Settings.UNLOCK_ANIMATION, 0);
		activity.onSettingsChanged();
		activity.homeView.setVisibility(View.INVISIBLE);
		send(Intent.ACTION_USER_PRESENT);
		assertEquals(View.VISIBLE, activity.homeView.getVisibility());
	}

	@Test
	public void leavingHidesHomeAndClosesTheFolder() {
		LauncherActivity activity = start();
		drag(activity, item(activity, "Maps"), activity.getPage(1), 2);
		activity.getPage(1).getItem(2).view.performClick();
		idle();
		// Stopping with a folder open sets state 6, closes the folder and hides home. Restarting
		// returns to state 0 with home visible.
		controller.pause().stop();
		idle();
		assertEquals(6, activity.state);
		assertNull(activity.folderPanel.getFolder());
		assertEquals(View.GONE, activity.homeView.getVisibility());
		controller.restart().start().resume();
		assertEquals(0, activity.state);
		assertEquals(View.VISIBLE, activity.homeView.getVisibility());
	}

	@Test
	public void observersReReadTheSettingsAndTheHomePage() {
		LauncherActivity activity = start();
		System.putInt(app.getContentResolver(), Settings.INTRO_ANIMATION, 0);
		System.putInt(app.getContentResolver(), Settings.HOME_PAGE, 2);
		// Notifies both the whole System URI and the home-page key's URI. The intro flag and home
		// page 2 are then read back.
		for (Uri uri : new Uri[] { System.CONTENT_URI, System.getUriFor(Settings.HOME_PAGE) })
			app.getContentResolver().notifyChange(uri, null);
		idle();
		assertFalse(activity.launcher.getSettings().isIntroAnimationEnabled());
		assertEquals(2, activity.homeState.page);
	}

	@Test
	public void localeChangeAndScreenCheckReloadTheLayout() {
		LauncherActivity activity = start();
		AppItem mail = item(activity, "Mail");
		// typeNames is set non-null so that the locale broadcast can be seen clearing it.
		activity.model.typeNames = new String[0];
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(mail.packageName, mail.className)).nonLocalizedLabel = "Post";
		send(Intent.ACTION_LOCALE_CHANGED);
		assertNull(activity.model.typeNames);
		// A locale change rebuilds items with fresh labels. Mail becomes a new object titled Post,
		// and the stored title updates too.
		assertNotSame(mail, mail = item(activity, "Post"));
		assertEquals("Post", activity.database.loadItems("class=?", mail.className).get(0).title);
		// A configuration broadcast also rebuilds items. Once the tabletLayout preference is set,
		// which makes getLayoutMode return 1, the same object stays.
		send(Intent.ACTION_CONFIGURATION_CHANGED);
		assertNotSame(mail, mail = item(activity, "Post"));
		activity.model.prefs.edit().putBoolean("tabletLayout", true).commit();
		send(Intent.ACTION_CONFIGURATION_CHANGED);
		assertSame(mail, item(activity, "Post"));
	}

	@Test
	public void rotationKeepsThePage() {
		LauncherActivity activity = start();
		RuntimeEnvironment.setQualifiers("+land");
		// After switching to landscape, metrics report not portrait and the workspace stays
		// scrolled by one screen width.
		controller.configurationChange(new Configuration(app.getResources().getConfiguration()));
		idle(Duration.ofSeconds(1));
		assertFalse(activity.metrics.portrait);
		assertEquals(activity.contentView.getWidth(), activity.screenWidth);
		assertEquals(activity.screenWidth, activity.workspace.getScrollX());
	}

	@Test
	public void trimMemoryReleasesHiddenPagesOrAll() {
		LauncherActivity activity = start();
		// Puts Mail on a new page 2. A RUNNING_LOW trim empties that page's children but keeps
		// page 1, and UI_HIDDEN hides the overlay while page 1 keeps its views.
		activity.addPage().setItem(0, item(activity, "Mail"));
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		assertEquals(0, activity.getPage(2).getChildCount());
		assertTrue(activity.getPage(1).getChildCount() > 0);
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		assertEquals(View.INVISIBLE, activity.overlayView.getVisibility());
		assertTrue(activity.getPage(1).getChildCount() > 0);
	}

	@Test
	public void newAppFlagIsClearedAfterTheNextStart() throws Exception {
		LauncherActivity activity = start();
		idle(Duration.ofSeconds(3));
		install("com.example.games", "Games", Intent.CATEGORY_LAUNCHER);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.games")));
		idle();
		controller.pause().stop().destroy();
		activity = start();
		// The app added before the restart carries pendingUpdate. Three seconds after the next
		// start the flag is cleared both on screen and in the database.
		assertTrue(item(activity, "Games").pendingUpdate);
		idle(Duration.ofSeconds(3));
		assertFalse(item(activity, "Games").pendingUpdate);
		assertFalse(activity.database.loadItems("class=?", "com.example.games.Main").get(0).pendingUpdate);
	}
}
