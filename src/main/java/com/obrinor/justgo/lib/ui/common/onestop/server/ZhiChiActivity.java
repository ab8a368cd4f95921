/*
 * Hosts a WebView that loads a URL from the launching intent, with user and device fields
 * appended, and answers the page's file inputs with a camera photo or a gallery image. When the
 * page asks for a file, ChooserChromeClient stores the WebView's callback, requestChooser checks
 * storage permission, and showPickerDialog offers camera or album. onActivityResult then prepares
 * the image and hands its Uri to the stored callback. Cancellation, denied permissions and a
 * missing capture file answer the page with an empty value instead. The camera file path is
 * carried from takePhoto to onActivityResult through SharedPreferences, and the static WebView
 * follows the activity's pause, resume and destroy.
 */
package com.obrinor.justgo.lib.ui.common.onestop.server;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ZhiChiActivity extends BaseThemeActivity {

    /**
     * Static, so each initData call reassigns it. The lifecycle methods check for null in case
     * they run before initData.
     */
    private static WebView webView;

    /**
     * Request codes matched in onActivityResult to pick the capture, gallery-pick or generic
     * chooser branch.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CHOOSER = 3;
    /**
     * Pending page callbacks. The single-Uri form is set by showChooserForType and the array form
     * by onShowFileChooser. Each is answered with a result or an empty value.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathsCallback;
    /**
     * Empty until a picker item is clicked. After that it is the cache folder plus compress.jpg,
     * so every gallery pick is compressed into the same file.
     */
    String imageDir = "";

    /**
     * Read only by the REQUEST_CHOOSER branch, as the fallback result when that result carries no
     * data intent.
     */
    String lastCapturePath;
    /**
     * Set by takePhoto. It is both the camera's output target and the Uri later handed to the
     * page.
     */
    Uri captureUri;

    private String[] cameraPermissions = {Manifest.permission.CAMERA};
    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These codes let onRequestPermissionsResult resume the right step: takePhoto for the camera,
     * or showPickerDialog for storage.
     */
    private int cameraRequestCode = 1234;
    private int storageRequestCode = 1235;

    @Override
    public int getPresenter() {
        // Supplies this screen's layout resource id.
        return R.layout.activity_zhichi;
    }

    /**
     * Answers whichever callbacks are pending with an empty value, then clears filePathCallback so
     * that showChooserForType accepts a later request.
     */
    private void resetCallbacks() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(Uri.EMPTY);
        }

        if (filePathsCallback != null) {
            filePathsCallback.onReceiveValue(new Uri[0]);
        }

        filePathCallback = null;
    }

    /**
     * 从相册中选择图片
     */
    private void pickFromAlbum() {
        // The pick result returns under REQUEST_PICK, where getImageUriFromIntent compresses the
        // chosen image into imageDir.
        ImageFileUtils.prepareImagePath(imageDir);

        //指定获取图片
        startActivityForResult(
                new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_PICK);
    }

    /**
     * Reached only once storage permission is held, either from requestChooser or from the
     * permission result. Returns without showing a dialog when storage is unavailable.
     */
    private void showPickerDialog() {
        // 首先要确保SD卡可以访问
        if (!ImageFileUtils.isStorageAvailable()) return;

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Item index 0 is the camera and 1 is the album. The camera may first need permission, in
        // which case takePhoto runs later from onRequestPermissionsResult.
        dialog.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // 拍照
                        if (PermissionHelper.hasAllPermissions(getApplicationContext(), cameraPermissions)) {
                            takePhoto();
                        } else {
                            PermissionHelper.requestPermissions2(ZhiChiActivity.this, cameraPermissions, cameraRequestCode);
                        }
                        break;
                    case 1: // 相册
                        pickFromAlbum();
                        break;
                }

                // 指定压缩后图片的存储路径
                imageDir = ImagePaths.imageCacheDir;
                // Runs on every item click. mkdirs does nothing when the folder already exists.
                File mediaStorageDir = new File(imageDir);
                mediaStorageDir.mkdirs();
                // Yields ImagePaths.imageCacheDir + "compress.jpg", the target that
                // getImageUriFromIntent compresses into.
                imageDir += "compress.jpg";
            }
        });
        // Cancel answers the pending callbacks with empty values, just as resetCallbacks does.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(Uri.EMPTY);
                }

                if (filePathsCallback != null) {
                    filePathsCallback.onReceiveValue(new Uri[0]);
                }

                filePathCallback = null;
            }
        });

        final AlertDialog alertDialog = dialog.create();
        // An outside touch cannot dismiss the dialog, so a tap beside it cannot bypass the
        // handlers that answer the page.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * 以隐式intent，设置拍照后图片的保存地址
     */
    @SuppressLint("CommitPrefEdits")
    private void takePhoto() {
        // 1、启动拍照
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //拍照后，图片保存路径
        String imagePaths = ImagePaths.storageRoot + "temp/" + System.currentTimeMillis() + ".jpg";
        // The path goes into SharedPreferences and onActivityResult reads it back under the same
        // key. Unlike a field, it survives if the activity is recreated while the camera runs.
        SharedPreferences prefs = getSharedPreferences("sobotConfig", 0);
        prefs.edit().putString("sobot_imagePaths", imagePaths).apply();

        File file = new File(imagePaths);

        // Creates the temp folder under storageRoot. The millisecond timestamp gives each capture
        // its own file name.
        file.getParentFile().mkdirs();//创建文件夹

        // 适配安卓7.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            captureUri = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".fileprovider", file);
        } else {
            // Before Android 7.0 a plain file Uri is used. From 7.0 on, the FileProvider branch
            // above builds a content Uri with authority packageName + ".fileprovider".
            captureUri = Uri.fromFile(file);
        }

        // The camera writes the full-size photo to captureUri instead of returning a thumbnail in
        // the result intent.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(takePhotoIntent, REQUEST_CAPTURE);
    }

    /**
     * Entry point for both chooser client methods. Storage permission must be held before the
     * picker dialog opens.
     */
    protected final void requestChooser() {

        if (PermissionHelper.hasAllPermissions(this, storagePermissions)) {
            showPickerDialog();
        } else {
            PermissionHelper.requestPermissions2(this, storagePermissions, storageRequestCode);
        }
    }

    /**
     * Maps the EXIF orientation to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180,
     * ROTATE_270 gives 270. Any other tag, or a file that fails to open, gives 0.
     */
    public int readExifRotation(String imagePath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The capture and pick branches decide by whether the file exists or whether a data intent
        // is present, not by resultCode.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                SharedPreferences prefs = getSharedPreferences("sobotConfig", 0);
                String imagePaths = prefs.getString("sobot_imagePaths", "");
                File sobotGeneFile = new File(imagePaths);

                // The file exists only if the camera wrote it. A cancelled capture leaves nothing,
                // so the page gets the retry toast and an empty result.
                if (sobotGeneFile.exists()) { // 处理文件，并返回路径

                    File file = new File(imagePaths);
                    // Decodes the photo downsampled to about screen size and upright, then
                    // overwrites the same file at JPEG quality 100. captureUri points at that
                    // file, so the page receives the processed image.
                    Bitmap bitmap = decodeRotatedBitmap(file.getAbsolutePath(), getApplicationContext());
                    try {
                        //将bitmap转为File文件，并存储
                        FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//压缩成jpg，100%质量
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(captureUri);
                        }

                        if (filePathsCallback != null) {
                            filePathsCallback.onReceiveValue(new Uri[]{captureUri});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast toast = Toast.makeText(this, "请重新选择或拍摄", Toast.LENGTH_LONG);

                    // Centres the toast vertically, shifted 10 pixels down.
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 10);
                    toast.show();
                    resetCallbacks();
                }
                break;
            case REQUEST_PICK:
                // data is null when the user backs out of the gallery, and that case falls through
                // to resetCallbacks.
                if (data != null) {
                    // 从相册返回的数据
                    if (filePathCallback != null) {
                        // Each pending callback runs its own lookup and compression of the picked
                        // image.
                        Uri resultUri = getImageUriFromIntent(data);
                        filePathCallback.onReceiveValue(resultUri);
                    }

                    if (filePathsCallback != null) {
                        filePathsCallback.onReceiveValue(new Uri[]{getImageUriFromIntent(data)});
                    }

                    // Clearing it lets showChooserForType accept the next request.
                    filePathCallback = null;
                } else {
                    resetCallbacks();
                }
                break;
            case REQUEST_CHOOSER:
                // Handled only while an array callback is pending; otherwise the result goes to
                // the superclass. A null result tells the WebView that the choice was cancelled.
                if (filePathsCallback != null) {
                    Uri[] results = null;
                    // Check that the response is a good one
                    if (resultCode == Activity.RESULT_OK) {
                        if (data == null) {
                            // With no data intent, lastCapturePath is the fallback result. Without
                            // it, results stays null.
                            if (lastCapturePath != null) {
                                results = new Uri[]{Uri.parse(lastCapturePath)};
                            }
                        } else {
                            String dataString = data.getDataString();
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }

                    filePathsCallback.onReceiveValue(results);
                    // Cleared once answered, so a later onShowFileChooser starts fresh.
                    filePathsCallback = null;
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
            // Detaches child views before destroy releases the WebView's resources.
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override protected void onPause() {
        if (null != webView) {
            // Forwards the activity's pause to the WebView, and onResume below does the same for
            // resume.
            webView.onPause();
        }
        super.onPause();
    }

    /**
     * A grant continues the flow that asked for it: the picker dialog for storage, or takePhoto
     * for the camera. Any denial answers the page with an empty result.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == storageRequestCode) {
            if (PermissionHelper.isAllGranted(grantResults)) {
                showPickerDialog();
            } else {
                resetCallbacks();
            }
        } else if (requestCode == cameraRequestCode) {
            if (PermissionHelper.isAllGranted(grantResults)) {
                takePhoto();
            } else {
                resetCallbacks();
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column,
     * compresses that file into imageDir, and returns the compressed file's Uri. It returns null
     * when the cursor is null, the path is null (a toast is also shown) or any step throws.
     */
    private Uri getImageUriFromIntent(Intent intent) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), intent.getData(), filePathColumn, null,
                null, null);
        // Called directly, loadInBackground runs the query synchronously on the calling thread.
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        try {
            // Throws if the column is absent. The catch below swallows that and the method returns
            // null.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String imgPath = cursor.getString(column_index);
            if (imgPath != null) {
                return Uri.fromFile(ImageFileUtils.compressImage(imgPath, imageDir));
            } else {
                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                return null;
            }
        } catch (Exception e) {
        } finally {
            // The finally block closes the cursor on every return path, including the early
            // returns inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    @SuppressLint("NewApi")
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        String url = buildWebUrl(intent);

        toolbar.setTitleText(intent.getStringExtra("title"));
        webView = (WebView) findViewById(R.id.sobot_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes the page fetch its resources from the network each time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setSupportZoom(true);        //支持缩放
        webView.getSettings().setBuiltInZoomControls(true); //启用内置缩放装置
        // Together with wide viewport, the page is laid out at its viewport width and zoomed out
        // to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // setDisplayZoomControls needs API 11. This check admits API 12 and up, so pinch zoom
        // keeps working without the on-screen buttons.
        if (Build.VERSION.SDK_INT > 11) {
            webView.getSettings().setDisplayZoomControls(false);    //隐藏缩放控件
        }
        // Remote debugging of the page is turned on only on API 19+ and only for debuggable
        // builds.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Setup WebChromeClient and WebViewClient
        webView.setWebChromeClient(new ChooserChromeClient());
        // Setting any WebViewClient keeps link navigation inside this WebView. onPageFinished only
        // defers to the default.
        webView.setWebViewClient(new PageClient());
        // load web
        webView.loadUrl(url);
    }

    class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Bridges page file inputs to the picker flow. onShowFileChooser stores the array callback.
     * showChooserForType keeps the first pending single-Uri request and drops later ones, while
     * showChooserForTypes clears the pending one first so the newest request wins.
     */
    public class ChooserChromeClient extends WebChromeClient {

        public void showChooser(ValueCallback<Uri> filePathCallback) {
            showChooserForType(filePathCallback, "");
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            filePathsCallback = filePathCallback;
            requestChooser();
            // Returning true tells the WebView that the activity owns the callback and will invoke
            // it.
            return true;
        }

        public void showChooserForType(ValueCallback filePathCallback, String type) {
            // While a request is pending, the new callback is dropped and never answered here.
            if (ZhiChiActivity.this.filePathCallback != null) {
                return;
            }

            ZhiChiActivity.this.filePathCallback = filePathCallback;
            requestChooser();
        }

        public void showChooserForTypes(ValueCallback<Uri> filePathCallback, String type, String capture) {
            // Reset the pending filePathCallback before handling the new one
            ZhiChiActivity.this.filePathCallback = null;
            showChooserForType(filePathCallback, type);
        }
    }


    /**
     * JS通信接口
     */

    class JsToastCallback implements JsBridge.JsCallback {

        @Override
        public void onJsCall() {
            // Shows a long toast each time the page calls JsBridge.showPosition, provided this
            // instance is registered as the listener.
            Toast.makeText(getBaseContext(), "js调用了本地java方法", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rounds the raw factor up: values up to 8 go to the next power of two, larger ones to the
     * next multiple of 8. For example 3 becomes 4, 8 stays 8, 9 becomes 16 and 17 becomes 24.
     */
    private int roundToPowerOfTwo(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
        int size = computeRawSize(opt, reqWidth, reqHeight);
        if (size <= 8) {
            int sizeTmp = 1;
            while (sizeTmp < size) {
                sizeTmp <<= 1;
            }
            size = sizeTmp;
        } else {
            size = (size + 7) / 8 * 8;
        }
        return size;
    }

    /**
     * -1 disables a limit. lowerBound is the smallest factor that keeps w*h/factor² within
     * maxNumOfPixels. upperBound is the largest factor that keeps both sides at least
     * minSideLength, or 128 when unbounded. When the two bounds conflict, the pixel limit wins.
     */
    private int computeRawSize(BitmapFactory.Options opt, int minSideLength, int maxNumOfPixels) {
        double w = opt.outWidth;
        double h = opt.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int)
                Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int)
                Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == minSideLength) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 按屏幕尺寸解码拍摄的照片，并按Exif方向旋转
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private Bitmap decodeRotatedBitmap(String filePath, Context context) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        Display currentDisplay = null;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            currentDisplay = wm.getDefaultDisplay();
            int dw = currentDisplay.getWidth();
            int dh = currentDisplay.getHeight();
            int display = dw * dh;
            // 根据图片的size进行调节
            int pic = roundToPowerOfTwo(opts, dw, display);
            opts.inSampleSize = pic;
            // The second pass decodes real pixels at the chosen sample size.
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            int orientation = readExifRotation(filePath);
            bitmap = rotateBitmap(bitmap, orientation);
        }
        // Null when no WindowManager is available.
        return bitmap;
    }

    /**
     * Appends a params argument shaped as a JSON object, for example url +
     * &params={"MOBILE_PHONE":"…","CHANNEL":"…","CPLC":"…","SN":"…"}.
     */
    private String buildWebUrl(Intent intent) {
        String serverUrl = intent.getStringExtra("url");
        String pUrl = "&params={";
        pUrl += "\"MOBILE_PHONE\":\"" + UserPref.getInstance(this).getMobile() + "\",";
        pUrl += "\"CHANNEL\":\"" + DisplayUtils.getChannel(this) + "\",";
        pUrl += "\"CPLC\":\"" + DevicePref.getInstance(this).getCplc() + "\",";
        pUrl += "\"SN\":\"" + DisplayUtils.getSn(this) + "\"";
        pUrl += "}";
        return serverUrl + pUrl;

    }

    /**
     * Returns a rotated, filtered copy and recycles src, so callers must keep only the returned
     * bitmap. With 0 degrees createBitmap may return src itself, and the identity check keeps src
     * from being recycled. On OutOfMemoryError, src is returned unrotated.
     */
    public static Bitmap rotateBitmap(Bitmap src, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap dstBmp = null;

        try {
            dstBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                    src.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }

        if (dstBmp == null) {
            dstBmp = src;
        }

        if (src != dstBmp) {
            src.recycle();
        }
        return dstBmp;
    }

    /**
     * Adds a MediaStore row that points at the file's absolute path as a JPEG, so the gallery can
     * list it.
     */
    private void insertImageToGallery(File file) {
        // save the image to the gallery
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
