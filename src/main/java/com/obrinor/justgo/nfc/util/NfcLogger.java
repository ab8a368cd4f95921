package com.obrinor.justgo.nfc.util;

import com.obrinor.weconexbaselibrary.input.Logger;

/**
 * The NFC code's name for Logger.
 */
public class NfcLogger extends Logger {
}
