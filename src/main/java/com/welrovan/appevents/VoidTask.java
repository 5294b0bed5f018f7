package com.welrovan.appevents;

import android.os.AsyncTask;

/**
 * Makes {@link #doInBackground(java.lang.Object[])} return null.
 */
public class VoidTask extends AsyncTask<Void, Integer, Void> {

	/**
	 * Does no background work, so onPostExecute receives null.
	 */
	protected Void doInBackground(Void... args) {
		return null;
	}

}
