/*
 * Deletes an emptied folder from the item store, clears its cell, then moves that empty cell to
 * the end of the page.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.paging.PagedView;

class PageReorderTask implements Runnable {
	final PageOpenCallback owner;
	private final Folder item;
	private final PagedView page;

	PageReorderTask(PageOpenCallback owner, Folder item, PagedView page) {
		this.owner = owner;

		this.item = item;
		this.page = page;
	}

	@Override
	public void run() {
		this.owner.activity.launcher.getItemStore().deleteFolder(this.item);
		int index = this.page.indexOf(this.item);
		// A folder no longer on the page (index -1) is still deleted, but the page is unchanged. A
		// folder at index 2 of 5 is cleared and moved to index 4.
		if ((index >= 0) && (index < this.page.getCount())) {
			this.page.setItem(index, null);
			this.page.moveItem(index, this.page.getCount() - 1);
		}
	}
}
