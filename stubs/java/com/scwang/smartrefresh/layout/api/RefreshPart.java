// Stand-in for SmartRefreshLayout 1.x header/footer base (a classic text + spinner row), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class RefreshPart extends LinearLayout {
    public static final int NONE = 0, PULLING = 1, RELEASE = 2, WORKING = 3, FINISHED = 4;
    protected final TextView title;
    protected final ProgressBar progress;

    protected RefreshPart(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
        title = new TextView(context);
        title.setPadding(pad / 2, 0, 0, 0);
        addView(title);
        onState(NONE);
    }

    protected abstract String textFor(int state);

    public void onState(int state) {
        title.setText(textFor(state));
        progress.setVisibility(state == WORKING ? VISIBLE : GONE);
    }

    public void setColors(int primary, int accent) {
        setBackgroundColor(primary);
        title.setTextColor(accent);
    }
}
