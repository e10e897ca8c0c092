/*
 * List row model that carries an id, a name, an index letter, a selection state and an optional
 * payload. getItemType splits rows into two kinds from isSide so a multi-type adapter can choose a
 * layout per row.
 */
package com.rallenex.hc.healthycommunity_app.beans.groups;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 基础数据Model
 */

public class ListItemModel<T> implements MultiItemEntity, Serializable {
    /**
     * 主index（详见接口返回体）
     */
    public String id;
    /**
     * 子index（详见接口返回体）
     */
    public String Name;
    /**
     * 首字母
     */
    public String firstChar;

    /**
     * Picks the row type returned by getItemType; the boolean fields default to false.
     */
    public boolean isSide;
    public String portraitUrl;
    public boolean isSelect;
    public boolean isArlSelect;

    public ListItemModel(String Name, String firstChar) {
        this.Name = Name;
        this.firstChar = firstChar;
    }

    public ListItemModel(String id, String Name, String firstChar) {
        this.id = id;
        this.Name = Name;
        this.firstChar = firstChar;
    }

    public T data;

    @Override
    public int getItemType() {
        // A row with isSide true is type 0 and any other row is type 1.
        return isSide ? 0 : 1;
    }
}
