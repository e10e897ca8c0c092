/*
 * Binds the fragment's serviceList field to the required RecyclerView with id service_list in the
 * given root view, and clears that field again on unbind.
 */
package com.rallenex.hc.healthycommunity_app.ui.services.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class ServiceListFragment_ViewBinding implements Unbinder {
    private ServiceListFragment target;

    @UiThread
    public ServiceListFragment_ViewBinding(ServiceListFragment target, View source) {
        this.target = target;

        target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceListFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceList = null;
    }
}
