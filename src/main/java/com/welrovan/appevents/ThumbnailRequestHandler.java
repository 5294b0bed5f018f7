/*
 * Answers remote thumbnail requests by posting a ThumbnailTask to the service's handler, so the
 * icon work runs on that handler's thread instead of the caller's.
 */
package com.welrovan.appevents;

import iandroid.remote.ThumbnailCallback;
import iandroid.remote.ThumbnailProvider;

class ThumbnailRequestHandler extends ThumbnailProvider {

	final SpringBoardService service;

	ThumbnailRequestHandler(SpringBoardService service) {
		super();

		this.service = service;

	}

	@Override
	public void requestThumbnail(String packageName, String className, ThumbnailCallback callback) {

		service.getHandler().post(new ThumbnailTask(this, callback, packageName, className));

	}

}
