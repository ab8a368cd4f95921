/*
 * A RelativeLayout that stacks a full-size CameraSurfaceView, a card template image centred on
 * top, and four semi-transparent mask strips around the card area. The card size is derived from
 * the screen width in the same way as in ScanFrameView. On each measure pass the card rectangle is
 * pushed into the camera view as the crop area for captures. capturePhoto triggers the camera and
 * swaps the template image, and the cropped bitmap arrives later through the PhotoTakenListener.
 */
package com.obrinor.weconexfaceverifysdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrinor.weconexfaceverifysdk.R;
import com.obrinor.justgo.lib.utils.DisplayUtils;

/**
 * 用来处理身份证拍照的视图
 */

public class ScanIdCardView extends RelativeLayout {
    private CameraSurfaceView cameraView;
    private ImageView imageView;
    private int width;
    private int height;
    private int heightImage;
    private int widthImange;

    public ScanIdCardView(Context context) {
        super(context);
        initLayout();
    }

    public ScanIdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ScanIdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        this.setBackgroundColor(0x0000000);
        getScreenSize(getContext());

        // 这里做了一个限制：宽度最大为（屏幕宽度 - 小部件到屏幕边界的偏移量）
        // [*WARNING*] 这里与 ScanFrameView 中对于宽度的限制是必须同步的
        widthImange = width - DisplayUtils.dp2px(getContext(), 20);
        // For example, a 1080 px screen where 20dp is 60 px gives a 1020 by 643 image, the same
        // size as ScanFrameView's card.
        heightImage = ((int) ((((double) widthImange) * 54) / 85.6));

        addCameraView();
        addCardImage();

        // The camera is added first, so the image and the masks added after it are drawn over it.
        addView(cameraView);
        addView(imageView);
        addMaskViews();
    }

    private void addMaskViews() {
        View v = new View(getContext());
        // The left and right strips are 10dp wide and full height. The top and bottom strips span
        // between them, and each is half of the height left after the status bar and the card
        // image.
        LayoutParams lp = new LayoutParams(DisplayUtils.dp2px(getContext(), 10), LayoutParams.MATCH_PARENT);
        v.setLayoutParams(lp);
        v.setBackgroundColor(Color.parseColor("#80000000"));
        addView(v);
        v = new View(getContext());
        // For example, height 1920, status bar 72 and card 643 give strips of 602 px each.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, (height - DisplayUtils.getStatusBarHeight(getContext()) - heightImage) / 2);
        lp.addRule(CENTER_HORIZONTAL);
        lp.leftMargin = DisplayUtils.dp2px(getContext(), 10);
        lp.rightMargin = DisplayUtils.dp2px(getContext(), 10);
        v.setLayoutParams(lp);
        v.setBackgroundColor(Color.parseColor("#80000000"));
        addView(v);
        v = new View(getContext());
        lp = new LayoutParams(DisplayUtils.dp2px(getContext(), 10), LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        v.setLayoutParams(lp);
        v.setBackgroundColor(Color.parseColor("#80000000"));
        addView(v);
        v = new View(getContext());
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, (height - DisplayUtils.getStatusBarHeight(getContext()) - heightImage) / 2);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.leftMargin = DisplayUtils.dp2px(getContext(), 10);
        lp.rightMargin = DisplayUtils.dp2px(getContext(), 10);
        v.setLayoutParams(lp);
        v.setBackgroundColor(Color.parseColor("#80000000"));
        addView(v);
    }

    private void addCardImage() {
        imageView = new ImageView(getContext());
        LayoutParams para = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the parent with the explicit card size; FIT_XY stretches the template to
        // exactly that box.
        para.addRule(RelativeLayout.CENTER_IN_PARENT);
        para.width = widthImange;
        para.height = heightImage;
        imageView.setLayoutParams(para);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.my_img_sfzzm);
    }

    private void addCameraView() {
        cameraView = new CameraSurfaceView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cameraView.setLayoutParams(layoutParams);
    }

    /**
     * 获取屏幕宽高
     */
    private void getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics point = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(point);
        width = point.widthPixels;
        height = point.heightPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("haha", "initView: " + getWidth() + "   " + getHeight() + "   " + getMeasuredWidth() + "    " + getMeasuredHeight());

        // The crop starts 10dp from the left and is centred vertically in the measured height. For
        // example, measured height 1848 and card height 643 give top 602 and bottom 1245.
        cameraView.getpictureSize(getMeasuredWidth(), getMeasuredHeight(),
                DisplayUtils.dp2px(getContext(), 10),
                DisplayUtils.dp2px(getContext(), 10) + widthImange,
                (getMeasuredHeight() - heightImage) / 2,
                (((getMeasuredHeight() - heightImage) / 2) + heightImage));
    }

    /**
     * 设置照片监听回调
     *
     * @param listener
     */
    public void setOnTakePhotoListener(PhotoTakenListener listener) {
        // The listener is stored on the camera view; if none is set, captured bitmaps are not
        // delivered anywhere.
        cameraView.setOnTakePhotoListener(listener);
    }

    /**
     * 开始拍摄照片
     */
    public void capturePhoto() {
        // The photo arrives later through the listener, while the template image switches
        // immediately, before the bitmap is ready.
        cameraView.takePicture();
        imageView.setImageResource(R.mipmap.my_img_sfzfm);
    }

    /**
     * 拍照成功监听接口
     */
    public interface PhotoTakenListener {
        /**
         * Receives the cropped card bitmap, or null if decoding or cropping failed.
         */
        void onPhotoTaken(Bitmap bitmap);
    }
}
