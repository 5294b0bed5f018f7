/*
 * AppItem with its own shortcutId, -1 until LauncherDatabase copies the row id into it on create
 * or load.
 */
package net.norteza.ilauncher.items;

import net.norteza.ilauncher.model.AppItem;

public class ShortcutItem extends AppItem {
	public long shortcutId = -1;
}
