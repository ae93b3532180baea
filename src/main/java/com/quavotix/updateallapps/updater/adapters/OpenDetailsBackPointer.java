/*
 * Wraps an adapter and an app model as a GetBackPointer. Its returnAction opens the details screen
 * for that model through AppsRecyclerAdapter.openAppDetails, using the adapter's context.
 */
package com.quavotix.updateallapps.updater.adapters;

import com.quavotix.updateallapps.updater.adManager.AdShow;
import com.quavotix.updateallapps.updater.model.AppModel;

public final class OpenDetailsBackPointer implements AdShow.GetBackPointer {
    @Override
    public void returnAction() {
        AppsRecyclerAdapter.openAppDetails(this.adapter, this.model);
    }

    public final AppsRecyclerAdapter adapter;
    public final AppModel model;

    public OpenDetailsBackPointer(AppsRecyclerAdapter adapter, AppModel model) {
        this.adapter = adapter;
        this.model = model;
    }
}
