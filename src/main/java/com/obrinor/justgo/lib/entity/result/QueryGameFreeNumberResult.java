/*
 * Carries a show flag and a list of per-game entries, each bundling counts, mileage figures, a
 * code, an id, a name and two time strings. Both the outer object and the nested entries are plain
 * mutable holders: setters store what they are given and getters hand it back unchanged, with no
 * validation or derived values.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class QueryGameFreeNumberResult {

    /**
     * A primitive boolean, so it reads false until set and an absent value cannot be told apart
     * from false.
     */
    private boolean showFlag;
    /**
     * Stays null until setGameList runs, so callers that iterate need a null check; the getter
     * returns this same list reference, so edits through it change this result.
     */
    private List<GameListBean> gameList;

    public List<GameListBean> getGameList() {
        return gameList;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setGameList(List<GameListBean> gameList) {
        this.gameList = gameList;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class GameListBean {

        /**
         * Counts and mileage fields are primitive ints that read 0 when never set, so zero and
         * missing look the same.
         */
        private int currMileage;
        /**
         * Like invalidTime, this stays raw text; any parsing or comparison of the two times is
         * left to the caller.
         */
        private String effectiveTime;
        private int freeTimes;
        private int freeTimesReduce;
        private String gameCode;
        private int gameId;
        private String gameName;
        private String invalidTime;
        private int mileage;
        private int mileageTimes;

        public int getCurrMileage() {
            return currMileage;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public int getFreeTimes() {
            return freeTimes;
        }

        public int getFreeTimesReduce() {
            return freeTimesReduce;
        }

        public String getGameCode() {
            return gameCode;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public int getMileage() {
            return mileage;
        }

        public int getMileageTimes() {
            return mileageTimes;
        }

        public void setCurrMileage(int currMileage) {
            this.currMileage = currMileage;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setFreeTimes(int freeTimes) {
            this.freeTimes = freeTimes;
        }

        public void setFreeTimesReduce(int freeTimesReduce) {
            this.freeTimesReduce = freeTimesReduce;
        }

        public void setGameCode(String gameCode) {
            this.gameCode = gameCode;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }

        public void setMileageTimes(int mileageTimes) {
            this.mileageTimes = mileageTimes;
        }
    }
}
