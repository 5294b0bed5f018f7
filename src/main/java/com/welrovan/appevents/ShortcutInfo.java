/*
 * Builds name, intent and icon from an install-shortcut style intent, returning null unless both
 * the target intent and the name extras are present. The icon comes from the bitmap extra if there
 * is one, otherwise from the icon resource in another package, otherwise from iconFactory's
 * default. The result is always iconFactory.iconSize pixels square.
 */
package com.welrovan.appevents;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class ShortcutInfo {
	String name;
	Intent intent;
	Bitmap icon;

	static ShortcutInfo fromIntent(Intent data, IconData iconFactory) {
		Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		if (intent == null || name == null)
			return null;
		ShortcutInfo info = new ShortcutInfo();
		info.name = name;
		info.intent = intent;
		info.icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		Intent.ShortcutIconResource resource = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		if (info.icon == null && resource != null) {
			try {
				// A package or resource that cannot be found is only printed; the icon then stays
				// null and the default below is used.
				Resources res = iconFactory.context.getPackageManager().getResourcesForApplication(resource.packageName);
				// resourceName is a fully qualified name, so getIdentifier needs no separate type
				// or package.
				info.icon = BitmapFactory.decodeResource(res, res.getIdentifier(resource.resourceName, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int size = iconFactory.iconSize;
		// Scaling forces a square, so a 96 by 64 bitmap is stretched to size by size.
		info.icon = info.icon == null ? iconFactory.getDefaultIcon(size) : Bitmap.createScaledBitmap(info.icon, size, size, true);
		return info;
	}
}
