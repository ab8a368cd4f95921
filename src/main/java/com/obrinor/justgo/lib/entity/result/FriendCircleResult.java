/*
 * Holds a friend-circle feed: a list of snapshots, each with a creation value, a description, a
 * nickname and a list of picture URLs. All three classes implement Serializable, which Java
 * serialization needs for every object in the graph.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @goal 我的 -- 好友圈 结果类
 */
public class FriendCircleResult implements Serializable {

    /**
     * Starts as an empty ArrayList, so a freshly built object returns a list, not null.
     * setSnapshotList replaces it with whatever is passed, including null.
     */
    private List<SnapshotListBean> snapshotList = new ArrayList<>();

    public List<SnapshotListBean> getSnapshotList() {
        return snapshotList;
    }

    public void setSnapshotList(List<SnapshotListBean> snapshotList) {
        this.snapshotList = snapshotList;
    }

    public static class SnapshotListBean implements Serializable {
        /**
         * createDate : 1534498922369
         * desc : 旅行记录描述
         * nickname : 名称
         */

        private String createDate;
        private String desc;
        private String nickname;
        /**
         * Same empty-list default as snapshotList, so iterating the pictures of a new snapshot
         * does nothing instead of failing.
         */
        private List<PictureListBean> pictureList = new ArrayList<>();

        /**
         * A 13-digit numeric string in the sample; parse it before any date or ordering logic.
         */
        public String getCreateDate() {
            return createDate;
        }

        public String getDesc() {
            return desc;
        }

        public String getNickname() {
            return nickname;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        public static class PictureListBean implements Serializable {

            private String pictureURL;

            public String getPictureURL() {
                return pictureURL;
            }

            public void setPictureURL(String pictureURL) {
                this.pictureURL = pictureURL;
            }
        }
    }
}
