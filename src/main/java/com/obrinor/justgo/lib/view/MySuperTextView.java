/*
 * Settings-style row inflated into this LinearLayout: a left icon, a title, right-side text, a
 * right image and a forward arrow image, all configured once from XML attributes. initView copies
 * every attribute into fields, recycles the TypedArray and then applies the fields in a fixed
 * sequence. The only public method attaches a click listener to the inner container. Several steps
 * read the current visibility or layout params of the child views, so the order of the apply calls
 * decides the final text and margins.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;

/**
 *
 * @Title  自定义布局
 */
public class MySuperTextView extends LinearLayout {


    private ImageView leftImage; //左侧图标
    private TextView titleView;  //标题内容
    private ImageView rightIntoImage; //右侧跳转
    private LinearLayout container; //容器
    private TextView rightText;   //右侧文字信息
    private ImageView rightImage; //右侧图标
    private int leftImageRes;   //左侧图片资源
    private String titleText;    //标题内容
    private int leftImageVisibility;   //左侧图标显示与隐藏
    private int rightTextVisibility;    //右侧文字信息显示与隐藏
    private int rightImageVisibility;   //右侧图片显示与隐藏
    private int rightIntoVisibility;   //右侧跳转显示
    private int rightImageRes;       //右侧图片资源
    private String rightTextValue;    //右侧文字信息内容
    private float layoutHeight; //layout高度
    private float titleLeftMargin; //标题左边距
    private int titleColor;     //标题字体颜色

    public MySuperTextView(Context context) {
        this(context,null);
    }

    public MySuperTextView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MySuperTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context,AttributeSet attributeSet,int defStyleAttr){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_supertextview,this,true);
        container = (LinearLayout) view.findViewById(R.id.layout_ll);
        rightImage = (ImageView) view.findViewById(R.id.right_iv);
        rightText = (TextView) view.findViewById(R.id.right_tv_info);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        leftImage = (ImageView) view.findViewById(R.id.left_iv);
        rightIntoImage = (ImageView) view.findViewById(R.id.right_iv_into);
        //设定布局参数
        TypedArray tArray = context.obtainStyledAttributes(attributeSet, R.styleable.MySuperTextView,defStyleAttr,0);
        titleText = tArray.getString(R.styleable.MySuperTextView_superTitleText);
        rightTextValue = tArray.getString(R.styleable.MySuperTextView_superRightText);
        // 0 when no left source attribute is given.
        leftImageRes = tArray.getResourceId(R.styleable.MySuperTextView_superLeftSrc, 0);
        // The right image falls back to the logo resource.
        rightImageRes = tArray.getResourceId(R.styleable.MySuperTextView_superRightSrc, R.mipmap.my_logo);
        // Visibility integers go straight to setVisibility, so the attributes must hold View
        // visibility constants. The left icon and right text default to VISIBLE, the right image
        // and arrow to GONE.
        leftImageVisibility = tArray.getInteger(R.styleable.MySuperTextView_superLeftImageVisibility,VISIBLE);
        rightTextVisibility = tArray.getInteger(R.styleable.MySuperTextView_superRightTextVisibility,VISIBLE);
        rightImageVisibility = tArray.getInteger(R.styleable.MySuperTextView_superRightImageVisibility,GONE);
        rightIntoVisibility = tArray.getInteger(R.styleable.MySuperTextView_superRightIntoImageVisibility,GONE);
        // Dimension defaults are raw pixels: 112 px for the height and 10 px for the title margin;
        // attribute values are converted to pixels by getDimension.
        layoutHeight = tArray.getDimension(R.styleable.MySuperTextView_superLayoutHeight,112);
        titleLeftMargin = tArray.getDimension(R.styleable.MySuperTextView_superTitleLeftMargin,10);
        titleColor = tArray.getColor(R.styleable.MySuperTextView_superTitleColor,getResources().getColor(R.color.color_B3));
        tArray.recycle();

        setTitle();
        // setRightText runs before setRightVisibilities, so its visibility check sees the state
        // from the inflated layout, not the superRightTextVisibility attribute.
        setRightText();
        setLeftImage();
        setLeftImageVisibility();
        setRightImage();
        setRightVisibilities();
        // adjustMargins runs after both visibility steps, so it sees the attribute-driven
        // visibilities; setTitleMargin, called last, sets the title's left margin again.
        adjustMargins();
        setContainerHeight();
        setTitleColor();
        setTitleMargin();

    }

    /**
     * 设置左侧ImageView的图片
     */
    private void setLeftImage(){
        leftImage.setImageResource(leftImageRes);
    }

    /**
     * 设置左图片View是否显示
     */
    private void setLeftImageVisibility(){
        leftImage.setVisibility(leftImageVisibility);
    }

    /**
     * 设置边距
     */

    private void adjustMargins(){
        // The casts require the title's parent to be a LinearLayout and the right text's parent a
        // RelativeLayout. Margins are raw pixels: 30 px on the title's left when the left icon is
        // GONE, and 20 px on the right text's left when the arrow is visible.
        if(leftImage.getVisibility() == GONE){
            LinearLayout.LayoutParams params = (LayoutParams) titleView.getLayoutParams();
            params.setMargins(30,0,0,0);
        }
        if(rightIntoImage.getVisibility() == VISIBLE){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightText.getLayoutParams();
            params.setMargins(20,0,0,0);
        }
    }

    /**
     * 设置右侧图片资源
     */
    private void setRightImage(){
        rightImage.setImageResource(rightImageRes);
    }

    /**
     * 设置右侧文字信息
     */
    private void setRightText(){
        // Text is assigned only while the view is VISIBLE; otherwise the right text keeps whatever
        // the layout gave it.
        if(rightText.getVisibility() == VISIBLE){
            rightText.setText(rightTextValue);
        }
    }

    /**
     * 设置右图片显示与隐藏以及文字显示与隐藏
     */
    private void setRightVisibilities(){
        rightImage.setVisibility(rightImageVisibility);
        rightText.setVisibility(rightTextVisibility);
        rightIntoImage.setVisibility(rightIntoVisibility);
    }

    /**
     * 设置标题字体颜色
     */
    private void setTitleColor(){
        titleView.setTextColor(titleColor);
    }

    /**
     * 设置标题字体到左边的距离
     */
    private void setTitleMargin(){
        LinearLayout.LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        // Truncates the float dimension, so 10.7 px becomes 10 px, and replaces any left margin
        // adjustMargins set on the title.
        int value = (int)titleLeftMargin;
        params.setMargins(value,0,0,0);
        titleView.setLayoutParams(params);
    }

    /**
     * 设置标题内容
     */
    private void setTitle(){
        titleView.setText(titleText);
    }

    /**
     * 设置监听器
     */
    public void setSuperTextViewListener(OnClickListener listener){
        // The listener goes on the inner container, not on this view, so clicks register over the
        // container's area.
        container.setOnClickListener(listener);
    }

    /**
     * 设置Layout的高度
     */
    private void setContainerHeight(){
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Truncates the dimension to whole pixels, so the default gives a 112 px tall container;
        // setLayoutParams makes the new height take effect.
        int value = (int)layoutHeight;
        params.height = value;
        container.setLayoutParams(params);
    }
}
