/*
 * Pairs a hobby name with a selection flag that starts false.
 */
package com.rallenex.hc.healthycommunity_app.beans.register;

import java.io.Serializable;

/**
 * 用户爱好
 */
public class UserHobbyBean implements Serializable {

    private String hobbyName;

    private boolean isSelected;

    public String getHobbyName() {
        return hobbyName;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Flips the selection flag, for example when a hobby is tapped; the name is left unchanged.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
