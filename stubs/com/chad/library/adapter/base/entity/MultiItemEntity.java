// Stand-in for BaseRecyclerViewAdapterHelper's entity.MultiItemEntity (2.x API shape), written from the app's callers.
package com.chad.library.adapter.base.entity;

/** A row of a multi-type adapter; its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
