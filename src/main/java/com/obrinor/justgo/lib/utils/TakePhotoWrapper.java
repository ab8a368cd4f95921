/*
 * Implements TakePhoto by launching the system gallery or camera from the given activity and
 * turning returned Uris into TImage paths for the listener. The activity must forward
 * onActivityResult, onCreate and onSaveInstanceState here. Results are matched by request code,
 * and the capture Uri and limit survive in saved state if the activity is recreated while the
 * other app is open.
 */
package com.obrinor.justgo.lib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;

/**
 * TakePhoto for one activity: gallery or camera intents, results handed to the listener.
 */
public class TakePhotoWrapper implements TakePhoto {

    /**
     * Results with any other request code are ignored, so the activity can pass all its results
     * through.
     */
    private static final int REQUEST_PICK = 0x3001, REQUEST_CAPTURE = 0x3002;

    private final Activity           activity;
    private final TakeResultListener listener;
    private Uri                      outPutUri;
    private int                      limit = 1;

    public TakePhotoWrapper(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        onPickMultiple(1);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Multiple selection is requested only when limit exceeds 1. A gallery pick is a one-image
        // multi pick.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, REQUEST_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // Kept because the camera writes to this Uri and its result Intent need not carry the
        // image.
        this.outPutUri = outPutUri;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the intent, the listener gets takeFail with an empty result
            // instead of an exception.
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Any non-OK code, including the user backing out, is reported as takeCancel.
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<TImage>();
        if (requestCode == REQUEST_CAPTURE) {
            if (outPutUri != null) {
                images.add(new TImage(toPath(outPutUri)));
            }
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            // At most limit items are taken: picking five with limit 3 keeps the first three.
            for (int i = 0; i < clip.getItemCount() && i < limit; i++) {
                images.add(new TImage(toPath(clip.getItemAt(i).getUri())));
            }
        } else if (data != null && data.getData() != null) {
            images.add(new TImage(toPath(data.getData())));
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "没有获取到图片");
        } else {
            listener.takeSuccess(TResult.of(images));
        }
    }

    /**
     * Returns null for a null Uri and the path of a file Uri. Other Uris are looked up in the
     * MediaStore DATA column, falling back to the Uri string when the query fails, finds no row or
     * holds null.
     */
    private String toPath(Uri uri) {
        if (uri == null || "file".equals(uri.getScheme())) {
            return uri == null ? null : uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takePhotoOutPutUri");
            limit = savedInstanceState.getInt("takePhotoLimit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takePhotoOutPutUri", outPutUri);
        outState.putInt("takePhotoLimit", limit);
    }
}
