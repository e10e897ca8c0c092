// Stand-in for OkGo 3.x's model.Progress, written from the app's callers.
package com.lzy.okgo.model;

/** Download state: total bytes (-1 if the server sent no length) and the share done, 0..1. */
public class Progress {
    public long totalSize;
    public float fraction;
}
