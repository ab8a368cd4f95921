// Stand-in for the taoweiye CustomTextView (a plain TextView), written from this app's calls.
package com.taoweiye.framework.android.widget.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
