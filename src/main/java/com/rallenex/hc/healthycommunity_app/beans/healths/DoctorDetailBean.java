/*
 * Carries only the group chats of an expert or doctor detail. Each GroupListBean gives one chat's
 * groupId, groupName and head, all read-only.
 */
package com.rallenex.hc.healthycommunity_app.beans.healths;

import java.util.List;

/**
 * 专家或医生详情，含其群聊
 */
public class DoctorDetailBean {

    private List<GroupListBean> groupList;

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public static class GroupListBean {
        private String groupId;
        private String groupName;
        private String head;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getHead() {
            return head;
        }
    }
}
