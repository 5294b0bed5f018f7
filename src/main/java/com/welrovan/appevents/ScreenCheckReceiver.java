/*
 * Broadcast receiver that reloads the model's layout on each broadcast unless the settings' layout
 * mode is 1, in which case it does nothing.
 */
package com.welrovan.appevents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenCheckReceiver extends BroadcastReceiver {
    final AppModel model;

    ScreenCheckReceiver(AppModel model) {
        super();
        this.model = model;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (model.settings.getLayoutMode() != 1) {
            model.reloadLayout();
            return;
        }
    }
}
