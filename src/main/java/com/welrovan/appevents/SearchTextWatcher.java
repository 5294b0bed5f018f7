/*
 * Shows the clear button only while the folder name field holds text, checking the field's length
 * after each change. The before and after callbacks do nothing.
 */
package com.welrovan.appevents;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final LauncherActivity activity;

	SearchTextWatcher(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses INVISIBLE rather than GONE, so the button keeps its space and the layout does not
		// shift.
		this.activity.clearNameButton.setVisibility(this.activity.folderNameEdit.length() == 0 ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
