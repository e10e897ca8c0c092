// Stand-in for the ZzLetterSideBar library's interf.OnLetterTouchListener (not served here).
package me.zhouzhuo.zzletterssidebar.interf;

public interface OnLetterTouchListener {

    /** The finger is on letter; position is the adapter position of its first row, or -1. */
    void onLetterTouch(String letter, int position);

    void onActionUp();
}
