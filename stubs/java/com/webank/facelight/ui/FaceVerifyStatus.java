// Stand-in for the WeBank cloud face SDK FaceVerifyStatus, written from this app's calls.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode { ACT, NUM, REFLECTION }
}
