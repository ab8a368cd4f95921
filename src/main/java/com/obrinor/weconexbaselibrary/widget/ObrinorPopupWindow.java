/*
 * Popup window built through Builder that wraps the caller's body view in an inflated frame with a
 * title and a close button. show dims the whole activity window and places the popup at the bottom
 * center. Every dismissal, from the close button or the window itself, restores the window alpha
 * and then calls the optional dismiss listener.
 */
package com.obrinor.weconexbaselibrary.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrinor.weconexbaselibrary.R;

/**
 * 此popupWindow需要设置show()方法必须设置Anchor参数
 */
public class ObrinorPopupWindow {

  /**
   * 该窗体标题
   */
  private TextView titleView;

  /**
   * 该窗体主体内容
   */
  private View contentView;

  /**
   * 弹出框显示的activity
   */
  private Activity activity;

  /**
   * 弹出框
   */
  private PopupWindow popupWindow;

  /**
   * 关闭回调函数
   */
  private DismissListener dismissListener;

  /**
   * 自身变量
   */
  private ObrinorPopupWindow self = this;

  /**
   * 设置关闭后的回调事件
   *
   * @param dismissListener 关闭回调事件
   */
  public void setDismissListener(DismissListener dismissListener) {

    // Can be set after build, because the dismiss handler reads this field when dismissal happens.
    this.dismissListener = dismissListener;
  }

  /**
   * Only Builder.build calls this. The field contentView is the inflated frame, while the
   * parameter contentView is the caller's body, which is placed inside the frame.
   */
  private ObrinorPopupWindow(Activity activity, View contentView, int width, int height,
      String title) {
    this.activity = activity;
    // Inflated with no parent so the frame becomes the popup's root view.
    this.contentView =
        LayoutInflater.from(this.activity).inflate(R.layout.obrinor_popup_window, null);
    titleView = (TextView) this.contentView.findViewById(R.id.obrinor_popup_window_title);
    // 设置标题
    this.setTitle(title);
    LinearLayout contentLayout =
        (LinearLayout) this.contentView.findViewById(R.id.obrinor_popup_window_content);
    // 设置主体
    contentLayout.addView(contentView);
    // 关闭按钮
    this.contentView.findViewById(R.id.obrinor_popup_window_close)
        .setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            // 关闭pop
            self.dismiss();
          }
        });
    // The final true makes the popup focusable so views in the body can take keyboard input.
    popupWindow = new PopupWindow(this.contentView, width, height, true);
    // A soft keyboard may open for fields in the body, and the window resizes to stay above it.
    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

      // 在dismiss中恢复透明度
      @Override
      public void onDismiss() {

        // Undoes the dimming from show before the caller's listener runs, whatever closed the
        // popup.
        self.setBackgroundAlpha(1f);
        if (self.dismissListener != null) {
          // 执行关闭回调
          self.dismissListener.onDismiss();
        }
      }
    });
    ColorDrawable cd = new ColorDrawable(0xb0000000);
    popupWindow.setBackgroundDrawable(cd);
    popupWindow.setAnimationStyle(R.style.obrinor_popup_window_anim_style);
  }

  /**
   * 获取关闭方法
   *
   * @return 关闭方法
   */
  public DismissListener getDismissListener() {

    return dismissListener;
  }

  // 在显示popupWindow的时候做背景透明处理
  public void show(View mainView) {

    // Dims the activity window to 0.6; the dismiss handler sets it back to 1.
    self.setBackgroundAlpha(0.6f);

    // mainView supplies the window to attach to; the popup sits at the bottom center with no
    // offset.
    popupWindow.showAtLocation(mainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

  /**
   * 设置标题
   *
   * @param title 标题
   */
  public void setTitle(String title) {

    this.titleView.setText(title);
  }

  /**
   * 关闭弹出框
   *
   * @see PopupWindow#dismiss()
   */
  public void dismiss() {

    // Triggers the dismiss handler set in the constructor, which restores alpha and calls the
    // listener.
    popupWindow.dismiss();
  }

  // 设置透明度
  private void setBackgroundAlpha(float bgAlpha) {
    // Changes the alpha of the host activity's whole window.
    WindowManager.LayoutParams lp = activity.getWindow()
        .getAttributes();
    lp.alpha = bgAlpha;
    activity.getWindow()
        .setAttributes(lp);
  }

  public interface DismissListener {
    void onDismiss();
  }

  /**
   * 根据Id获取控件
   *
   * @param id 控件Id
   * @return 控件实例
   */
  public View findViewById(int id) {
    // Searches the frame, so this finds views in the caller's body as well as the title and close
    // button.
    return contentView.findViewById(id);
  }

  /**
   * Collects the arguments for the popup. Width defaults to MATCH_PARENT and height to
   * WRAP_CONTENT. The activity and content view must be set before build, or building fails when
   * inflating or adding the body.
   */
  public static class Builder {

    private View contentView;
    private Activity activity;
    private int width;
    private int height;
    private String title;

    /**
     * 创建WeconexPopupWindow的建造者
     */
    public Builder() {
      // Activity, content view and title stay null here until their setters are called.
      width = LinearLayout.LayoutParams.MATCH_PARENT;
      height = LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * @see #Builder(Activity, View, int, int)
     */
    public Builder(Activity activity, View contentView) {

      this(activity, contentView, LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * ObrinorPopupWindow的建造者构造函数
     *
     * @param activity    popupWindow显示的基于的activity
     * @param contentView popupWindow中的主体内容
     * @param width       popupWindow的宽度
     * @param height      popupWindow的高度
     */
    public Builder(Activity activity, View contentView, int width, int height) {

      this.activity = activity;
      this.contentView = contentView;
      this.width = width;
      this.height = height;
    }

    /**
     * 设置标题
     *
     * @param title popupWindow的标题名称
     */
    public Builder setTitle(String title) {

      this.title = title;
      return this;
    }

    /**
     * 设置主体控件
     *
     * @param contentView popupWindow中的主体内容
     */
    public Builder setContentView(View contentView) {

      this.contentView = contentView;
      return this;
    }

    /**
     * 设置关联的activity
     *
     * @param activity popupWindow显示的基于的activity
     */
    public Builder setActivity(Activity activity) {

      this.activity = activity;
      return this;
    }

    /**
     * 设置弹出框的宽
     *
     * @param width 宽度
     */
    public Builder setWidth(int width) {

      this.width = width;
      return this;
    }

    /**
     * 设置弹出框高
     *
     * @param height 弹出框高
     */
    public Builder setHeight(int height) {

      this.height = height;
      return this;
    }

    /**
     * 构建WeconexPopupWindow对象
     *
     * @return 弹出框对象
     */
    public ObrinorPopupWindow build() {
      // Each call creates a new popup; the body view gets a parent, so the same view cannot be
      // passed to a second build.
      return new ObrinorPopupWindow(activity, contentView, width, height, title);
    }
  }
}
