/*
 * Exercises edit mode and folders on page 1. A long press enters edit mode, and dragging either
 * moves an item or drops it on another to make or fill a folder. Folder contents and names persist
 * across a restart. Drag targets are cell indices on a 4-column page. activity.state reads 5 while
 * a folder is open and 0 after it closes.
 */
package com.welrovan.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import net.norteza.ilauncher.effect.EditEffect;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;

import org.junit.Test;

import java.time.Duration;

public class EditTest extends LauncherTestCase {
	/**
	 * Dropping Maps on cell 2, where Music sits, makes a folder of the two. The helper returns
	 * that folder from cell 2.
	 */
	private Folder folderOfMapsAndMusic(LauncherActivity activity) {
		drag(activity, item(activity, "Maps"), activity.getPage(1), 2);
		return (Folder) activity.getPage(1).getItem(2);
	}

	@Test
	public void longPressStartsEditModeAndDropsMoveOrMakeFolders() {
		LauncherActivity activity = start();
		View mail = item(activity, "Mail").view, music = item(activity, "Music").view;
		// Dragging Mail to cell 9 enters edit mode, gives items an EditEffect and moves Mail.
		drag(activity, item(activity, "Mail"), activity.getPage(1), 9);
		assertTrue(activity.workspace.isEditMode());
		assertTrue(item(activity, "Phone").effect instanceof EditEffect);
		assertEquals("Mail", activity.getPage(1).getItem(9).getTitle());
		// The move rebuilds Mail's view. The old view has no animation, while the new one carries
		// one.
		assertNull(mail.getAnimation());
		assertNotNull(item(activity, "Mail").view.getAnimation());
		item(activity, "Phone").view.performLongClick();
		// A cancel right after a long press leaves Phone in cell 4.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		assertEquals("Phone", activity.getPage(1).getItem(4).getTitle());
		Folder folder = folderOfMapsAndMusic(activity);
		assertNull(music.getParent());
		// Dropping Notes onto the folder makes it a third entry, and Maps is then at index 1.
		drag(activity, item(activity, "Notes"), activity.getPage(1), 2);
		assertEquals(3, folder.getItems().size());
		assertEquals("Maps", folder.getItems().get(1).getTitle());
		// A new HOME intent leaves edit mode. After destroy and restart, Mail's cell and the
		// 3-item folder are loaded again.
		controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
		assertFalse(activity.workspace.isEditMode());
		controller.pause().stop().destroy();
		activity = start();
		assertEquals("Mail", activity.getPage(1).getItem(9).getTitle());
		assertEquals(3, ((Folder) activity.getPage(1).getItem(2)).getItems().size());
	}

	@Test
	public void tapOpensAFolderAndATapOutsideClosesIt() {
		LauncherActivity activity = start();
		Folder folder = folderOfMapsAndMusic(activity);
		activity.launcher.exitEditMode(true);
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		// The folder is opened after a UI_HIDDEN trim. Opening sets state 5 and shows the folder
		// view with its default name and two cells.
		folder.view.performClick();
		idle();
		assertEquals(5, activity.state);
		assertEquals(View.VISIBLE, activity.folderView.getVisibility());
		assertEquals("Folder", activity.folderNameEdit.getText().toString());
		assertEquals(2, activity.folderPanel.getPage(0).getChildCount());
		// A down and an up on the dimmer close the folder and return state to 0.
		activity.folderDimmer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.folderDimmer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		assertEquals(0, activity.state);
		assertEquals(View.GONE, activity.folderView.getVisibility());
	}

	@Test
	public void clearButtonAndEnterRenameTheFolder() {
		LauncherActivity activity = start();
		Folder folder = folderOfMapsAndMusic(activity);
		folder.view.performClick();
		idle();
		// Clear empties the name field and hides the clear button. Enter then stores the typed
		// name, which survives a restart.
		activity.clearNameButton.performClick();
		assertEquals("", activity.folderNameEdit.getText().toString());
		assertEquals(View.INVISIBLE, activity.clearNameButton.getVisibility());
		activity.folderNameEdit.setText("Travel");
		activity.folderNameEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Travel", folder.getTitle());
		controller.pause().stop().destroy();
		assertEquals("Travel", start().getPage(1).getItem(2).getTitle());
	}

	@Test
	public void closingUnwrapsAOneItemFolderAndRemovesAnEmptyOne() {
		LauncherActivity activity = start();
		Folder folder = folderOfMapsAndMusic(activity);
		folder.view.performClick();
		idle();
		// Dragging Maps out of the open folder to cell 1 closes the folder. With Music left alone
		// in it, Music takes cell 2 in place of the folder.
		drag(activity, item(activity, "Maps"), activity.getPage(1), 1);
		assertEquals(0, activity.state);
		assertEquals("Music", activity.getPage(1).getItem(2).getTitle());
		assertEquals("Maps", activity.getPage(1).getItem(1).getTitle());
		Folder second = folderOfMapsAndMusic(activity);
		activity.launcher.exitEditMode(true);
		second.view.performClick();
		idle();
		// Marks every item whose container is the second folder as removed. The lambda returns
		// false, as the items() helper's visitor does for each item.
		activity.workspace.visitItems(true, (item, holder) -> (holder.removed = item.container == second.folderId) && false);
		// Closing the emptied folder removes it and Notes ends up in cell 2. After a restart no
		// item titled Folder remains.
		activity.closeFolder(false, null);
		idle();
		assertEquals("Notes", activity.getPage(1).getItem(2).getTitle());
		controller.pause().stop().destroy();
		assertNull(item(start(), "Folder"));
	}

	@Test
	public void aFullFolderSendsTheAppBackAndTheLastAppTakesItsEmptyFolderCell() {
		LauncherActivity activity = start();
		Folder folder = folderOfMapsAndMusic(activity);
		// Ten more items in slots 2 to 11 bring the folder page to 12 entries.
		for (int i = 2; i < 12; i++)
			folder.addItem(0, i, new AppItem());
		// Dropping Notes on the full folder does not add it, and Notes ends up in cell 3.
		drag(activity, item(activity, "Notes"), activity.getPage(1), 2);
		assertEquals("Notes", activity.getPage(1).getItem(3).getTitle());
		// Empties slots 1 to 11 of the folder's first page, leaving only the item in slot 0.
		for (int i = 1; i < 12; i++)
			folder.getPage(0).setItem(i, null);
		folder.view.performClick();
		idle();
		// Dragging Music out of the opened folder to cell 2 leaves that cell to Music.
		drag(activity, item(activity, "Music"), activity.getPage(1), 2);
		idle(Duration.ofSeconds(1));
		assertEquals("Music", activity.getPage(1).getItem(2).getTitle());
	}
}
