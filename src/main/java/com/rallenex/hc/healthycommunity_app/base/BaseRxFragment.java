/*
 * Splits a fragment's subscriptions by lifetime. addRxDestroy puts a subscription in the view set
 * while getView() is non-null, otherwise in the fragment set. onDestroyView clears the view set
 * but leaves it usable for the next view. onDestroy disposes both sets, after which every add
 * returns false.
 */
package com.rallenex.hc.healthycommunity_app.base;

import android.support.v4.app.Fragment;

import com.rallenex.hc.healthycommunity_app.http.IRxJava;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a fragment. Those made while its view exists end with the view; the
 * rest end when the fragment is destroyed.
 */
public abstract class BaseRxFragment extends Fragment implements IRxJava {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final CompositeDisposable viewCompositeDisposable = new CompositeDisposable();

    /**
     * Returns false when the fragment is already destroyed; the disposable is then disposed at
     * once.
     */
    @Override
    public boolean addRxDestroy(Disposable disposable) {
        // The choice is made at the moment of adding, so a subscription made in onCreate, before
        // any view exists, outlives every view.
        if (getView() != null) {
            return viewCompositeDisposable.add(disposable);
        }
        return compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose: the view can be created again and subscribe anew.
        viewCompositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCompositeDisposable.dispose();
        compositeDisposable.dispose();
    }
}
