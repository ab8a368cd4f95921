package com.obrinor.weconexbaselibrary.input;

import android.view.View;

/**
 * 按id查找子控件，按接收的类型返回
 */
public class ViewFinder {

    /**
     * The cast is unchecked, so a type mismatch throws ClassCastException where the caller assigns
     * the result.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
