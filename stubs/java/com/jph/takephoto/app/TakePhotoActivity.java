// Stand-in for the TakePhoto library TakePhotoActivity (this app only names the class for its log tag).
package com.jph.takephoto.app;

import android.app.Activity;

public class TakePhotoActivity extends Activity {
}
