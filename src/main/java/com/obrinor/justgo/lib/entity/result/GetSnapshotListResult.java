/*
 * Holds a list of snapshots, each with a creation value, nickname, portrait URL and picture list.
 * Picture and Snapshot are inner, non-static classes, so every instance is tied to an enclosing
 * GetSnapshotListResult.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class GetSnapshotListResult {

    /**
     * No initializer: getSnapshotList returns null until setSnapshotList runs.
     */
    private List<Snapshot> snapshotList;

    public List<Snapshot> getSnapshotList() {
        return snapshotList;
    }

    public void setSnapshotList(List<Snapshot> snapshotList) {
        this.snapshotList = snapshotList;
    }

    /**
     * Because it is inner, it can only be built as outer.new Picture() from an existing
     * GetSnapshotListResult, and it keeps a hidden reference to that object.
     */
    public class Picture {
        private String pictureURL;

        public String getPictureURL() {
            return pictureURL;
        }

        public void setPictureURL(String pictureURL) {
            this.pictureURL = pictureURL;
        }
    }

    /**
     * Same rule as Picture: construction needs an enclosing GetSnapshotListResult instance.
     */
    public class Snapshot {
        private String createDate;
        private String nickname;
        private List<Picture> pictureList;
        private String portraitURL;

        public String getCreateDate() {
            return createDate;
        }

        public String getNickname() {
            return nickname;
        }

        public List<Picture> getPictureList() {
            return pictureList;
        }

        public String getPortraitURL() {
            return portraitURL;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPictureList(List<Picture> pictureList) {
            this.pictureList = pictureList;
        }

        public void setPortraitURL(String portraitURL) {
            this.portraitURL = portraitURL;
        }
    }


}
