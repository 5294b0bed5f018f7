/*
 * Keeps every home-screen entry in one SQLite table, items, and converts rows to and from AppItem
 * and its subclasses. The kind column picks the subclass: 1 is Folder, 2 ShortcutItem, 3
 * WidgetItem and any other value a plain AppItem, and saveItem writes the same codes back. Apps
 * are found by package and class through APP. Removing a package sets removed=1 instead of
 * deleting, so loadItems skips those rows while findLocation still finds them. Icons travel as PNG
 * blobs through bytes and bitmap.
 */
package com.welrovan.appevents;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.norteza.ilauncher.items.ShortcutItem;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.model.WidgetItem;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/** 主屏条目：应用、文件夹、快捷方式。position为-1的应用是隐藏的，removed的应用保留原来的位置 */
class LauncherDatabase extends SQLiteOpenHelper {
	/**
	 * Selection for one app by package and class; callers bind the package first and the class
	 * second.
	 */
	private static final String APP = "package=? AND class=?";
	/**
	 * Handed to every Folder built from a row.
	 */
	private final Context context;

	LauncherDatabase(Context context) {
		// Version 1 with an empty onUpgrade, so raising the version would leave the existing table
		// as it is.
		super(context, "launcher.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// removed defaults to 0, so a row inserted without that column counts as present; folder
		// holds the container id, -1 for an entry on a page.
		db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, package TEXT, class TEXT,"
				+ " title TEXT, icon BLOB, category INTEGER, position INTEGER, folder INTEGER, intent TEXT,"
				+ " custom_icon BLOB, custom_title TEXT, is_new INTEGER, removed INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 文件夹排在它们的条目之前
	List<AppItem> loadItems(String where, String... args) {
		List<AppItem> items = new ArrayList<AppItem>();
		// The caller's clause is appended after "removed=0 AND ", so it must be a complete
		// condition. Ordering by folder and then position puts rows with folder -1 first, in
		// position order, followed by the contents of each folder grouped by folder id.
		try (Cursor c = getReadableDatabase().query("items", null, "removed=0 AND " + where, args, null, null,
				"folder, position")) {
			while (c.moveToNext()) {
				int kind = c.getInt(c.getColumnIndexOrThrow("kind"));
				// Codes must stay in step with the kind values written in saveItem.
				AppItem item = kind == 1 ? new Folder(context) : kind == 2 ? new ShortcutItem()
						: kind == 3 ? new WidgetItem() : new AppItem();
				item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
				// folderId and shortcutId mirror the row id, so deleteFolder and deleteShortcut
				// later address this same row.
				if (item instanceof Folder)
					((Folder) item).folderId = item.id;
				if (item instanceof ShortcutItem)
					((ShortcutItem) item).shortcutId = item.id;
				item.packageName = c.getString(c.getColumnIndexOrThrow("package"));
				item.className = c.getString(c.getColumnIndexOrThrow("class"));
				item.title = c.getString(c.getColumnIndexOrThrow("title"));
				item.customTitle = c.getString(c.getColumnIndexOrThrow("custom_title"));
				item.icon = bitmap(c.getBlob(c.getColumnIndexOrThrow("icon")));
				item.customIcon = bitmap(c.getBlob(c.getColumnIndexOrThrow("custom_icon")));
				item.category = c.getInt(c.getColumnIndexOrThrow("category"));
				item.position = c.getInt(c.getColumnIndexOrThrow("position"));
				item.container = c.getLong(c.getColumnIndexOrThrow("folder"));
				item.pendingUpdate = c.getInt(c.getColumnIndexOrThrow("is_new")) != 0;
				String intent = c.getString(c.getColumnIndexOrThrow("intent"));
				// Intents are stored with toUri(0). One unparsable string aborts the whole load as
				// IllegalStateException.
				item.intent = intent == null ? null : Intent.parseUri(intent, 0);
				items.add(item);
			}
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return items;
	}

	void saveItem(AppItem item) {
		ContentValues values = new ContentValues();
		// Type codes that loadItems reads back.
		values.put("kind", item instanceof Folder ? 1 : item instanceof ShortcutItem ? 2 : item instanceof WidgetItem ? 3 : 0);
		values.put("package", item.packageName);
		values.put("class", item.className);
		values.put("title", item.title);
		values.put("category", item.category);
		values.put("position", item.position);
		values.put("folder", item.container);
		values.put("intent", item.intent == null ? null : item.intent.toUri(0));
		values.put("is_new", item.pendingUpdate ? 1 : 0);
		// Saving always clears removed, so re-saving an entry whose package was removed makes it
		// visible again.
		values.put("removed", 0);
		// id below 0 means the entry has no row yet. insert returns the new row id, or -1 on
		// failure, which leaves the item looking unsaved.
		if (item.id < 0) {
			// 图标改变时由saveIcon保存
			values.put("icon", bytes(item.icon));
			item.id = getWritableDatabase().insert("items", null, values);
		} else {
			// The update writes no icon, custom_icon or custom_title, so values set through
			// saveIcon, setCustomIcon and setShortcutTitle survive a re-save.
			update(values, "_id=" + item.id);
		}
	}

	ShortcutItem createShortcut(String name, Intent intent, Bitmap icon) {
		ShortcutItem shortcut = new ShortcutItem();
		shortcut.title = name;
		shortcut.intent = intent;
		shortcut.icon = icon;
		// The intent URI doubles as the class and packageName stays "", so APP lookups find a
		// shortcut by "" plus that URI.
		shortcut.className = intent.toUri(0);
		saveItem(shortcut);
		shortcut.shortcutId = shortcut.id;
		return shortcut;
	}

	/**
	 * Needs two saves: the insert produces the id, and the update then stores className "folder:"
	 * plus that id, for example "folder:12".
	 */
	Folder createFolder(String title) {
		Folder folder = new Folder(context);
		folder.title = title;
		saveItem(folder);
		folder.folderId = folder.id;
		folder.className = "folder:" + folder.id;
		saveItem(folder);
		return folder;
	}

	// 文件夹里剩下的条目放到文件夹的位置
	void deleteFolder(Folder folder) {
		ContentValues values = new ContentValues();
		values.put("folder", -1);
		values.put("position", folder.position);
		// Children move out before the folder row goes, and all of them get the same position
		// value; wrap the call in a transaction for the two writes to apply together.
		update(values, "folder=" + folder.folderId);
		getWritableDatabase().delete("items", "_id=" + folder.folderId, null);
	}

	void deleteShortcut(long shortcutId) {
		getWritableDatabase().delete("items", "_id=" + shortcutId, null);
	}

	void setShortcutTitle(long shortcutId, String title) {
		ContentValues values = new ContentValues();
		values.put("custom_title", title);
		update(values, "_id=" + shortcutId);
	}

	void updatePosition(AppItem item, int position) {
		ContentValues values = new ContentValues();
		values.put("position", position);
		update(values, "_id=" + item.id);
	}

	/**
	 * Does not filter on removed, so a removed app's old position and folder can still be read
	 * back. It also copies the first matching row id into item.id, and returns null when no row
	 * matches.
	 */
	ItemLocation findLocation(AppItem item) {
		try (Cursor c = getReadableDatabase().query("items", new String[] { "_id", "position", "folder" }, APP,
				new String[] { item.packageName, item.className }, null, null, null)) {
			if (!c.moveToFirst())
				return null;
			item.id = c.getLong(0);
			return new ItemLocation(c.getInt(1), c.getLong(2));
		}
	}

	boolean containsApp(String pkg, String cls) {
		// Only present rows count here; hasCustomIcon and hasCustomTitle below also count removed
		// rows.
		return count("removed=0 AND " + APP, pkg, cls);
	}

	boolean hasCustomIcon(String pkg, String cls) {
		return count("custom_icon IS NOT NULL AND " + APP, pkg, cls);
	}

	boolean hasCustomTitle(String pkg, String cls) {
		return count("custom_title IS NOT NULL AND " + APP, pkg, cls);
	}

	private boolean count(String where, String... args) {
		// True when at least one row matches.
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), "items", where, args) > 0;
	}

	// flag为-1时保存用户自定义的图标
	void saveIcon(String pkg, String cls, Bitmap icon, int flag) {
		ContentValues values = new ContentValues();
		// Any flag other than -1 writes the app's own icon. Every row with that package and class
		// is updated.
		values.put(flag == -1 ? "custom_icon" : "icon", bytes(icon));
		update(values, APP, pkg, cls);
	}

	void setCustomIcon(String pkg, String cls, Bitmap icon) {
		saveIcon(pkg, cls, icon, -1);
	}

	// flag为-1时保存用户自定义的标题，null表示恢复应用自己的标题
	void saveTitle(String pkg, String cls, String title, int flag) {
		ContentValues values = new ContentValues();
		values.put(flag == -1 ? "custom_title" : "title", title);
		update(values, APP, pkg, cls);
	}

	/**
	 * Uses the first matching row and leaves the item unchanged when there is none; a null blob
	 * gives a null bitmap.
	 */
	void readIcons(AppItem item) {
		try (Cursor c = getReadableDatabase().query("items", new String[] { "icon", "custom_icon" }, APP,
				new String[] { item.packageName, item.className }, null, null, null)) {
			if (c.moveToFirst()) {
				item.icon = bitmap(c.getBlob(0));
				item.customIcon = bitmap(c.getBlob(1));
			}
		}
	}

	void removePackage(String pkg) {
		ContentValues values = new ContentValues();
		values.put("removed", 1);
		// Flags every row of the package, including shortcuts and folders whose package column
		// equals it.
		update(values, "package=?", pkg);
	}

	void markUpdated(String pkg) {
		ContentValues values = new ContentValues();
		values.put("is_new", 0);
		update(values, "package=?", pkg);
	}

	void beginTransaction() {
		// Standard SQLite pattern: begin, setTransactionSuccessful, then endTransaction in a
		// finally block; without the middle call, endTransaction rolls the changes back.
		getWritableDatabase().beginTransaction();
	}

	void setTransactionSuccessful() {
		getWritableDatabase().setTransactionSuccessful();
	}

	void endTransaction() {
		getWritableDatabase().endTransaction();
	}

	private void update(ContentValues values, String where, String... args) {
		getWritableDatabase().update("items", values, where, args);
	}

	private static byte[] bytes(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static Bitmap bitmap(byte[] data) {
		// decodeByteArray returns null for data it cannot decode, so a bad blob reads as no icon.
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
