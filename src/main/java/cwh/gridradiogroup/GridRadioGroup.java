/*
 * A RadioGroup that lays out its GridRadioButton children in a grid with a fixed column count and
 * equal margins, and reports the checked RadioItem to a listener. setRadioItems rebuilds the
 * children through the current RadioButtonFactory, and each button keeps its RadioItem as its tag.
 * onMeasure gives every child the same width and sizes the group from the row count. onLayout then
 * places full rows and the remainder row through layoutChild. Column count and margin come from
 * XML (defaults 4 and 12dp) or the setters, and columnNum must be positive because it is used as a
 * divisor.
 */
package cwh.gridradiogroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.obrinor.weconexbaselibrary.R;
import com.obrinor.weconexbaselibrary.input.Logger;

import ui.gridradiogroup.model.RadioItem;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import ui.gridradiogroup.view.GridRadioButton;

import java.util.ArrayList;
import java.util.List;

public class GridRadioGroup extends RadioGroup {
    private final static String TAG = "GridRadioGroup";

    private int columnNum;
    private int childMargin;
    private OnGridRadioCheckListener checkListener;
    private RadioButtonFactory customHandler;
    /**
     * Fallback used when no custom factory is set; it ignores index and item and returns a plain
     * GridRadioButton.
     */
    private RadioButtonFactory defaultHandler = new RadioButtonFactory() {
        @Override
        public GridRadioButton create(Context context, int index, RadioItem item) {
            return new GridRadioButton(context);
        }
    };

    public RadioButtonFactory getRadioButtonHandler() {
        return customHandler == null ? defaultHandler : customHandler;
    }

    public static interface RadioButtonFactory {
        GridRadioButton create(Context context, int index, RadioItem item);
    }

    public static interface OnGridRadioCheckListener {
        public void onRadioChecked(RadioItem item);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * With 10 children and 4 columns, remainder is 2 and column (the full-row count) is 2.
     * Children 0 to 7 fill rows 0 and 1, and index 10-2+j puts children 8 and 9 in row 2, columns
     * 0 and 1. Every child must be a GridRadioButton because of the casts.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 余数
        int remainder = getChildCount() % columnNum;
        // 整行数
        int column = getChildCount() / columnNum;
        Logger.logError(TAG, "=========1========= width:" + getMeasuredWidth() + ",height:" + getMeasuredHeight());
        // 布置整行子元素布局
        for (int i = 0; i < column; i++) {
            int startIndex = i * columnNum;
            for (int j = 0; j < columnNum; j++) {
                GridRadioButton child = (GridRadioButton)getChildAt(startIndex+j);
                layoutChild(child, j, i);
            }
        }

        // 布置余数部分
        for (int j = 0; j < remainder; j++) {
            int index = getChildCount() - remainder + j ;
            GridRadioButton child = (GridRadioButton)getChildAt(index);
            layoutChild(child, j, column );
        }
    }

    /**
     * Each child gets (width minus horizontal padding) / columnNum minus a margin on both sides.
     * For example, 1000px, no padding and a 12px margin gives 250-24=226px. Rows round up, so 10
     * children in 4 columns makes 3 rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量子元素，以方便尺寸计算
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childWidth = (widthSize-getPaddingLeft()-getPaddingRight())/columnNum - childMargin * 2;
        for (int i = 0; i < getChildCount(); i++) {
            GridRadioButton child = (GridRadioButton)getChildAt(i);
            child.setWidth(childWidth);
        }
        // 子元素的总行数
        int rows;
        // With no children the group measures 0x0, whatever the specs asked for.
        if (getChildCount() == 0)
        {
            heightSize = 0;
            widthSize = 0;
        }
        else
        {
            if (getChildCount() %columnNum ==0){
                rows = getChildCount()/columnNum;
            }else {
                rows = getChildCount()/columnNum + 1;
            }
            int childHeight = getChildAt(0).getMeasuredHeight();
            int childWidth1 = getChildAt(0).getMeasuredWidth();
            // exactly 充满此容器，wrap_content 自适应容器宽高
            if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY){
                widthSize = childWidth1 * columnNum + childMargin * 2 * columnNum + getPaddingLeft() +getPaddingRight();
                heightSize = childHeight * rows + childMargin * 2 * rows + getPaddingTop() + getPaddingBottom();
            }else if(heightMode == MeasureSpec.EXACTLY){
                if(widthMode != MeasureSpec.EXACTLY){
                    widthSize = childWidth1 * columnNum + childMargin * 2 * columnNum + getPaddingLeft() +getPaddingRight();
                }
            }else {
                heightSize = childHeight * rows + childMargin * 2 * rows + getPaddingTop() + getPaddingBottom();
            }
        }
        Logger.logError(TAG,"================== width:"+widthSize+",height:"+heightSize);
        setMeasuredDimension(widthSize,heightSize);
    }

    /** 设置横向，纵向之间的间距，单位 DP，默认 12 dp */
    public void setChildMargin(int childMargin) {
        this.childMargin = DisplayUtils.dpToPx(getContext(), childMargin);
    }

    /** 设置列数，默认 4列 */
    public void setColumnNum(int numColumns) {
        this.columnNum = numColumns;
    }

    public void setOnGridRadioCheckListener(OnGridRadioCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setRadioButtonHandler(RadioButtonFactory handler){
        this.customHandler = handler;
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.GridRadioGroup);
        columnNum = typedArray.getInteger(R.styleable.GridRadioGroup_columnNum, 4);
        childMargin = (int)
                typedArray.getDimension(R.styleable.GridRadioGroup_childMargin,
                        DisplayUtils.dpToPx(getContext(), 12));
        typedArray.recycle();
        // The grid listener is carried by RadioGroup's own OnCheckedChangeListener, so calling
        // setOnCheckedChangeListener again replaces it. The tag read here is the RadioItem stored
        // by createRadioButton.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkListener != null && getChildCount() != 0) {
                    GridRadioButton rb = (GridRadioButton) group.findViewById(group.getCheckedRadioButtonId());
                    // 清除选中时没有被选中的单选框
                    if (rb != null) {
                        checkListener.onRadioChecked((RadioItem) rb.getTag());
                    }
                }
            }
        });
    }


    /** 获取第 position 个单选框 */
    public GridRadioButton getRadioButton(int position) {
        // Returns null when position is outside the current children.
        return (GridRadioButton) getChildAt(position);
    }

    private GridRadioButton createRadioButton(int position, RadioItem item) {
        // 创建一个新的单选框，并赋值
        GridRadioButton child = getRadioButtonHandler().create(getContext(),position,item);
        child.setTag(item);
        child.setText(item.text);
        // The item id becomes the view id that RadioGroup and findViewById use. With duplicate
        // ids, the check listener gets whichever matching view findViewById finds first.
        child.setId(item.id);
        // RadioGroup's addView makes a checked child the group's selection and unchecks the
        // previous one, so if several items are marked checked, the last one added stays checked.
        child.setChecked(item.checked);
        return child;
    }

    public void setRadioItems(List<RadioItem> radioItems) {
        // 移除全部 View
        removeAllViews();
        // A null list is treated as empty, which leaves the group with no children.
        if (radioItems == null) {
            radioItems = new ArrayList<>();
        }
        // 加入子View
        int len = radioItems.size();
        for (int i = 0; i < len; i++) {
            addView(createRadioButton(i, radioItems.get(i)));
        }
    }

    /**
     * 布置child布局
     * @param child 要布置的单选框
     * @param column 处于第几列
     * @param row 处于第几行
     */
    private void layoutChild(GridRadioButton child, int column, int row) {
        Logger.logError(TAG,"getMeasuredWidth:"+child.getMeasuredWidth()+",getMeasuredHeight:"+child.getMeasuredHeight());
        // Each cell is the child size plus a margin on each side, so column c starts at c*(w+2m)+m
        // after the padding. For example, with w=226 and m=12, column 1 spans 262 to 488px.
        int left = child.getMeasuredWidth() * column + (column * 2 + 1) * childMargin + getPaddingLeft();
        int top = child.getMeasuredHeight() * row + (row * 2 + 1) * childMargin + getPaddingTop();
        int right = child.getMeasuredWidth() * (column + 1) + (column * 2 + 1) * childMargin + getPaddingLeft();
        int bottom = child.getMeasuredHeight() * (row + 1) + (row * 2 + 1) * childMargin + getPaddingTop();
        child.layout(left, top, right, bottom);
    }
}
