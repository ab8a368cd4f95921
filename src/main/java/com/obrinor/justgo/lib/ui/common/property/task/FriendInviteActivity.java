/*
 * Lets the user invite friends and see who has registered through them. initData calls initViews,
 * which wires the buttons, builds the friend list adapter over the referees list and starts
 * loadReferees to fill the list and the friend count. The invite button asks the server for an
 * invite URL, checks storage permissions on API 23 and above, and then hands the URL to the UMeng
 * share operator. A completed share is reported back to the server and a result dialog is shown.
 * The rule link fetches rule text and shows it in a dialog that is built once and reused, and
 * activity results and teardown are forwarded to UMShareAPI for the share flow.
 */
package com.obrinor.justgo.lib.ui.common.property.task;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.UMengOperator;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.entity.params.ActiveRuleParam;
import com.obrinor.justgo.lib.entity.params.AppShareParam;
import com.obrinor.justgo.lib.entity.result.ActiveRuleResult;
import com.obrinor.justgo.lib.entity.result.InviteURLResult;
import com.obrinor.justgo.lib.entity.result.QueryRefereeListResult;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 */
public class FriendInviteActivity extends BaseThemeActivity {

    /**
     * Built on the first showRuleDialog call and kept for the life of the activity, so the rule
     * text it shows is fixed after that first call.
     */
    Dialog            ruleDialog;
    /**
     * Handed to the adapter's constructor; loadReferees appends into this same list and then
     * notifies the adapter, so the field must keep pointing at this list.
     */
    List<QueryRefereeListResult.QueryReferee> referees = new ArrayList<>();
    BaseQuickAdapter  inviteAdapter;
    TextView            friendCountView;
    /**
     * No-data view from the layout; hidden once a successful load leaves the list non-empty.
     */
    TextView            emptyView;
    private String            inviteCode = "";

    /**
     * 获取活动规则
     */
    private void loadActiveRule() {
        // The type value is sent as given; on success the response's title and rule go to
        // showRuleDialog, and both error paths only toast the message.
        ActiveRuleParam activeRuleParam = new ActiveRuleParam();
        activeRuleParam.setType("3");
        ServiceFactory.create(ApiService.class).queryActiveRule(true, this, activeRuleParam, new ErrorCallback<ActiveRuleResult>() {
            @Override
            public void onError(int code, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(ActiveRuleResult response) {
                showRuleDialog(response.getTitle(), response.getRule());
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(message);
            }
        });
    }

    /**
     * 邀请好友
     */
    private void inviteFriend() {
        // An empty Object is sent as the request body. Server errors and transport failures both
        // end in the same SHARE_FAILED dialog, posted through runOnUiThread because it touches
        // views.
        ServiceFactory.create(ApiService.class).queryInviteUrl(true, this, new Object(), new ErrorCallback<InviteURLResult>() {

            @Override
            public void onError(int code, String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultDialog resultDialog = new ResultDialog(FriendInviteActivity.this);
                        resultDialog.showAutoDismiss(OperationResult.SHARE_FAILED);
                    }
                });
            }

            @Override
            public void onFailure(String message, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultDialog resultDialog = new ResultDialog(FriendInviteActivity.this);
                        resultDialog.showAutoDismiss(OperationResult.SHARE_FAILED);
                    }
                });
            }

            @Override
            public void onSuccess(InviteURLResult response) {

                //检查权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    shareInvite(response);
                } else {
                    // Both storage read and write must be granted before sharing; if either is
                    // missing, the request is made with code 1 and sharing does not start from
                    // this callback.
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    //判断是否拥有权限
                    if (PermissionHelper.hasAllPermissions(FriendInviteActivity.this, permissions)) {
                        shareInvite(response);
                    } else {
                        //进行权限请求
                        PermissionHelper.requestPermissions2(FriendInviteActivity.this, permissions, 1);
                    }
                }

            }
        });

    }

    /**
     * Every view is looked up here, so this needs the content layout in place. It ends by starting
     * the referee load, so the adapter and views exist before any result arrives.
     */
    private void initViews() {
        emptyView = findViewById(R.id.tv_no_data);

        findViewById(R.id.btnInvite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFriend();
            }
        });

        findViewById(R.id.tvActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadActiveRule();
            }
        });

        findViewById(R.id.ll_base_fragment).setBackgroundResource(R.mipmap.earn_friend_bg_one2);

        friendCountView = (TextView) findViewById(R.id.tvFriend);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvFriends = (RecyclerView) findViewById(R.id.rvFriend);
        // Rows use item_friend. convert is left empty and binding happens in b, which reads the
        // row straight from mData by position.
        inviteAdapter = new BaseQuickAdapter<QueryRefereeListResult.QueryReferee, BaseViewHolder>(R.layout.item_friend, referees) {
            @Override
            protected void convert(BaseViewHolder helper, QueryRefereeListResult.QueryReferee queryReferee) {

            }

            @Override
            public void b(BaseViewHolder helper, int position) {
                // The phone number is set as is; the raw register time is passed to
                // DateUtils.formatDate with the given pattern.
                QueryRefereeListResult.QueryReferee referee = mData.get(position);
                helper.setText(R.id.tvPhone, referee.getMobileNum());
                String registerTime = referee.getRegisterTime();
                helper.setText(R.id.tvTime, DateUtils.formatDate(registerTime, "yyyy-MM-dd HH:mm:ss"));
            }
        };
        // The custom manager sizes the RecyclerView from the summed size of its rows instead of
        // keeping within the given bounds.
        rvFriends.setLayoutManager(new AutoLinearLayoutManager(this));
        rvFriends.setAdapter(inviteAdapter);
        rvFriends.setFocusable(false);
        loadReferees();
    }

    /**
     * Called once, from initViews; each success appends, so a second call would add the rows
     * again. Errors and failures leave the list, the empty view and the count as they were.
     */
    private void loadReferees() {
        ServiceFactory.create(ApiService.class).queryRefereeList(false, this, new Object(), new ErrorCallback<QueryRefereeListResult>() {

            @Override
            public void onError(int code, String errorMessage) {
            }

            @Override
            public void onSuccess(QueryRefereeListResult queryRefereeListResult) {
                // A null list from the server changes nothing, leaving the empty view in its
                // layout state.
                if (queryRefereeListResult.getCustomerInfoDTOList() != null) {
                    referees.addAll(queryRefereeListResult.getCustomerInfoDTOList());
                    if(referees !=null && !referees.isEmpty()) {
                        emptyView.setVisibility(View.GONE);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    inviteAdapter.notifyDataChanged();
                    // Shows the total held in the list, e.g. 3 referees show "3".
                    friendCountView.setText("" + referees.size() + "");
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the UMeng share SDK can finish the share started in shareInvite.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees what UMShareAPI holds for this activity once the screen is gone.
        UMShareAPI.get(this).release();
    }

    @Override
    protected Integer getTopTitleColor() {
        return R.color.friend;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_firend_invite;
    }

    /**
     * Text and window size are set only while the dialog is being built, so later calls re-show
     * the first rule. The width is the screen width minus 45dp, e.g. a 1080px screen at density 3
     * gives 1080 - 135 = 945px, centred.
     */
    private void showRuleDialog(String title, String rule) {
        if (ruleDialog == null) {
            ruleDialog = new Dialog(this, R.style.style_no_title);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_activity_rule, null, false);
            ruleDialog.setContentView(inflate);
            inflate.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ruleDialog.dismiss();
                }
            });
            TextView content = (TextView) inflate.findViewById(R.id.tv_rule);
            content.setText(rule);
            Window window = ruleDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(45.0F);
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        ruleDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * 分享邀请
     */
    private void shareInvite(final InviteURLResult inviteURLResult) {
        // The invite id is the text after the last slash, e.g. a/b/ab12 gives ab12; a URL with no
        // slash gives the whole URL, because lastIndexOf returns -1 and the substring starts at 0.
        String inviteURL = inviteURLResult.getInviteURL();
        final String inviteId = inviteURL.substring(inviteURL.lastIndexOf("/") + 1, inviteURL.length());
        // Shares the full URL with the share icon, a fixed title and a fixed message; the listener
        // handles completion, error and cancel.
        UMengOperator.getShareOperator().share(this, R.mipmap.share_icon, inviteURLResult.getInviteURL(),
                "您的好友发来消息：",
                "用【乐途】抢到了公共交通优惠券，你也快来抢吧！", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Maps the platform to the reported share type: WEIXIN gives 3,
                        // WEIXIN_CIRCLE 2, SINA 1, and any other platform keeps the default 1.
                        // Each later line overrides only on an exact name match.
                        String shareType = platform.name().equals("WEIXIN") ? "3" : "1";
                        shareType = platform.name().equals("WEIXIN_CIRCLE") ? "2" : shareType;
                        shareType = platform.name().equals("SINA") ? "1" : shareType;

                        AppShareParam appShareParam = new AppShareParam();
                        appShareParam.setInviteID(inviteId);
                        appShareParam.setShareType(shareType);
                        // The report is sent without waiting; the success dialog below is shown
                        // whatever the report returns.
                        ServiceFactory.create(ApiService.class).reportAppShare(false, FriendInviteActivity.this, appShareParam, new ErrorCallback<Object>() {

                            @Override
                            public void onError(int code, String errorMessage) {

                            }

                            @Override
                            public void onSuccess(Object o) {

                            }

                            @Override
                            public void onFailure(String message, Exception e) {

                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultDialog resultDialog = new ResultDialog(FriendInviteActivity.this);
                                resultDialog.showAutoDismiss(OperationResult.SHARE_SUCESS);
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Share errors show the same SHARE_FAILED dialog as a failed URL request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultDialog resultDialog = new ResultDialog(FriendInviteActivity.this);
                                resultDialog.showAutoDismiss(OperationResult.SHARE_FAILED);
                            }
                        });

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        // A cancelled share only logs; no dialog is shown and nothing is reported.
                        Logger.logError("TAG", "onCancel");
                    }
                });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Hides the base toolbar underline before the views are wired.
        toolbarUnderline.setVisibility(View.GONE);
        initViews();
    }

    /**
     * 自适应LinearLayoutManager
     */
    public class AutoLinearLayoutManager extends LinearLayoutManager {

        /**
         * Scratch output of measureChild, reused for every item: [0] is the width plus left and
         * right margins, [1] is the height plus top and bottom margins.
         */
        private int[] mMeasuredDimension = new int[2];

        public AutoLinearLayoutManager(Context context) {
            super(context);
        }

        public AutoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Adds up item sizes along the orientation and takes the cross size from the first item.
         * An EXACTLY spec replaces the total, while AT_MOST and UNSPECIFIED keep it even when it
         * exceeds the given size. Example: vertical with three rows of 120px each, AT_MOST 300
         * gives height 360 and EXACTLY 300 gives 300. With no items both sizes are 0 unless the
         * spec is EXACTLY.
         */
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            final int widthMode = View.MeasureSpec.getMode(widthSpec);
            final int heightMode = View.MeasureSpec.getMode(heightSpec);
            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            final int heightSize = View.MeasureSpec.getSize(heightSpec);
            int width = 0;
            int height = 0;
            for (int i = 0; i < getItemCount(); i++) {
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View
                        .MeasureSpec.UNSPECIFIED), mMeasuredDimension);
                if (getOrientation() == RecyclerView.HORIZONTAL) {
                    width = width + mMeasuredDimension[0];
                    if (i == 0) {
                        height = mMeasuredDimension[1];
                    }
                } else {
                    height = height + mMeasuredDimension[1];
                    if (i == 0) {
                        width = mMeasuredDimension[0];
                    }
                }
            }
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
                default:
                    break;
            }
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
                default:
                    break;
            }
            setMeasuredDimension(width, height);
        }

        /**
         * Takes a view from the recycler and measures it against the given specs, less the
         * manager's padding, using the view's own layout params. It writes the margin-inclusive
         * size into measuredDimension and then returns the view to the recycler. Any exception is
         * printed, and the array keeps its previous values.
         */
        private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), lp.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), lp.height);

                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

                    recycler.recycleView(view);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
