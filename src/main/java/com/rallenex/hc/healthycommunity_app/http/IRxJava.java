/*
 * Contract for handing RxJava Disposable objects to an implementer through addRxDestroy, which
 * returns a boolean.
 */
package com.rallenex.hc.healthycommunity_app.http;

import io.reactivex.disposables.Disposable;

public interface IRxJava {
    boolean addRxDestroy(Disposable disposable);
}
