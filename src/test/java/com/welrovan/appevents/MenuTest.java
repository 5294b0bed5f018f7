/*
 * Drives the item menu that a click opens in edit mode. It checks which rows appear and what each
 * row does: picking an icon, renaming, setting the app type and hiding. It also checks the remove
 * mark for apps, shortcuts and widgets. Helpers open the menu, click a row by index, and put a web
 * shortcut in a free slot.
 */
package com.welrovan.appevents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.WidgetItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class MenuTest extends LauncherTestCase {
	private static AlertDialog menu(LauncherActivity activity, AppItem item) {
		// In edit mode a click opens the menu, which is read back as the newest dialog.
		activity.launcher.enterEditMode();
		item.view.performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void choose(LauncherActivity activity, AppItem item, int row) {
		shadowOf(menu(activity, item)).clickOnItem(row);
		idle();
	}

	private static AppItem shortcut(LauncherActivity activity) {
		AppItem shortcut = activity.database.createShortcut("Web", new Intent(Intent.ACTION_VIEW, Uri.parse("http://a")), null);
		activity.workspace.addToFreeSlot(shortcut);
		return shortcut;
	}

	private static void rename(AppItem item, LauncherActivity activity, String title, int button) {
		// Row 1 is Change title. Its dialog's view is the text field, and the given button either
		// confirms or cancels.
		choose(activity, item, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(title);
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void menuRowsDependOnTheItem() {
		LauncherActivity activity = start();
		AppItem mail = item(activity, "Mail");
		// A plain app gets four rows, and once a custom title is stored the menu has five. A
		// shortcut and the Settings item show two rows each.
		assertArrayEquals(new String[] { "Change icon", "Change title", "Set app type", "Hide app" },
				shadowOf(menu(activity, mail)).getItems());
		activity.database.saveTitle(mail.packageName, mail.className, "Post", -1);
		assertEquals(5, shadowOf(menu(activity, mail)).getItems().length);
		assertEquals(2, shadowOf(menu(activity, shortcut(activity))).getItems().length);
		assertEquals(2, shadowOf(menu(activity, item(activity, "Settings"))).getItems().length);
	}

	@Test
	public void pickedImageBecomesTheIconUntilUnset() throws Exception {
		LauncherActivity activity = start();
		AppItem mail = item(activity, "Mail");
		// Row 0 starts IconChangerActivity, built here from the started intent, which in turn asks
		// for content.
		choose(activity, mail, 0);
		IconChangerActivity changer = Robolectric.buildActivity(IconChangerActivity.class,
				shadowOf(activity).getNextStartedActivity()).create().get();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8×8 PNG is registered behind a content URI so the picker result can be read.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri image = Uri.parse("content://images/1");
		shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
		Intent picker = shadowOf(changer).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		// Returning that URI sets the item's custom icon and stores it. Choosing row 3 afterwards
		// clears it again.
		shadowOf(changer).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
		assertNotNull(mail.customIcon);
		assertTrue(activity.database.hasCustomIcon(mail.packageName, mail.className));
		choose(activity, mail, 3);
		assertNull(mail.customIcon);
	}

	@Test
	public void renameStoresTheTitleAndEmptyOrCancelChangeNothingElse() {
		LauncherActivity activity = start();
		AppItem mail = item(activity, "Mail");
		rename(mail, activity, "Post", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Post", ((android.widget.TextView) mail.view).getText().toString());
		assertTrue(activity.database.hasCustomTitle(mail.packageName, mail.className));
		// Cancelling keeps Post, and a blank title reverts the app to its package label Mail.
		rename(mail, activity, "Letters", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Post", mail.getTitle());
		rename(mail, activity, " ", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Mail", mail.getTitle());
		AppItem web = shortcut(activity);
		// For a shortcut, an empty title changes nothing. A new title reaches the database once
		// saveLayout runs.
		rename(web, activity, "", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Web", web.getTitle());
		rename(web, activity, "Site", DialogInterface.BUTTON_POSITIVE);
		activity.saveLayout();
		assertEquals("Site", activity.database.loadItems("kind=2").get(0).getTitle());
	}

	@Test
	public void appTypeMovesTheItemAndIsStored() {
		LauncherActivity activity = start();
		AppItem mail = item(activity, "Mail");
		// Row 2 opens a type list. Choosing its row 1 sets category 3, keeps the same item object
		// and stores the category.
		choose(activity, mail, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(3, mail.category);
		assertEquals(mail, item(activity, "Mail"));
		assertEquals(3, activity.database.loadItems("class=?", mail.className).get(0).category);
	}

	@Test
	public void hiddenAppIsStoredWithPositionMinusOne() {
		LauncherActivity activity = start();
		// Row 3 asks for confirmation. Once confirmed, the app leaves the screen and is stored
		// with position -1.
		choose(activity, item(activity, "Mail"), 3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(item(activity, "Mail"));
		assertEquals("Mail", activity.database.loadItems("position=-1").get(0).getTitle());
	}

	@Test
	public void removeMarkUninstallsAppsAndRemovesShortcutsAndWidgets() {
		LauncherActivity activity = start();
		AppItem web = shortcut(activity);
		AppItem widget = new WidgetItem();
		activity.workspace.addToFreeSlot(widget);
		activity.launcher.enterEditMode();
		idle();
		// An ACTION_UP at (1, 1) falls in each cell's top-left remove area.
		for (AppItem item : new AppItem[] { item(activity, "Mail"), web, widget }) {
			item.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
			idle();
		}
		// Mail starts an uninstall for its package and the widget goes at once. The shortcut
		// leaves the screen and the database only after its dialog is confirmed.
		Intent uninstall = shadowOf(activity).getNextStartedActivity();
		assertEquals("package:com.example.mail", uninstall.getDataString());
		assertTrue(!items(activity, true).contains(widget));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(item(activity, "Web"));
		assertTrue(activity.database.loadItems("kind=2").isEmpty());
	}
}
