package com.welrovan.appevents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import iandroid.graphics.region.BitmapRegion;

import net.norteza.ilauncher.animation.IconAnimations;
import net.norteza.ilauncher.effect.EditEffect;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;

import java.util.HashSet;
import java.util.Set;

/** 主屏的操作，以及主页所在的页面 */
class HomeController {
	final LauncherActivity activity;
	int page = 1;

	HomeController(LauncherActivity activity) {
		this.activity = activity;
	}

	boolean isBadgeDisabled(AppItem item) {
		return activity.model.prefs.getBoolean("disableBadge." + item.getPackageName(), false);
	}

	void showKeyboard(EditText editText) {
		inputMethods().showSoftInput(editText, 0);
	}

	void hideKeyboard(EditText editText) {
		inputMethods().hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private InputMethodManager inputMethods() {
		return (InputMethodManager) activity.getSystemService("input_method");
	}

	void renameFolder(Folder folder, String name) {
		folder.title = name;
		activity.database.saveItem(folder);
		activity.workspace.refreshItem(folder);
	}

	void removeItem(AppItem item) {
		activity.workspace.visitItems(true, (other, holder) -> holder.removed = other == item);
	}

	void moveItem(AppItem item, int category) {
		item.category = category;
		item.setCategoryPosition(activity.model.nextPosition(category));
		item.categoryInfo = activity.model.categorizer.describe(item);
		activity.workspace.addToFreeSlot(item);
	}

	IconData getIconFactory() {
		return activity.model.iconData;
	}

	int getIconSize() {
		return activity.model.iconData.iconSize;
	}

	Wallpaper getWallpaper() {
		return activity.backgroundController;
	}

	int getTopOffset() {
		return activity.getStatusBarHeight();
	}

	void enterEditMode() {
		activity.workspace.editMode = true;
		activity.workspace.visitItems(true, (item, holder) -> {
			item.setEffect(EditEffect.create(activity.iconSource));
			item.startAnimation(IconAnimations.createJiggle(activity.metrics));
			holder.changed = true;
			return false;
		});
	}

	void exitEditMode(boolean animate) {
		activity.workspace.editMode = false;
		activity.workspace.visitItems(true, (item, holder) -> {
			item.setEffect(item.unavailable ? IconHelper.disabledEffect(item.getIcon()) : null);
			item.startAnimation(null);
			holder.changed = true;
			return false;
		});
		activity.setFolderEditing(false);
		activity.saveLayout();
	}

	void launch(AppItem item) {
		Intent intent = item.intent != null ? new Intent(item.intent) : new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setClassName(item.getPackageName(), item.getClassName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.externalActivityLaunched = true;
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// 灰色的应用：已卸载或存储卡未挂载
		}
	}

	Settings getSettings() {
		return activity.model.settings;
	}

	boolean isBlurDisabled() {
		return !activity.model.settings.isBlurEnabled();
	}

	BitmapRegion getHomeBackdrop() {
		return new BitmapRegion(getWallpaperBitmap(), null);
	}

	Bitmap getFolderBackground() {
		return getWallpaperBitmap();
	}

	LauncherDatabase getItemStore() {
		return activity.database;
	}

	// 未读计数显示在短信应用上
	PackageFilter getPackageFilter() {
		Set<String> packages = new HashSet<String>();
		Intent messaging = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING);
		for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(messaging, 0))
			packages.add(info.activityInfo.packageName);
		return new PackageFilter(packages);
	}

	Bitmap getWallpaperBitmap() {
		return activity.backgroundController.bitmap;
	}
}
