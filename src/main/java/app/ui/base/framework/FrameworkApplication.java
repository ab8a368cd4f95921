/*
 * Builds a new PageDelegate on every createDelegate call and caches none. Subclasses change the
 * waiting dialog by overriding createDialogFactory, which receives the activity as its context.
 */
package app.ui.base.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.ui.base.ActivityDelegate;
import app.ui.base.core.support.DialogFactory;
import app.ui.base.core.support.PageDelegate;

/**
 * Application of apps built on app.ui.base: gives each page its delegate.
 */
public abstract class FrameworkApplication extends Application {

    public ActivityDelegate createDelegate(Activity activity) {
        return new PageDelegate(activity, createDialogFactory(activity));
    }

    protected DialogFactory createDialogFactory(Context context) {
        return new DialogFactory(context);
    }
}
