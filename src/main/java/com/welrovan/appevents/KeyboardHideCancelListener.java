/*
 * Cancel-button handler of the rename dialog. It only hides the soft keyboard, using the text
 * field's window token, and leaves the title unchanged.
 */
package com.welrovan.appevents;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardHideCancelListener implements android.content.DialogInterface.OnClickListener {

    private final EditText textField;

    final AppActionMenu owner;

    KeyboardHideCancelListener(AppActionMenu appActionMenu, EditText editText) {
        owner = appActionMenu;
        textField = editText;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        ((InputMethodManager) (owner.activity.getSystemService("input_method")))
                .hideSoftInputFromWindow(textField.getWindowToken(), 0);
    }
}
