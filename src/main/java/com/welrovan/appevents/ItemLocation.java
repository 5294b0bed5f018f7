package com.welrovan.appevents;

class ItemLocation {
	final int position;
	final long folderId;

	ItemLocation(int position, long folderId) {
		this.position = position;
		this.folderId = folderId;
	}
}
