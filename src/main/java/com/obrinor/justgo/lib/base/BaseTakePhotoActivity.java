/*
 * Nested-scroll activity that ties the TakePhoto library into the activity lifecycle. getTakePhoto
 * lazily creates a TakePhoto bound through TakePhotoInvocationHandler, with this activity as the
 * invoke listener that checks permissions. A WAIT result stores the pending InvokeParam so
 * onRequestPermissionsResult can hand it back once the user answers. onCreate, onSaveInstanceState
 * and onActivityResult forward to the same instance, and the result listener logs cancels and
 * failures while leaving takeSuccess to subclasses.
 */
package com.obrinor.justgo.lib.base;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.obrinor.justgo.lib.utils.TakePhotoWrapper;
import com.obrinor.weconexbaselibrary.input.Logger;

public abstract class BaseTakePhotoActivity extends BaseNestedScrollActivity implements
        TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Logs under TakePhotoActivity's class name, not this class's.
     */
    private static final String LOG_TAG = TakePhotoActivity.class.getName();

    /**
     * Holds the call waiting on a permission prompt and stays null until invoke sees WAIT.
     */
    protected InvokeParam invokeParam;
    protected TakePhoto  takePhoto;

    protected boolean getContentLayoutId() {
        return true;
    }

    protected boolean initBackButton() {
        return false;
    }

    public TakePhoto getTakePhoto() {
        // Created on first use, which is onCreate before super; later calls reuse the same
        // instance.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoWrapper(this,
                    this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(
                TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is stored; other results are just returned.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles the result first; super still receives every request code afterwards.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam back so the call interrupted by the prompt can continue.
        PermissionManager
                .handlePermissionsResult(this, PermissionManager
                        .onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam,
                        this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores TakePhoto's pending state from the saved bundle.
        getTakePhoto().onCreate(savedInstanceState);
        // Runs after TakePhoto's restore, so its state is back before the base onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeCancel() {
        // A cancel is only logged, using the library's canceled-operation string.
        Logger.logInfo(LOG_TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.logInfo(LOG_TAG, "takeFail:" + msg);
    }

}
