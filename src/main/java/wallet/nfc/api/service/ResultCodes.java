/*
 * Groups three integer constants, valued one to three.
 */
package wallet.nfc.api.service;

public interface ResultCodes{
    public final static int MODE_ONE = 1;
    public final static int MODE_TWO = 2;
    public final static int MODE_THREE = 3;
}
