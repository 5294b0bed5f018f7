/*
 * Mutable home-screen entry. Identity comes from package and class, persistence from id, container
 * and position, and display from titles, icons, badge, effect, view and running animation. Custom
 * title and custom icon override the app's own in getTitle and createIcon, while setTitle writes
 * the custom title and setIcon the app's own icon. The package and class fields start as "" rather
 * than null, so matches and database bindings never see null from them.
 */
package net.norteza.ilauncher.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.appevents.IconLoadListener;

import net.norteza.ilauncher.animation.RunningAnimation;

public class AppItem {
	/**
	 * -1 means no row yet; LauncherDatabase.saveItem inserts such an item and stores the new id.
	 */
	public long id = -1;
	/** 所在文件夹的id，-1表示在页面上 */
	public long container = -1;
	public int position = -1;
	public String packageName = "";
	public String className = "";
	public Intent intent;
	public String title;
	public String customTitle;
	public Bitmap icon;
	public Bitmap customIcon;
	public int category;
	public Object categoryInfo;
	public boolean unavailable;
	public boolean pendingUpdate;
	public int cacheFlag;
	public int badgeCount;
	public boolean externalBadge;
	public Drawable effect;
	public View view;
	public RunningAnimation animation;
	private int categoryPosition;
	private IconLoadListener iconLoadListener;

	public String getTitle() {
		return customTitle != null ? customTitle : title;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getClassName() {
		return className;
	}

	public boolean matches(String pkg, String cls) {
		// pkg must be non-null. A null cls matches any class of that package.
		return pkg.equals(packageName) && (cls == null || cls.equals(className));
	}

	public Bitmap getIcon() {
		// Returns the app's own icon; createIcon is the one that prefers the custom icon.
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		customTitle = title;
	}

	public void setEffect(Drawable effect) {
		this.effect = effect;
	}

	public void restoreIcon() {
		effect = null;
	}

	/**
	 * Copies persistence, identity, title, icon, category and badge fields, sharing the bitmap and
	 * intent references. The view, animation, effect, unavailable flag, cacheFlag and icon-load
	 * listener stay with the source.
	 */
	public void copyTo(AppItem other) {
		other.id = id;
		other.container = container;
		other.position = position;
		other.packageName = packageName;
		other.className = className;
		other.intent = intent;
		other.title = title;
		other.customTitle = customTitle;
		other.icon = icon;
		other.customIcon = customIcon;
		other.category = category;
		other.categoryInfo = categoryInfo;
		other.categoryPosition = categoryPosition;
		other.pendingUpdate = pendingUpdate;
		other.badgeCount = badgeCount;
		other.externalBadge = externalBadge;
	}

	public int getCategoryPosition() {
		return categoryPosition;
	}

	public void setCategoryPosition(int categoryPosition) {
		this.categoryPosition = categoryPosition;
	}

	public void setBadgeCount(int count) {
		badgeCount = count;
	}

	public void setExternalBadge(boolean external) {
		externalBadge = external;
	}

	public boolean isBadgeFixed() {
		return externalBadge;
	}

	// 传入null时只停止当前动画
	public void startAnimation(RunningAnimation anim) {
		// The old animation is stopped first, so its pending done never fires. The new one starts
		// on the current view, which may still be null.
		if (animation != null)
			animation.stop();
		animation = anim;
		if (anim != null)
			anim.start(view);
	}

	public boolean isRemovable() {
		// Every category except 6 can be removed.
		return category != 6;
	}

	public void setIconLoadListener(IconLoadListener listener) {
		iconLoadListener = listener;
	}

	public Bitmap createIcon() {
		return customIcon != null ? customIcon : icon;
	}

	public void release() {
		// Only drops the icon-load listener; icons and view stay referenced.
		iconLoadListener = null;
	}
}
