// Stand-in for the Nanjing citizen-card BLE service DeviceInfo (a found reader), written from this app's calls.
package com.njssmk.blesevice;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    public String name, address;

    public DeviceInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
