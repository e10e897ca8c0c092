/*
 * Ties each subscription registered through addRxDestroy to the screen's lifetime. All of them
 * gather in one CompositeDisposable, which onDestroy disposes, so any subscription added after
 * that is disposed as soon as it is added.
 */
package com.rallenex.hc.healthycommunity_app.base;

import android.support.v7.app.AppCompatActivity;

import com.rallenex.hc.healthycommunity_app.http.IRxJava;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a screen and disposes them when the screen is destroyed.
 */
public abstract class BaseRxActivity extends AppCompatActivity implements IRxJava {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Returns false when the screen is already destroyed; the disposable is then disposed at once.
     */
    @Override
    public boolean addRxDestroy(Disposable disposable) {
        return compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dispose rather than clear, so the container stays closed and later adds return false
        // instead of being kept.
        compositeDisposable.dispose();
    }
}
