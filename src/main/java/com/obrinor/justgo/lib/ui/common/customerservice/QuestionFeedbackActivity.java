/*
 * Collects a written problem description, one of three mutually exclusive categories, optional
 * sub-types and up to three photos, then posts them as customer feedback. Pressing submit either
 * calls submitFeedback directly or, when photos are held, starts an upload chain in uploadPhoto
 * that handles one image at a time and calls submitFeedback after the last one. problemType,
 * selectedImages, uploadedUrls and singlePicMode are shared across the click handlers, the upload
 * callbacks and the request builder. Photos arrive through takeSuccess, and the submit button is
 * enabled only while both the description and problemType are non-empty.
 */
package com.obrinor.justgo.lib.ui.common.customerservice;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.FeedbackGridAdapter;
import com.obrinor.justgo.lib.adapter.PhotoGridAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseTakePhotoActivity;
import com.obrinor.justgo.lib.entity.ProblemFeedbackInfo;
import com.obrinor.justgo.lib.entity.params.QuestionFeedbackParam;
import com.obrinor.justgo.lib.entity.params.UploadPicParam;
import com.obrinor.justgo.lib.entity.result.UploadPicResult;
import com.obrinor.justgo.lib.log.LogUploadStarter;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.LoadingStatus;
import com.obrinor.justgo.lib.utils.TakePhotoHelper;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.widget.StatusDialog;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexbaselibrary.widget.InnerScrollGridView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题反馈界面
 */
public class QuestionFeedbackActivity extends BaseTakePhotoActivity implements View.OnClickListener {

    /**
     * 问题描述编辑框
     */
    private EditText               descriptionEdit;
    /**
     * 上次选择的问题类型
     */
    private Map<String, String>    previousTypes = new HashMap<String, String>();
    /**
     * 选择的问题类型
     */
    private Map<String, String>    selectedTypes = new HashMap<String, String>();
    /**
     * The eight sub-types built in initProblemList; their checked flags, toggled by grid clicks,
     * are what getTypeJson reports.
     */
    private List<ProblemFeedbackInfo> problemInfos;
    private FeedbackGridAdapter    problemAdapter;
    private List<String>           photoList;
    private PhotoGridAdapter       photoAdapter;
    /**
     * Holds "1", "2" or "3" from the three check boxes, or "" after the clicked box is unchecked;
     * an empty value keeps submit disabled, and only "1" lets the sub-type grid react.
     */
    private String                 problemType   = "1";                             // 问题类型
    private InnerScrollGridView    feedbackGrid;
    private InnerScrollGridView    photoGrid;
    private Button                 submitButton;
    private Handler                uiHandler     = new Handler();
    // 复选框
    private CheckBox               checkBox1;
    private CheckBox               checkBox2;
    private CheckBox               checkBox3;
    private LinearLayout           pictureLayout;
    private ImageView              addPictureView;
    /**
     * Images in the order they were picked; uploadPhoto walks it by index, and the delete button
     * on a thumbnail removes an entry by its compressed path.
     */
    private ArrayList<TImage> selectedImages = new ArrayList<TImage>();

    /**
     * Filled one URL per successful upload; it is cleared at the start of each submit with photos
     * and whenever an upload fails, so a retry never carries stale URLs.
     */
    private List<String>            uploadedUrls;                           // 用于保存上传照片获得的图片url
    private Dialog                  pictureDialog;
    /**
     * Set at submit time to true when exactly one image is held; it decides whether submitFeedback
     * sends a single picture path or a JSON list of URLs.
     */
    private boolean                 singlePicMode = false;                  // 单张上传图片
    /**
     * Created on success; showSubmitFailDialog reuses the existing instance if there is one and
     * creates it otherwise.
     */
    private StatusDialog            loadingDialog;
    private TakePhotoHelper         takePhotoHelper;

    /**
     * 提交反馈信息
     * 
     * @param picUrl
     *            单张图片的地址
     */
    private void submitFeedback(String picUrl) {

        // Reads the description at send time, so any text edited during the uploads is included.
        String problemDescription = descriptionEdit.getText().toString();
        QuestionFeedbackParam questionFeedbackParam = new QuestionFeedbackParam();
        questionFeedbackParam.setFaultDescription(problemDescription);
        questionFeedbackParam.setPhone(UserPref.getInstance(this).getMobile());
        questionFeedbackParam.setPhoneType(getDeviceInfo());
        questionFeedbackParam.setTypeJsonList(getTypeJson());
        // In single mode picUrl is the one uploaded URL; otherwise the whole uploadedUrls list is
        // serialized, and picUrl is ignored.
        if (singlePicMode) {
            questionFeedbackParam.setPicPath(picUrl);
        } else {
            questionFeedbackParam.setFilePicPathJsonList(JsonUtils.toJson(uploadedUrls));
        }
        questionFeedbackParam.setProblemType(problemType);
        // On success the screen shows a success status and closes after 1000 ms; on error or
        // failure it stays open with the entered data so the user can press submit again.
        ServiceFactory.create(ApiService.class).submitQuestionFeedback(true, this, questionFeedbackParam, new ErrorCallback<Object>() {

            @Override
            public void onSuccess(Object t) {

                loadingDialog = new StatusDialog(QuestionFeedbackActivity.this);
                loadingDialog.setStatus(LoadingStatus.SUBMIT_SUCCESS);
                loadingDialog.show();
                uiHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        loadingDialog.dismiss();
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onError(int errcode, String errmsg) {

                showSubmitFailDialog();
                showToast(errmsg);
            }

            @Override
            public void onFailure(String errmsg, Exception e) {

                showSubmitFailDialog();
                showToast(errmsg);
            }
        });
    }

    /**
     * 上传图片
     * 
     * @param index
     *            图片序号
     */
    private void uploadPhoto(final int index) {

        // The compressed copy is uploaded, the same path that createPhotoItem displays and that
        // delete matches on.
        File file = new File(selectedImages.get(index).getCompressPath());
        Logger.debug("AbsolutePath:" + file.getAbsolutePath());
        UploadPicParam uploadPicParam = new UploadPicParam();
        uploadPicParam.setFilePic(file);
        uploadPicParam.setFileType("2");
        ServiceFactory.create(ApiService.class).uploadPic(true, this, uploadPicParam, new ErrorCallback<UploadPicResult>() {

            @Override
            public void onSuccess(UploadPicResult t) {

                // A null result ends the chain silently: nothing is submitted and uploadedUrls
                // keeps what it had.
                if (t == null) {
                    return;
                }
                String picUrl = t.getPicUrl();
                uploadedUrls.add(picUrl);
                // Recursion through the callback keeps uploads sequential; with three images it
                // uploads index 0, 1 and 2, then submits with the third URL while uploadedUrls
                // holds all three.
                if (index == selectedImages.size() - 1) {
                    submitFeedback(picUrl);
                } else {
                    uploadPhoto(index + 1);
                }
            }

            @Override
            public void onError(int errcode, String errmsg) {

                // Any failed upload stops the chain without submitting; the next submit restarts
                // from index 0.
                showToast(errmsg);
                uploadedUrls.clear();
            }

            @Override
            public void onFailure(String errmsg, Exception e) {

                showToast(errmsg);
                uploadedUrls.clear();
            }
        });
    }

    /**
     * 构建照片item视图
     * 
     * @param path
     *            图片路径
     */
    private View createPhotoItem(final String path) {

        // 代码设置控制
        final RelativeLayout container = new RelativeLayout(this);
        // Each thumbnail is a 76dp square; the params object is the one held by the container, so
        // the right margin set afterwards still applies inside pictureLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 76.0F), DisplayUtils.dp2px(this, 76.0F));
        container.setLayoutParams(lp);
        lp.rightMargin = DisplayUtils.dp2px(this, 12.0F);
        container.setBackgroundResource(R.drawable.shape_photo_bg);
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(lp1);
        ImageView delete = new ImageView(this);
        // The delete icon sits at the top-right corner with a 4dp inset, above the centered
        // picture.
        delete.setImageResource(R.mipmap.list_icon_blackdelete);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.setMargins(0, DisplayUtils.dp2px(this, 4.0F), DisplayUtils.dp2px(this, 4.0F), 0);
        delete.setLayoutParams(lp2);
        delete.setClickable(true);
        container.addView(imageView);
        container.addView(delete);

        // Picasso loads the local file into the thumbnail.
        Picasso.with(this).load(new File(path)).into(imageView);

        // 删除按钮监听事件
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A deletion always leaves fewer than three images, so the add button is shown
                // again.
                addPictureView.setVisibility(View.VISIBLE);
                pictureLayout.removeView(container);
                for (int i = 0; i < selectedImages.size(); i++) {
                    // Only the first image with a matching compressed path is removed.
                    if (path.equals(selectedImages.get(i).getCompressPath())) {
                        selectedImages.remove(i);
                        break;
                    }
                }

            }
        });
        return container;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setTitle("问题反馈");
        descriptionEdit = (EditText) findViewById(R.id.edittext_question_feedback_des);
        feedbackGrid = (InnerScrollGridView) findViewById(R.id.grid_feedback);
        photoGrid = (InnerScrollGridView) findViewById(R.id.photo_grid);
        submitButton = (Button) findViewById(R.id.btn_question_feedback_submit);
        checkBox1 = (CheckBox) findViewById(R.id.iv_check1);
        checkBox2 = (CheckBox) findViewById(R.id.iv_check2);
        checkBox3 = (CheckBox) findViewById(R.id.iv_check3);
        pictureLayout = (LinearLayout) findViewById(R.id.ll_picture);
        addPictureView = (ImageView) findViewById(R.id.iv_add_picture);
        checkBox1.setOnClickListener(this);
        checkBox2.setOnClickListener(this);
        checkBox3.setOnClickListener(this);
        addPictureView.setOnClickListener(this);
        // Created here so the submit handler and upload callbacks always have a list to clear and
        // fill.
        uploadedUrls = new ArrayList<String>();
        // 初始化问题列表
        initProblemList();
        // Submit starts disabled; the text watcher enables it once a description exists and a
        // category is set.
        ViewUtils.disableButton(submitButton);
        // 提交反馈
        findViewById(R.id.btn_question_feedback_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With photos, the upload chain runs first and submitFeedback is called from its
                // last success callback.
                if (!selectedImages.isEmpty()) {
                    uploadedUrls.clear();
                    singlePicMode = false;
                    if (selectedImages.size() == 1) {
                        // 仅有一张图片
                        singlePicMode = true;
                    }
                    // 上传图片
                    uploadPhoto(0);
                } else {
                    // Without photos, requestHuaweiPermission may start a log upload on Huawei or
                    // Honor devices with NFC, and the feedback is sent with an empty picture URL.
                    requestHuaweiPermission();
                    submitFeedback("");
                }

            }
        });
        feedbackGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sub-type clicks toggle the entry and mirror it in selectedTypes keyed by tag;
                // for categories "2" and "3" they are ignored.
                if ("1".equals(problemType)) {
                    if (problemInfos.get(position).isChecked() == false) {
                        problemInfos.get(position).setChecked(true);
                        ProblemFeedbackInfo info = problemInfos.get(position);
                        selectedTypes.put(info.getTag(), info.getName());
                    } else {
                        problemInfos.get(position).setChecked(false);
                        ProblemFeedbackInfo info = problemInfos.get(position);
                        selectedTypes.remove(info.getTag());
                    }
                    problemAdapter.notifyDataSetChanged();
                }

            }
        });
        takePhotoHelper = new TakePhotoHelper();
        // 监听文本控件内容改变
        descriptionEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit re-runs the enable check, so clearing the text disables submit again.
                updateSubmitButton();
            }
        });
    }

    /**
     * 初始化问题列表
     */
    protected void initProblemList() {
        // The eight sub-types are fixed, tagged 1001 to 1008, and all start unchecked.
        problemInfos = new ArrayList<ProblemFeedbackInfo>();
        problemAdapter = new FeedbackGridAdapter(this);
        problemInfos.add(new ProblemFeedbackInfo("1001", "开卡", false));
        problemInfos.add(new ProblemFeedbackInfo("1002", "充值", false));
        problemInfos.add(new ProblemFeedbackInfo("1003", "查询", false));
        problemInfos.add(new ProblemFeedbackInfo("1004", "刷卡消费", false));
        problemInfos.add(new ProblemFeedbackInfo("1005", "我的订单", false));
        problemInfos.add(new ProblemFeedbackInfo("1006", "充值记录", false));
        problemInfos.add(new ProblemFeedbackInfo("1007", "银行卡", false));
        problemInfos.add(new ProblemFeedbackInfo("1008", "实名认证", false));
        problemAdapter.addAll(problemInfos);
        feedbackGrid.setAdapter(problemAdapter);
    }

    /**
     * 初始化拍照列表
     */
    protected void initPhotoGrid() {
        // The empty string is the add-photo slot shown after the real photo paths.
        photoList = new ArrayList<String>();
        photoList.add("");
        photoAdapter = new PhotoGridAdapter(this) {

            @Override
            protected void onDeletePhoto(String path) {

                super.onDeletePhoto(path);
                // The placeholder is removed and re-added so the add slot stays last; with
                // ["a","b",""], deleting "a" gives ["b",""], and the adapter is then rebuilt from
                // that list.
                photoList.remove(path);
                photoList.remove("");
                photoList.add("");
                photoAdapter.clear();
                photoAdapter.addAllAndNotify(photoList);
            }

            @Override
            protected void onAddPhotoClick() {

                super.onAddPhotoClick();
                // Mode 0 is the value the album option in onClick passes.
                takePhotoHelper.start(getTakePhoto(), 0);
            }

        };
        photoAdapter.addAll(photoList);
        photoGrid.setAdapter(photoAdapter);
    }

    /**
     * 获取问题类型
     */
    private String getTypeJson() {
        // Only category "1" contributes sub-types, in grid order; checking 1002 and 1003 yields
        // two maps with typeCode and typeText, while other categories serialize an empty list.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        if ("1".equals(problemType)) {
            for (int i = 0; i < problemInfos.size(); i++) {
                ProblemFeedbackInfo info = problemInfos.get(i);
                if (info.isChecked()) {
                    Map<String, String> map = new HashMap<String, String>(2);
                    map.put("typeCode", info.getTag());
                    map.put("typeText", info.getName());
                    list.add(map);
                }
            }
        }
        return JsonUtils.toJson(list);
    }

    /**
     * 获取手机型号和系统版本
     */
    private String getDeviceInfo() {
        // If the package lookup throws, the version stays "" and the rest of the string is still
        // built.
        String version = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception doNotCare) {
            doNotCare.printStackTrace();
        }
        // The result is brand;model;API level;OS release;app version, joined by semicolons.
        return new StringBuffer().append(Build.BRAND) // 手机品牌
                .append(";").append(Build.MODEL) // 手机型号
                .append(";").append(Build.VERSION.SDK_INT)// API 等级
                .append(";").append(Build.VERSION.RELEASE)// 系统版本
                .append(";").append(version)
                .toString();
    }

    /**
     * 华为/荣耀机型的特殊处理
     */
    private void requestHuaweiPermission() {
        // The manufacturer is compared in lower case against "huawei" and "honor", and the log
        // upload starts only if NFC is also supported.
        if ((Build.MANUFACTURER.toLowerCase().equals("huawei") || Build.MANUFACTURER.toLowerCase().equals("honor"))
                && NfcHelper.getInstance().isNfcSupported(this)) {
            LogUploadStarter.startLogUpload(this);
        }
    }

    /**
     * 更新提交按钮的状态
     */
    public void updateSubmitButton() {
        // 根据edittext是否输入内容来判断按钮状态， 1，文本内容为空禁用按钮，2， 文本内容不为空，启用按钮
        if (TextUtils.isEmpty(descriptionEdit.getText()) || TextUtils.isEmpty(problemType)) {
            // Disabled when either the description or problemType is empty.
            ViewUtils.disableButton(submitButton);
        } else {
            ViewUtils.setButtonEnabled(submitButton, true);
        }
    }

    /**
     * 取消其他问题的选择状态
     */
    public void uncheckAllProblems() {
        // Clears every sub-type flag, so returning to category 1 starts with nothing checked.
        for (int i = 0; i < problemInfos.size(); i++) {
            problemInfos.get(i).setChecked(false);
        }
        problemAdapter.notifyDataSetChanged();
    }

    private void showSubmitFailDialog() {

        // Shows a fail status for 1000 ms and leaves the activity open.
        if (loadingDialog == null) {
            loadingDialog = new StatusDialog(this);
        }
        loadingDialog.setStatus(LoadingStatus.SUBMIT_FAIL);
        loadingDialog.show();
        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                loadingDialog.dismiss();
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // The three boxes behave like a radio group: checking one unchecks the other two and sets
        // problemType, while unchecking the clicked box sets problemType to "".
        int id = v.getId();
        if (id == R.id.iv_check1) {
            if (checkBox1.isChecked()) {
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                problemType = "1";
            } else {
                problemType = "";
            }
            updateSubmitButton();
        } else if (id == R.id.iv_check2) {
            // Any click on box 2 or 3 clears the sub-type selection; clicks on box 1 keep it.
            previousTypes.clear();
            uncheckAllProblems();
            if (checkBox2.isChecked()) {
                checkBox1.setChecked(false);
                checkBox3.setChecked(false);
                problemType = "2";
            } else {
                problemType = "";
            }
            updateSubmitButton();
        } else if (id == R.id.iv_check3) {
            previousTypes.clear();
            uncheckAllProblems();
            if (checkBox3.isChecked()) {
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                problemType = "3";
            } else {
                problemType = "";
            }
            updateSubmitButton();
        } else if (id == R.id.iv_add_picture) {
            // The dialog offers the camera (mode 1) or the album (mode 0); both use the full
            // screen size without cropping.
            pictureDialog = DialogUtils.createChangeIconDialog(this, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // 拍照
                    takePhotoHelper.setCrop(false)
                            .setSize(DisplayUtils.getScreenWidth(getActivity()), DisplayUtils.getScreenHeight(getActivity()))
                            .start(getTakePhoto(), 1);
                    pictureDialog.dismiss();
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // 选择图片
                    takePhotoHelper.setCrop(false)
                            .setSize(DisplayUtils.getScreenWidth(getActivity()), DisplayUtils.getScreenHeight(getActivity()))
                            .setLimit(3 - selectedImages.size())
                            .start(getTakePhoto(), 0);
                    pictureDialog.dismiss();
                }
            });
            pictureDialog.show();
        }

    }

    /**
     * 当从相册或照相结果显示照片
     */
    @Override
    public void takeSuccess(TResult result) {
        // All new images are appended before thumbnails are built, so visibility is judged on the
        // final count; reaching three hides the add button.
        final ArrayList<TImage> images = result.getImages();
        selectedImages.addAll(images);
        for (int i = 0; i < images.size(); i++) {
            if (selectedImages.size() == 3) {
                addPictureView.setVisibility(View.GONE);
            } else {
                addPictureView.setVisibility(View.VISIBLE);
            }
            pictureLayout.addView(createPhotoItem(images.get(i).getCompressPath()));

        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed capture or pick only shows the message and leaves selectedImages unchanged.
        showToast(msg);
    }

    @Override
    public int getPresenter() {
        // Returns the layout resource id of the feedback screen.
        return R.layout.activity_cs_questionfeedback;
    }
}
