/*
 * A RadioButton with no round indicator, styled from a RadioStyle so that pressed or checked
 * buttons show the selected colors and background, and all other states show the unselected ones.
 * Subclasses can override getRadioSelectArgs to supply another style and onInitExtra for extra
 * setup. Both run inside the constructor through initStyle, so subclass fields are not yet
 * initialized when these overrides run.
 */
package ui.gridradiogroup.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;

import ui.gridradiogroup.model.RadioStyle;
import com.obrinor.justgo.lib.utils.DisplayUtils;

public class GridRadioButton extends RadioButton {
    private RadioStyle style;

    public GridRadioButton(Context context) {
        this(context,true);
    }

    private void initStyle() {
        style = getRadioSelectArgs();
        // A drawable with a null bitmap draws nothing, which hides the indicator.
        setButtonDrawable(new BitmapDrawable((Bitmap)null)); //去掉RadioButton自带的圆形按钮
        // The selector and color list take the first entry that matches, so the empty catch-all
        // set must stay last.
        int[][] states = new int[][]{
                new int[]{ android.R.attr.state_pressed },
                new int[]{ android.R.attr.state_checked },
                new int[]{ }
        };
        int[] colors = new int[]{
                style.getSelectedTextColor(),
                style.getSelectedTextColor(),
                style.getNormalTextColor()
        };
        ColorStateList csl = new ColorStateList(states, colors);
        setTextColor(csl);

        StateListDrawable bgStateListDrawable = new StateListDrawable();
        bgStateListDrawable.addState(states[0], style.createSelectedDrawable());
        bgStateListDrawable.addState(states[1], style.createSelectedDrawable());
        bgStateListDrawable.addState(states[2], style.createUnselectedDrawable());
        setBackgroundDrawable(bgStateListDrawable); //选定背景
        setGravity(Gravity.CENTER);
        setTextSize(this.style.getTextSize()); //字大小
        setHeight(DisplayUtils.dpToPx(getContext(), this.style.getHeight()));
        onInitExtra(getContext());
    }

    protected void onInitExtra(Context context){
        // 子类可重写以做额外初始化
    }

    protected RadioStyle getRadioSelectArgs() {
        return new RadioStyle(getContext());
    }

    /**
     * Passing false leaves the button disabled and unclickable. The one-argument constructor
     * passes true.
     */
    public GridRadioButton(Context context, boolean enabled) {
        super(context);
        super.setEnabled(enabled);
        super.setClickable(enabled);
        initStyle();
    }
}
