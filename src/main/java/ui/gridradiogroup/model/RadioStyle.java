/*
 * Holds sizes and colors for a GridRadioButton and builds its rounded-rectangle backgrounds for
 * the checked and unchecked states. Values start from initDefaults and can be changed through the
 * setters. Each create call builds a new GradientDrawable from the current values, so later setter
 * calls do not change drawables already built. The context is kept only for dp-to-px conversion.
 */
package ui.gridradiogroup.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.obrinor.justgo.lib.utils.DisplayUtils;

public class RadioStyle {
    /** 描边宽度，单位 DP */
    private float strokeWidth;
    /** 圆角半径 */
    private float cornerRadius;

    /**
     * GridRadioButton passes this to TextView.setTextSize(float), which reads it as sp.
     */
    private int textSize;

    /**
     * In dp, converted to px by GridRadioButton before it calls setHeight.
     */
    private int height;

    private int selectedTextColor;

    private int selectedFill;

    private int selectedStroke;

    /**
     * Fill and stroke of the unchecked background built by createUnselectedDrawable.
     */
    private int unselectedFill;
    private int unselectedStroke;
    /**
     * Text color for the default state, which is neither pressed nor checked.
     */
    private int normalTextColor;

    private Context context;
    public RadioStyle(Context ctx){
        this.context = ctx;
        initDefaults();
    }

    /**
     * Defaults are a 1dp stroke, 5dp corners, text size 14 and 33dp height. One accent color is
     * used for the selected fill, both strokes and the unchecked text, with white for the selected
     * text and the unchecked fill.
     */
    private void initDefaults() {
        strokeWidth = 1f;
        cornerRadius = 5f;
        textSize = 14;
        height = 33;
        selectedFill = Color.parseColor("#008db5");
        selectedTextColor = Color.WHITE;
        selectedStroke = Color.parseColor("#008db5");
        normalTextColor =  Color.parseColor("#008db5");
        unselectedFill = Color.WHITE;
        unselectedStroke = Color.parseColor("#008db5");
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUnselectedFill(int unselectedFill) {
        this.unselectedFill = unselectedFill;
    }

    public void setUnselectedStroke(int unselectedStroke) {
        this.unselectedStroke = unselectedStroke;
    }

    public int getUnselectedFill() {
        return unselectedFill;
    }

    /**
     * Stroke width and corner radius are converted from dp at the context's density. For example,
     * a 1dp stroke becomes 2px at density 2.
     */
    public GradientDrawable createUnselectedDrawable() {
        GradientDrawable unselectedShape = new GradientDrawable();
        unselectedShape.setShape(GradientDrawable.RECTANGLE);
        unselectedShape.setColor(unselectedFill);
        unselectedShape.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadius));
        unselectedShape.setStroke(DisplayUtils.dpToPx(context, strokeWidth), unselectedStroke);
        return unselectedShape;
    }


    public void setSelectedStroke(int selectedStroke) {
        this.selectedStroke = selectedStroke;
    }

    public int getHeight() {
        return height;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setSelectedFill(int selectedFill) {
        this.selectedFill = selectedFill;
    }

    public int getUnselectedStroke() {
        return unselectedStroke;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public int getSelectedFill() {
        return selectedFill;
    }

    public int getSelectedStroke() {
        return selectedStroke;
    }

    /* 创建选中状态的背景 */
    public GradientDrawable createSelectedDrawable() {
        GradientDrawable selectedShape = new GradientDrawable();
        selectedShape.setShape(GradientDrawable.RECTANGLE);
        selectedShape.setColor(selectedFill);
        selectedShape.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadius));
        selectedShape.setStroke(DisplayUtils.dpToPx(context, strokeWidth), selectedStroke);
        return selectedShape;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextSize() {
        return textSize;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
