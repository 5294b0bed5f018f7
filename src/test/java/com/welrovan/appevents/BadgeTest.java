/*
 * Checks how badge counts reach app items: through a badge broadcast, through updaters visited
 * over the workspace, and through a count source for messaging apps. It also checks that the
 * install-shortcut broadcast creates a shortcut that launches its target. Each test starts a fresh
 * launcher with the five base apps.
 */
package com.welrovan.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import iandroid.system.counter.CountSource;

import net.norteza.ilauncher.model.AppItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BadgeTest extends LauncherTestCase {
	@Test
	public void badgeBroadcastShowsAnExternalCountUnlessDisabled() {
		LauncherActivity activity = start();
		Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE").putExtra("badge_count", 3)
				.putExtra("badge_count_package_name", "com.example.mail").putExtra("badge_count_class_name", "com.example.mail.Main");
		app.sendBroadcast(badge);
		idle();
		AppItem mail = item(activity, "Mail");
		assertEquals(3, mail.badgeCount);
		// Once badges are disabled in prefs for the mail package, a later broadcast of 7 leaves
		// the count at 3.
		activity.model.prefs.edit().putBoolean("disableBadge.com.example.mail", true).commit();
		app.sendBroadcast(badge.putExtra("badge_count", 7));
		idle();
		assertEquals(3, mail.badgeCount);
		// A ComponentBadgeUpdater visited over all items sets the count on the matching component,
		// here 9 on Maps.
		activity.workspace.visitItems(true, new ComponentBadgeUpdater(activity.launcher, "com.example.maps", "com.example.maps.Main", 9));
		assertEquals(9, item(activity, "Maps").badgeCount);
		activity.model.prefs.edit().clear().commit();
		activity.workspace.visitItems(true, new ComponentBadgeUpdater(activity.launcher, "com.example.mail", "com.example.mail.Main", 9));
		assertEquals(3, mail.badgeCount);
	}

	@Test
	public void counterShowsOnMessagingApps() throws Exception {
		// Registers Messages under the messaging category as well, so the count source applies to
		// it.
		install("com.example.sms", "Messages", Intent.CATEGORY_APP_MESSAGING);
		install("com.example.sms", "Messages", Intent.CATEGORY_LAUNCHER);
		LauncherActivity activity = start();
		// A count of 4 on the default source reaches Messages but not Mail, which is a plain
		// launcher app.
		CountSource.getDefault().setCount(4);
		assertEquals(4, item(activity, "Messages").badgeCount);
		assertEquals(0, item(activity, "Mail").badgeCount);
		item(activity, "Maps").category = 3;
		// After Maps is set to category 3, visiting with ItemTypeFilter(activity, 3, 1) leaves its
		// badge at 1.
		activity.workspace.visitItems(true, new ItemTypeFilter(activity, 3, 1));
		assertEquals(1, item(activity, "Maps").badgeCount);
	}

	@Test
	public void installShortcutBroadcastAddsAShortcutUnlessTooEarlyOrOff() {
		LauncherActivity activity = start();
		Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com"));
		Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
				.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Web").putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
		app.sendBroadcast(install);
		// A broadcast sent right after start adds no shortcut, even after 3 seconds of idling.
		idle(Duration.ofSeconds(3));
		assertNull(item(activity, "Web"));
		// Turning the system setting off and calling onSettingsChanged blocks the shortcut as
		// well.
		android.provider.Settings.System.putInt(app.getContentResolver(), Settings.INSTALL_SHORTCUTS, 0);
		activity.onSettingsChanged();
		app.sendBroadcast(install);
		idle();
		assertNull(item(activity, "Web"));
		android.provider.Settings.System.putInt(app.getContentResolver(), Settings.INSTALL_SHORTCUTS, 1);
		activity.onSettingsChanged();
		app.sendBroadcast(install);
		idle();
		// With the setting back on, the broadcast shows a confirmation toast. Clicking the
		// shortcut starts an activity with the target URL, and exactly one kind=2 row is stored.
		assertEquals("Shortcut \"Web\" created", ShadowToast.getTextOfLatestToast());
		item(activity, "Web").view.performClick();
		assertEquals(target.getData(), shadowOf(activity).getNextStartedActivity().getData());
		assertEquals(1, activity.database.loadItems("kind=2").size());
	}
}
