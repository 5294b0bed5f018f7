/*
 * Broadcast receiver that clears the application's caches, drops the model's cached type names,
 * and then reloads the layout.
 */
package com.welrovan.appevents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ModelResetReceiver extends BroadcastReceiver {
    final AppModel model;

    ModelResetReceiver(AppModel model) {
        super();
        this.model = model;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Application app = (Application) context.getApplicationContext();
        app.clearCaches();

        model.typeNames = null;
        model.reloadLayout();
    }
}
