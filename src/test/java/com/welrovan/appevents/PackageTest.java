/*
 * Sends package broadcasts to the running launcher and checks both the screen and the database.
 * Added apps take a free cell or go back to their stored place, removed apps disappear, and
 * changed apps take the new label while keeping their category. Broadcasts that arrive during
 * loading are applied when loading ends, and apps on external storage grey out and come back.
 */
package com.welrovan.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import net.norteza.ilauncher.effect.EditEffect;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class PackageTest extends LauncherTestCase {
	private void send(String action, String pkg) {
		// Package broadcasts carry the package in a package: URI, while the external ones carry a
		// list extra.
		app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
		idle();
	}

	private void sendExternal(String action, String... packages) {
		app.sendBroadcast(new Intent(action).putExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST, packages));
		idle();
	}

	@Test
	public void addedAppTakesTheFirstFreeCellOrGoesBackToItsStoredPlace() throws Exception {
		LauncherActivity activity = start();
		install("com.example.games", "Games", Intent.CATEGORY_LAUNCHER);
		send(Intent.ACTION_PACKAGE_ADDED, "com.example.games");
		// Newly installed Games gets position 106 and a database row.
		assertEquals(106, item(activity, "Games").position);
		assertTrue(activity.database.containsApp("com.example.games", "com.example.games.Main"));
		drag(activity, item(activity, "Maps"), activity.getPage(1), 2);
		Folder folder = (Folder) activity.getPage(1).getItem(2);
		for (String name : new String[] { "maps", "notes" })
			send(Intent.ACTION_PACKAGE_REMOVED, "com.example." + name);
		// Removing Maps and Notes leaves the folder in place with one item.
		assertEquals(1, folder.getItems().size());
		for (String name : new String[] { "maps", "notes" })
			send(Intent.ACTION_PACKAGE_ADDED, "com.example." + name);
		// Reinstalling puts Maps back as the folder's second item and Notes back at 103, still
		// with the edit effect.
		assertEquals("Maps", folder.getItems().get(1).getTitle());
		assertEquals(103, item(activity, "Notes").position);
		assertTrue(item(activity, "Notes").effect instanceof EditEffect);
		send(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes");
		// Games is dragged to cell 3 while Notes is gone. When Notes returns, Games keeps 103 and
		// Notes gets 101.
		drag(activity, item(activity, "Games"), activity.getPage(1), 3);
		send(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
		assertEquals(103, item(activity, "Games").position);
		assertEquals(101, item(activity, "Notes").position);
	}

	@Test
	public void removedPackageLeavesTheScreenAndTheDatabase() {
		LauncherActivity activity = start();
		send(Intent.ACTION_PACKAGE_REMOVED, "com.example.mail");
		assertNull(item(activity, "Mail"));
		assertFalse(activity.database.containsApp("com.example.mail", "com.example.mail.Main"));
	}

	@Test
	public void changedPackageTakesTheNewTitle() {
		LauncherActivity activity = start();
		item(activity, "Mail").category = 3;
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.example.mail", "com.example.mail.Main")).nonLocalizedLabel = "Mailbox";
		send(Intent.ACTION_PACKAGE_CHANGED, "com.example.mail");
		// The item takes the new title but keeps category 3, and the database holds a single row
		// with that title.
		assertEquals(3, item(activity, "Mailbox").category);
		List<AppItem> rows = activity.database.loadItems("class=?", "com.example.mail.Main");
		assertEquals(1, rows.size());
		assertEquals("Mailbox", rows.get(0).title);
	}

	@Test
	public void broadcastsDuringLoadingAreHandledWhenItEnds() {
		List<Runnable> tasks = new ArrayList<Runnable>();
		// Queues background tasks instead of running them, so the removal broadcast arrives while
		// loading is still pending.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		idle();
		LauncherActivity activity = controller.get();
		send(Intent.ACTION_PACKAGE_REMOVED, "com.example.mail");
		// Running the queued load afterwards ends loading with loadTask null, Maps present and
		// Mail gone.
		tasks.get(0).run();
		idle();
		assertNull(activity.loadTask);
		assertNotNull(item(activity, "Maps"));
		assertNull(item(activity, "Mail"));
	}

	@Test
	public void externalAppsGreyOutAndComeBack() throws Exception {
		LauncherActivity activity = start();
		sendExternal(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE, "com.example.maps", "com.example.music");
		// Unavailable apps get the flag and an effect.
		assertTrue(item(activity, "Maps").unavailable);
		assertNotNull(item(activity, "Music").effect);
		// Music's activity is removed and checkActivities makes starting it fail, so the click
		// hits a missing activity. By the end, Music is gone from both the screen and the
		// database.
		shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.music", "com.example.music.Main"));
		shadowOf(app).checkActivities(true);
		item(activity, "Music").view.performClick();
		install("com.example.games", "Games", Intent.CATEGORY_LAUNCHER);
		// The available list brings Maps back with no flag or effect and adds the newly installed
		// Games.
		sendExternal(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE, "com.example.maps", "com.example.games");
		AppItem maps = item(activity, "Maps");
		assertFalse(maps.unavailable);
		assertNull(maps.effect);
		assertNotNull(item(activity, "Games"));
		assertNull(item(activity, "Music"));
		assertFalse(activity.database.containsApp("com.example.music", "com.example.music.Main"));
	}
}
