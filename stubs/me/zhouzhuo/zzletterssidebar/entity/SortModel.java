// Stand-in for the ZzLetterSideBar library's entity.SortModel (not served here): the base of the
// rows a BaseSortRecyclerViewAdapter sorts; it carries the row's sort letter ("A".."Z" or "#").
package me.zhouzhuo.zzletterssidebar.entity;

import java.io.Serializable;

public class SortModel implements Serializable {

    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
