/*
 * Integer status values from 0 to 200, mostly in steps of ten, with 101 and 141 as extra values.
 * The class only defines these numbers and does nothing with them.
 */
package app.nfc.wallet;

public final class StatusCode {
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_100 = 100;
    public static final int STATUS_101 = 101;
    public static final int STATUS_110 = 110;
    public static final int STATUS_120 = 120;
    public static final int STATUS_130 = 130;
    public static final int STATUS_140 = 140;
    public static final int STATUS_141 = 141;
    public static final int STATUS_150 = 150;
    public static final int STATUS_160 = 160;
    public static final int STATUS_170 = 170;
    public static final int STATUS_180 = 180;
    public static final int STATUS_190 = 190;
    public static final int STATUS_200 = 200;
}
