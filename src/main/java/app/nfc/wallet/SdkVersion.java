/*
 * Holds SDK version names and codes as static fields. The non-final ones can be reassigned at
 * runtime, and no static field is written out when an instance is serialized.
 */
package app.nfc.wallet;

import java.io.Serializable;

public class SdkVersion implements Serializable {
    private static final long VERSION_UID = -61877152990921440L;
    public static String VERSION_NAME = "3.9.100";
    public static int VERSION_CODE = 2;

    public static class Build2 {
        public static String LEGACY_VERSION_NAME = "3.9.83";
        public static String VERSION_NAME_ALT = "3.9.100";
        public static final int LEVEL_ONE = 1;
        public static final int LEVEL_TWO = 2;
    }
}
