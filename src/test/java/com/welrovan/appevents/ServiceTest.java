/*
 * Binds SpringBoardService under Robolectric and checks the two binders it hands out. A plain
 * intent yields a ThumbnailProvider, and an ACTION_SCREENSHOT intent yields a ScreenshotProvider.
 * Each request passes a list's add method as its callback, so answers collect in request order.
 * The assertions read them by index after idle().
 */
package com.welrovan.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import iandroid.remote.ThumbnailImage;
import iandroid.remote.ThumbnailProvider;
import iandroid.screenshot.ParcelableBitmap;
import iandroid.screenshot.ScreenshotProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ServiceTest extends LauncherTestCase {
	@Test
	public void thumbnailsAreAppIconsAt20dpOrTheSamplesOfTheirType() {
		LauncherActivity activity = start();
		SpringBoardService service = Robolectric.buildService(SpringBoardService.class).create().get();
		// The cast expects onBind to return the thumbnail binder for an intent with no action.
		ThumbnailProvider provider = (ThumbnailProvider) service.onBind(new Intent());
		List<ThumbnailImage> answers = new ArrayList<ThumbnailImage>();
		// Three requests are made: a known app, no component at all, and a package that has no
		// launcher item.
		provider.requestThumbnail("com.example.maps", "com.example.maps.Main", answers::add);
		provider.requestThumbnail(null, null, answers::add);
		provider.requestThumbnail("com.example.none", null, answers::add);
		idle();
		assertEquals(20, answers.get(0).bitmap.getWidth());
		// Index 1 holding null, rather than being out of range, shows that the callback still
		// runs, with null, when no component is given. The unknown package gets the same answer.
		assertNull(answers.get(1));
		assertNull(answers.get(2));
		// Mail's category is changed on the launcher item itself. The icon loaded for its package
		// with no class name is still 20 pixels wide.
		item(activity, "Mail").category = 3;
		assertEquals(20, service.loadIcon("com.example.mail", null).getWidth());
	}

	@Test
	public void screenshotIsWallpaperAndHomeAtTheAskedScale() throws Exception {
		LauncherActivity activity = start();
		// Edit mode is entered before any shot is taken. The final check shows it has been left by
		// the time the requests are done.
		activity.launcher.enterEditMode();
		SpringBoardService service = Robolectric.buildService(SpringBoardService.class).create().get();
		ScreenshotProvider provider = (ScreenshotProvider) service.onBind(new Intent(SpringBoardService.ACTION_SCREENSHOT));
		List<ParcelableBitmap> shots = new ArrayList<ParcelableBitmap>();
		// This first request comes before any wallpaper bitmap is set, and the first assertion
		// expects a null answer for it.
		provider.requestScreenshot(0, 0, -1, -1, 0.5f, shots::add);
		idle();
		// A 320x480 wallpaper is set, and the background controller is reloaded before the next
		// shot.
		WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		activity.backgroundController.reload();
		// Width -1 with height 100 at scale 0.5 comes back as half the content view's width, and
		// 100 × 0.5 = 50 pixels high.
		provider.requestScreenshot(0, 0, -1, 100, 0.5f, shots::add);
		idle();
		// A width of 0 at scale 1 is answered with null.
		provider.requestScreenshot(0, 0, 0, 100, 1, shots::add);
		idle();
		assertFalse(activity.workspace.isEditMode());
		assertNull(shots.get(0));
		assertEquals(activity.contentView.getWidth() / 2, shots.get(1).bitmap.getWidth());
		assertEquals(50, shots.get(1).bitmap.getHeight());
		assertNull(shots.get(2));
	}
}
