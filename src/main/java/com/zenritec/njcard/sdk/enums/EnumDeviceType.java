/*
 * Lists the two device types, NFC and Bluetooth.
 */
package com.zenritec.njcard.sdk.enums;

/**
 * 读卡设备类型
 */
public enum EnumDeviceType {
    DEVICE_TYPE_NFC,
    DEVICE_TYPE_BLUETOOTH
}
