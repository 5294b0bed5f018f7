/*
 * Visitor that finds the AppItem matching a package and an optional class name, then stores an
 * icon for it in the holder. Items of category 3 or 10 get fixed sample bitmaps decoded from
 * resources. Any other match gets the icon the item builds itself, with the listener attached
 * first.
 */
package com.welrovan.appevents;

import android.graphics.BitmapFactory;

import com.golauncher.ip.R;
import net.norteza.ilauncher.model.AppItem;

class SampleIconFilter implements ItemVisitor {

	final SpringBoardService service;

	private final String packageName;
	private final String className;

	private final IconLoadListener listener;

	SampleIconFilter(SpringBoardService service, String packageName, String className, IconLoadListener listener) {
		super();

		this.service = service;

		this.packageName = packageName;
		this.className = className;

		this.listener = listener;

	}

	@Override
	public boolean visit(AppItem item, IconHolder holder) {

		// A null className matches every class in the package.
		if (packageName.equals(item.getPackageName()) && ((className == null) || (className.equals(item.getClassName())))) {

			if (item.category == 3) {

				holder.icon = BitmapFactory.decodeResource(service.getResources(), R.drawable.calendar_sample);

			} else if (item.category == 10) {

				holder.icon = BitmapFactory.decodeResource(service.getResources(), R.drawable.clock_sample);

			} else {

				// The listener is attached before createIcon is called, and release runs only
				// after the icon has been stored in the holder.
				item.setIconLoadListener(listener);
				holder.icon = item.createIcon();
				item.release();

			}

			// True means this item matched and the holder was filled; false means the holder was
			// left untouched.
			return true;

		}

		return false;

	}

}
