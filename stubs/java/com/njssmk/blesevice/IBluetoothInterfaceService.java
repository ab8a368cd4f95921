// Stand-in for the Nanjing citizen-card BLE reader service interface, written from this app's calls.
package com.njssmk.blesevice;

import java.util.List;

public interface IBluetoothInterfaceService {
    List<DeviceInfo> getDeviceInfoList();

    int connectBluetoothDevice(DeviceInfo deviceInfo);

    void disconnectBluetoothDevice();

    boolean queryBluetoothState();

    boolean openSEChannel();

    void closeSEChannel();

    byte[] transiveAPDU(byte[] apdu);
}
