// Stand-in for SmartRefreshLayout 1.x SpinnerStyle, written from this app's calls.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
