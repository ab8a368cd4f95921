/*
 * A SurfaceView that owns the camera while its surface exists, shows a portrait preview rotated 90
 * degrees, and on request captures a JPEG that is cropped to the card frame before being handed to
 * a PhotoTakenListener. The camera is opened in surfaceCreated, configured and started in
 * surfaceChanged, and released in surfaceDestroyed, so takePicture and setAutoFocus only work
 * between those calls. The crop frame and target picture size come from getpictureSize, which the
 * parent layout calls while measuring. setCameraParams picks picture and preview sizes that match
 * the screen ratio and resizes this view to the chosen picture's aspect.
 */
package com.obrinor.weconexfaceverifysdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.obrinor.justgo.lib.utils.DisplayUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 处理拍照的SurfaceView
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    private static final String TAG = "CameraSurfaceView";
    private SurfaceHolder holder;
    /**
     * Null until surfaceCreated opens it and again after surfaceDestroyed releases it; every other
     * camera call here assumes it is set.
     */
    private Camera mCamera;
    /**
     * Crop rectangle in the scaled and rotated picture's pixels, set by getpictureSize; the crop
     * height taken later is rctBottom minus rctTop plus the status bar height.
     */
    private int rctLeft;
    private int rctTop;
    private int rctRight;
    private int rctBottom;
    private File mFile;
    private ScanIdCardView.PhotoTakenListener onTakePhotoListener;
    //屏幕宽度
    private int mScreenWidth;
    //屏幕高度
    private int mScreenHeight;
    //上下文对象
    private Context mContext;
    /**
     * Size of the final rotated bitmap, taken from the parent's measured size; before rotation the
     * decoded JPEG is scaled to the swapped sides.
     */
    private int pictureWidth;
    private int pictureHeight;

    public CameraSurfaceView(Context context) {
        this(context,null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        getScreenMetrix(context);
        initView();
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context 上下文
     */
    private void getScreenMetrix(Context context) {
        WindowManager WM = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
    }

    /**
     * 初始化View
     */
    private void initView() {
        holder = getHolder();
        holder.addCallback(this);
    }

    @Override
    public void onAutoFocus(boolean isSuccess, Camera camera) {
        if (isSuccess) {
            System.out.println(isSuccess);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 自动聚焦
     */
    public void setAutoFocus() {
        // Throws if called before surfaceCreated or after surfaceDestroyed, since mCamera is then
        // null.
        mCamera.autoFocus(this);
    }

    /**
     * 设置照片监听回调
     * @param listener 回调接口类
     */
    public void setOnTakePhotoListener(ScanIdCardView.PhotoTakenListener listener) {
        this.onTakePhotoListener = listener;
    }

    /**
     * surface被重新设置的时候被调用
     * @param holder 携带数据
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //设置摄像头参数
        setCameraParams(mCamera, mScreenWidth, mScreenHeight - DisplayUtils.getStatusBarHeight(getContext()));
        // The parameters above are matched to the screen height minus the status bar, so sizes
        // follow the visible area's ratio; the preview starts only after they are set.
        mCamera.startPreview();
    }

    /**
     * surface创建的时候调用
     * @param holder 携带数据
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "surfaceCreated");
        // Opens the camera once per surface lifetime; if setPreviewDisplay fails, the exception is
        // only printed and the camera stays open.
        if (null == mCamera) {
            //获得Camera对象
            mCamera = Camera.open();
            try {
                //设置用于显示拍照摄像的SurfaceHolder对象
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * surface销毁的时候被调用
     * @param holder 携带数据
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //停止预览
        mCamera.stopPreview();
        // Released and nulled so that the next surfaceCreated opens a fresh camera.
        mCamera.release();
        mCamera = null;
    }

    /**
     * 拍摄照片
     */
    public void takePicture() {
        // Parameters are reapplied before every capture, so the picture size matches the current
        // screen ratio.
        setCameraParams(mCamera, mScreenWidth, mScreenHeight - DisplayUtils.getStatusBarHeight(getContext()));
        // Only the JPEG callback is registered, so no shutter or raw callback is delivered.
        mCamera.takePicture(null, null, jpeg);
    }

    /**
     * 快门连接时回调
     */
    private ShutterCallback shutter = new ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    private PictureCallback raw = new PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };

    /**
     * 处理图片生成的回调
     */
    private PictureCallback jpeg = new PictureCallback() {
        // Kept as a field of the callback object, but recycled in finally after each capture.
        private Bitmap rotatedBitmap;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap scaledBitmap = null;
            Bitmap bmpPicture = null;
            Bitmap compressBitmap = null;
            try {
                //把data里面的数据生成图片
                bmpPicture = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Width and height are swapped because the bitmap is rotated 90 degrees below. For
                // example, a 1080 by 1920 parent gives a 1920x1080 scaled bitmap and then a
                // 1080x1920 rotated one.
                scaledBitmap = Bitmap.createScaledBitmap(bmpPicture, pictureHeight, pictureWidth, true);

                Matrix matrix = new Matrix();
                int width = scaledBitmap.getWidth();
                int height = scaledBitmap.getHeight();
                matrix.setRotate(90);
                // 创建新的图片
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, height, matrix, true);
                // Crops the card area, with the height extended by the status bar height. If the
                // rectangle runs past the bitmap, createBitmap throws, the exception is printed
                // and compressBitmap stays null.
                compressBitmap = Bitmap.createBitmap(rotatedBitmap, rctLeft, rctTop, rctRight - rctLeft, rctBottom - rctTop + DisplayUtils.getStatusBarHeight(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Intermediate bitmaps are recycled whether or not decoding succeeded.
                if (rotatedBitmap != null) rotatedBitmap.recycle();
                if (scaledBitmap != null) scaledBitmap.recycle();
                if (bmpPicture != null) bmpPicture.recycle();
                //重新进入预览
                mCamera.stopPreview();
                // Taking a picture stops the camera preview, so it is restarted here before the
                // listener runs.
                mCamera.startPreview();
                // Also reached after a failure, in which case the listener receives null.
                if (onTakePhotoListener != null) onTakePhotoListener.onPhotoTaken(compressBitmap);
            }
        }
    };

    /**
     * 取得适当的照片尺寸
     */
    private Size getProperSize(List<Size> pictureSizes, float screenRatio) {
        // Looks first for an exact width/height ratio match in the camera's own list order.
        // Failing that, it sorts the list widest first and returns the widest exact 4:3 size, or
        // null if neither exists. Matching uses exact float equality: a 1920x1080 size matches a
        // screenRatio of 1920/1080 only when the two quotients are identical.
        Log.i(TAG, "screenRatio=" + screenRatio);
        Size result = null;
        for (Size size : pictureSizes) {
            float currentRatio = 1.0F * size.width / size.height;
            float ds = currentRatio - screenRatio;
            if (ds == 0) {
                result = size;
                break;
            }
        }

        // The sort runs even when a match was already found, and it reorders the caller's list in
        // place; it only decides which 4:3 size wins below.
        Collections.sort(pictureSizes, new PictureSizeComparator());

        // 如果没有找到合适的，就取4:3的尺寸
        if (null == result) {
            for (Size size : pictureSizes) {
                float currentRatio = 1.0F * size.width / size.height;
                if (currentRatio == 4.0f/3.0f) {
                    result = size;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Stores the scale size and crop rectangle used by the next capture; the parent calls it on
     * every measure pass.
     */
    public void getpictureSize(int pictureWidth, int pictureHeight, int left, int right, int top, int bottom) {
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
        this.rctLeft = left;
        this.rctRight = right;
        this.rctTop = top;
        this.rctBottom = bottom;
    }
    /**
     * Orders sizes widest first; sizes with equal widths keep their relative order because
     * Collections.sort is stable.
     */
    private class PictureSizeComparator implements Comparator<Size> {
        public int compare(Size lhs, Size rhs) {
            if (lhs.width > rhs.width) {
                return -1;
            } else if (lhs.width < rhs.width) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    private void setCameraParams(Camera camera, int width, int height) {
        Parameters parameters = mCamera.getParameters();
        // 获取所有支持的照片尺寸
        List<Size> PictureSizes = parameters.getSupportedPictureSizes();
        // 竖屏拍照需要旋转参与计算的宽&高
        float screenRatio = 1.0F * height / width;

        // 如果没有对应的上，就取当前的照片尺寸
        Size picSize = getProperSize(PictureSizes, screenRatio);
        // screenRatio is height over width, for example 1920 over 1080, about 1.78. That is
        // compared against camera sizes expressed as width over height.
        if (null == picSize) {
            Log.i(TAG, "null == picSize");
            // Falls back to the picture size the camera already has.
            picSize = parameters.getPictureSize();
        }

        int pictureWidth = 0;
        int pictureHeight = 0;
        pictureWidth = picSize.width;
        pictureHeight = picSize.height;
        parameters.setPictureSize(pictureWidth, pictureHeight);
        // 计算出预览的比例
        float ratio = 1.0F * pictureHeight / pictureWidth;
        // The view keeps the full height and takes a width scaled by the picture's height over
        // width. For example, height 1794 with a 1920x1080 picture gives width 1009.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (height * ratio), height);
        this.setLayoutParams(layoutParams);

        // 获取所有支持的预览尺寸
        List<Size> PreviewSizes = parameters.getSupportedPreviewSizes();
        // 竖屏预览需要旋转参与计算的宽&高
        Size preSize = getProperSize(PreviewSizes, screenRatio);
        // If no preview size matches, the camera's current preview size stays.
        if (null != preSize) {
            parameters.setPreviewSize(preSize.width, preSize.height);
        }
        parameters.setJpegQuality(100);
        //获得聚焦方式
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is enabled only when the camera lists it; otherwise the current focus
        // mode stays.
        if (focusModes.contains("continuous-picture")) {
            //设置聚焦方式
            parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.cancelAutoFocus();// 取消自动对焦
        // Rotates only the on-screen preview, not the captured JPEG, which is why the jpeg
        // callback rotates the bitmap itself.
        mCamera.setDisplayOrientation(90);// 旋转90度
        mCamera.setParameters(parameters);

    }

    /**
     * Returns the listener set by setOnTakePhotoListener, or null if none was set.
     */
    public ScanIdCardView.PhotoTakenListener getOnPathChangedListener() {
        return onTakePhotoListener;
    }

}
