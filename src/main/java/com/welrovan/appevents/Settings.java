/*
 * Caches the home-screen switches from the system settings table and answers the layout question
 * from the model's preferences. The constructor reads all five flags once. The getters return the
 * values from the last read, so a change in the table shows only after read() runs again.
 */
package com.welrovan.appevents;

import android.content.ContentResolver;

/** 系统设置中的主屏选项，以及本应用的布局选项 */
class Settings {
	static final String INTRO_ANIMATION = "springboard_intro_animation";
	static final String UNLOCK_ANIMATION = "springboard_unlock_animation";
	static final String INSTALL_SHORTCUTS = "springboard_install_shortcuts";
	static final String BLUR = "springboard_blur";
	static final String PLACEHOLDERS = "springboard_placeholders";
	static final String HOME_PAGE = "springboard_home_page";

	final AppModel model;
	private boolean introAnimation;
	private boolean unlockAnimation;
	private boolean shortcutInstall;
	private boolean blur;
	private boolean placeholders;

	Settings(AppModel model) {
		this.model = model;
		read();
	}

	void read() {
		ContentResolver resolver = model.app.getContentResolver();
		// Each key defaults to 1, so a missing entry counts as enabled. Any nonzero value reads as
		// true and only 0 disables.
		introAnimation = android.provider.Settings.System.getInt(resolver, INTRO_ANIMATION, 1) != 0;
		unlockAnimation = android.provider.Settings.System.getInt(resolver, UNLOCK_ANIMATION, 1) != 0;
		shortcutInstall = android.provider.Settings.System.getInt(resolver, INSTALL_SHORTCUTS, 1) != 0;
		blur = android.provider.Settings.System.getInt(resolver, BLUR, 1) != 0;
		placeholders = android.provider.Settings.System.getInt(resolver, PLACEHOLDERS, 1) != 0;
	}

	boolean isIntroAnimationEnabled() {
		return introAnimation;
	}

	boolean isUnlockAnimationEnabled() {
		return unlockAnimation;
	}

	boolean isShortcutInstallEnabled() {
		return shortcutInstall;
	}

	boolean isBlurEnabled() {
		return blur;
	}

	// 缺少的应用是否显示为可用的占位图标
	boolean isPlaceholderEnabled() {
		return placeholders;
	}

	// 1：平板布局，不随屏幕变化
	int getLayoutMode() {
		// Returns 1 when the "tabletLayout" preference is true. If that preference was never
		// stored, model.iconData.tablet decides. Unlike the flags, this is looked up fresh on
		// every call.
		return model.prefs.getBoolean("tabletLayout", model.iconData.tablet) ? 1 : 0;
	}
}
