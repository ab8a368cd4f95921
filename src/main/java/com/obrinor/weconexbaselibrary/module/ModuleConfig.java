package com.obrinor.weconexbaselibrary.module;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open pages of a module's flow, oldest first.
 */
public class ModuleConfig {

    private final List<Activity> pages = new ArrayList<>();

    public void register(Activity activity) {
        pages.add(activity);
    }

    public void unregister(Activity activity) {
        pages.remove(activity);
    }

    /** Keeps the given page and closes the flow's other pages. */
    public void start(Activity activity) {
        for (Activity page : new ArrayList<>(pages)) {
            if (page != activity) {
                page.finish();
            }
        }
    }

    /** Back to the flow's first page. */
    public void launch() {
        if (!pages.isEmpty()) {
            start(pages.get(0));
        }
    }

    /** Keeps only the newest page of the flow. */
    public void refresh() {
        if (!pages.isEmpty()) {
            start(pages.get(pages.size() - 1));
        }
    }

    /** The payment is over: closes every page of the flow. */
    public void finishPay() {
        start(null);
    }
}
