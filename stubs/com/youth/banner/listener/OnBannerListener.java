// Stand-in for Banner 1.x's listener.OnBannerListener, written from the app's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
