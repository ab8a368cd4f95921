/*
 * Holds a list of DeviceToken entries, each carrying a token, a device type and a push type as
 * strings. The outer setter keeps the given list reference itself rather than a copy, so later
 * changes to that list show through the getter, and the list is null until set.
 */
package com.obrinor.justgo.lib.entity.params;

import java.util.List;

public class UpdateDeviceTokenParam {
    private List<DeviceToken> deviceTokenList;

    public List<DeviceToken> getDeviceTokenList() {
        return deviceTokenList;
    }

    public void setDeviceTokenList(List<DeviceToken> deviceTokenList) {
        this.deviceTokenList = deviceTokenList;
    }

    public static class DeviceToken {
        private String deviceToken;
        private String deviceType;
        private String pushType;

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }
    }
}
