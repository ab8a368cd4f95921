/*
 * Fragment counterpart of TitleActivity. onCreateView inflates the same title layout, hides the
 * back button, adds the subclass content, applies backgrounds and then calls onInit. onCreate and
 * onCreateView are final, so subclasses customise only through the hooks. The host is kept as a
 * BaseActivity, and the view-related methods work only after onCreateView has run.
 */
package app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.weconexbaselibrary.R;

public abstract class TitleFragment extends Fragment {

	/**
	 * Set in onCreate by casting the host, which throws ClassCastException unless the fragment is
	 * attached to a BaseActivity.
	 */
	protected BaseActivity activity;
	protected View rootView;
	protected View rootLayout;
	protected View titleLayout;
	private TextView titleText;
	private ImageView backButton;
	private LinearLayout contentLayout;

	/**
	 * 获取页面布局
	 * @return
	 */
	int getLayoutResId() {
		return R.layout.twy_abs_title_layout;
	}

	/**
	 * 子类定义此抽象方法返回子类界面的View ID，此方法在onCreateView中被调用
	 *
	 * @return
	 */
	public abstract Integer getContentLayoutId();

	/**
	 * 初始化子类，在onCreateView中执行
	 */
	protected void onInit() {
		// 留给子类实现
	}

	/**
	 * 设置TitleText颜色
	 *
	 * @param titleTextColor
	 */
	public void setTitleTextColor(int titleTextColor) {
		// Takes a color value that is passed straight to setTextColor, not a resource id.
		titleText.setTextColor(titleTextColor);
	}

	/**
	 * 背景颜色
	 *
	 * @return
	 */
	protected int getRootBackgroundColor() {
		return R.color.twy_root_view_color;
	}

	/**
	 * 返回标题部分的颜色
	 *
	 * @return
	 */
	protected int getTitleBarBackgroundColor() {
		return R.color.twy_top_title_color;
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read in onCreate, while the fragment is attached, so activity is set before onCreateView
		// and createTitleText use it.
		this.activity = (BaseActivity) super.getActivity();
	}

	@Nullable
	@Override
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a container; rootView is returned at the end, and setTitleRightView
		// searches inside it.
		rootView = inflater.inflate(getLayoutResId(), null);
		rootLayout = rootView.findViewById(R.id.twy_root_layout);
		titleLayout = rootView.findViewById(R.id.twy_top_title_layout);
		titleText = (TextView) rootView.findViewById(R.id.twy_top_title_text);
		backButton = (ImageView) rootView.findViewById(R.id.twy_top_title_back);
		// Hidden by default in fragments; getBackButton lets a subclass show it and attach its own
		// listener.
		backButton.setVisibility(View.GONE);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.twy_content_layout);
		// 添加内容部分
		if (getContentLayoutId() != null) {
			contentLayout.setVisibility(View.VISIBLE);
			View contentView = inflater.inflate(getContentLayoutId(), null);
			contentLayout.addView(contentView);
		}

		rootLayout.setBackgroundResource(getRootBackgroundColor());
		titleLayout.setBackgroundResource(getTitleBarBackgroundColor());

		// Runs after the backgrounds and content are set, just before the view is returned.
		onInit();
		return rootView;
	}

	/**
	 * 设置Title的文字内容
	 *
	 * @param title
	 */
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	/**
	 * 返回标题栏返回按钮，可方便设置返回图标or设置返回事件
	 *
	 * @return
	 */
	public ImageView getBackButton() {
		return backButton;
	}

	/**
	 * 创建标题栏右边的文字控件
	 *
	 * @param text
	 * @return
	 */
	protected TextView createTitleText(String text) {
		// Uses the host activity as the context, so onCreate must have run first.
		TextView textView = new TextView(activity);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		textView.setGravity(Gravity.CENTER);
		textView.setClickable(true);
		textView.setTextColor(getResources().getColorStateList(R.color.twy_white_text_selector));
		textView.setText(text);
		return textView;
	}

	public void setTitle(int titleId) {
		titleText.setText(getResources().getString(titleId));
	}

	/**
	 * 添加标题栏右边视图
	 * 
	 * @param titleRightView
	 */
	public void setTitleRightView(View titleRightView) {
		// Searches within rootView, so this works only after onCreateView; earlier calls throw
		// NullPointerException.
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.twy_top_title_right_layout);
		layout.removeAllViews();
		if (titleRightView != null) {
			layout.addView(titleRightView);
		}
	}
}
