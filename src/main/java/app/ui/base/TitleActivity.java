/*
 * Base activity that builds a shared title-bar layout, inflates the subclass content into it and
 * then hands over to onInit. onCreate is final: BaseActivity setup runs first, then the layout
 * from getLayoutResId() is set and its views are looked up. The back button is then wired to
 * onBackClicked, the content from getContentLayoutId() is added and backgrounds are applied, and
 * only then does onInit run. The title and right-view setters rely on those lookups, so they work
 * only after onCreate.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.weconexbaselibrary.R;

/**
 * 标题页
 *
 */
public abstract class TitleActivity extends BaseActivity {
	
	/**
	 * These view fields stay null until onCreate sets the layout; the setTitle overrides throw
	 * NullPointerException if called before that.
	 */
	private TextView titleText;
	private RelativeLayout titleLayout;
	private ImageView backButton;
	private View rootLayout;
	private LinearLayout contentLayout;

	/**
	 * 返回标题部分的颜色
	 * 
	 * @return
	 */
	protected int getTitleBarBackgroundColor() {
		return R.color.twy_top_title_color;
	}
	
	/**
	 * 获取页面布局
	 * @return
	 */
	int getLayoutResId() {
		// Package-private, so only classes in this package can override it; any replacement layout
		// must carry the same view ids that onCreate looks up.
		return R.layout.twy_abs_title_layout;
	}
	
	/**
	 * 初始化子类，在onCreate中执行
	 */
	protected void onInit(Bundle savedInstanceState) {
		// 留给子类实现
	}
	
	/**
	 * A null return adds nothing to the content area.
	 */
	public abstract Integer getContentLayoutId();
	
	/**
	 * 设置标题栏右边的文字内容，如果想设置其它内容，请使用{@link #setTopTitleRightView}方法
	 * 
	 * @param rightText
	 * @param clickListener
	 */
	public void addTitleRightButton(String rightText, View.OnClickListener clickListener) {
		View view = createTitleText(rightText);
		view.setOnClickListener(clickListener);
		setTopTitleRightView(view);
	}

	/**
	 * 设置TitleText颜色
	 *
	 * @param titleTextColor
	 */
	protected void setTitleTextColor(int titleTextColor) {
		// Takes a color resource id and resolves it, unlike TitleFragment.setTitleTextColor, which
		// takes a color value.
		titleText.setTextColor(getResources().getColor(titleTextColor));
	}

	/**
	 * 返回点击事件
	 */
	protected void onBackClicked() {
		finish();
	}

	/**
	 * 创建标题栏右边的文字控件
	 * @param text
	 * @return
	 */
	protected TextView createTitleText(String text) {
		TextView textView = new TextView(this);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		textView.setGravity(Gravity.CENTER);
		textView.setClickable(true);
		textView.setTextColor(getResources().getColorStateList(R.color.twy_white_text_selector));
		textView.setText(text);
		return textView;
	}

	/**
	 * 背景颜色
	 * @return
	 */
	protected int getRootBackgroundColor() {
		return R.color.twy_root_view_color;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// BaseActivity.onCreate must run first because it requests the no-title feature and
		// creates the delegate before any content is set.
		super.onCreate(savedInstanceState);
		super.setContentView(getLayoutResId());
		rootLayout = findViewById(R.id.twy_root_layout);
		titleText = (TextView) findViewById(R.id.twy_top_title_text);
		backButton = (ImageView) findViewById(R.id.twy_top_title_back);
		titleLayout = (RelativeLayout) findViewById(R.id.twy_top_title_layout);
		contentLayout = (LinearLayout) findViewById(R.id.twy_content_layout);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackClicked();
			}
		});
		// The content is inflated without a parent and appended to contentLayout, which is made
		// visible only when there is content.
		if (getContentLayoutId() != null) {
			contentLayout.setVisibility(View.VISIBLE);
			View contentView = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
			contentLayout.addView(contentView);
		}

		rootLayout.setBackgroundResource(getRootBackgroundColor());
		titleLayout.setBackgroundResource(getTitleBarBackgroundColor());
		// Runs last, so subclasses see every view field set and the content already attached.
		onInit(savedInstanceState);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		titleText.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		titleText.setText(getResources().getString(titleId));
	}
	
	/**
	 * 添加标题栏右边视图
	 * 
	 * @param titleRightView
	 */
	public void setTopTitleRightView(View titleRightView) {
		// Clears earlier children first, so each call replaces the right-hand view; passing null
		// just empties it.
		LinearLayout layout = (LinearLayout) findViewById(R.id.twy_top_title_right_layout);
		layout.removeAllViews();
		if (titleRightView != null) {
			layout.addView(titleRightView);
		}
	}

	public ImageView getBackButton() {
		return backButton;
	}
}
