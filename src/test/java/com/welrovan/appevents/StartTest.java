/*
 * Starts the launcher on its sample apps and checks the first screen. The activity state is 0, the
 * home view is visible and there is no action bar. Page 1 is current after scrolling to the left
 * edge, and six apps are shown, each with its label and icon. The layout must come back the same
 * after the activity is destroyed and started again, and a tap on Maps must start its Main
 * component.
 */
package com.welrovan.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.norteza.ilauncher.model.AppItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends LauncherTestCase {
	/**
	 * Pairs each title with its position, so a restart that moves any app changes the list.
	 */
	private static List<String> layout(LauncherActivity activity) {
		List<String> layout = new ArrayList<String>();
		for (AppItem item : items(activity, true))
			layout.add(item.getTitle() + "@" + item.position);
		return layout;
	}

	@Test
	public void showsEachAppOnceAndTheSameLayoutOnTheNextStart() {
		LauncherActivity activity = start();
		assertEquals(0, activity.state);
		assertEquals(View.VISIBLE, activity.homeView.getVisibility());
		assertNull(activity.getActionBar());
		activity.workspace.scrollTo(0, 0);
		// Scrolling to x=0 still leaves page 1 current; index 0 is the one printed below as the
		// dock.
		assertEquals(1, activity.getCurrentPage());
		List<String> first = layout(activity);
		// Prints each page's filled cells as cell:title for diagnosis. It asserts nothing and
		// stops at the first missing page.
		for (int i = 0; activity.getPage(i) != null; i++) {
			List<String> cells = new ArrayList<String>();
			for (int cell = 0; cell < activity.getPage(i).getCount(); cell++)
				if (activity.getPage(i).getItem(cell) != null)
					cells.add(cell + ":" + activity.getPage(i).getItem(cell).getTitle());
			System.out.println((i == 0 ? "dock " : "page " + i + " ") + cells);
		}
		// The list is the failure message. Six entries, together with the six named lookups, mean
		// each app is placed exactly once.
		assertEquals(first.toString(), 6, first.size());
		for (String name : new String[] { "Mail", "Maps", "Music", "Notes", "Phone", "Settings" }) {
			AppItem item = item(activity, name);
			assertEquals(name, ((TextView) item.view).getText().toString());
			assertNotNull(item.getIcon());
		}
		// The old activity is fully destroyed before start() builds a new one, so the comparison
		// reads the saved layout.
		controller.pause().stop().destroy();
		assertEquals(first, layout(start()));
	}

	@Test
	public void tappingAnIconStartsTheApp() {
		LauncherActivity activity = start();
		item(activity, "Maps").view.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.example.maps.Main", started.getComponent().getClassName());
	}
}
