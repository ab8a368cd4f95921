/*
 * Shows a prompt for adding a physical card, inflated from layout_entity_card into this
 * LinearLayout: a title, a description, a row of supported-card images and an add button. The
 * title, description and city code can come from XML attributes read once at construction. The
 * same setters are public, so code can change these later. The city code decides which card images
 * fill the row.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.utils.DisplayUtils;

public class EntityCardView extends LinearLayout {
    private LinearLayout cardImageContainer;

    private TextView descView;
    private TextView titleView;
    private ImageView addButton;

    public EntityCardView(Context context) {
        // Both shorter constructors chain to the three-argument one, so attributes are read in one
        // place, and with null attrs every attribute reads as null.
        this(context, null);
    }


    public EntityCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntityCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attached to this view directly, so the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_entity_card, this, true);
        cardImageContainer = view.findViewById(R.id.ll_cur_city_support_card_image);
        descView = view.findViewById(R.id.tv_shiti_desc);
        titleView = view.findViewById(R.id.tv_shiti_title);
        addButton = view.findViewById(R.id.iv_add_entity_card);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EntityCardView, defStyleAttr, 0);
        String title = typedArray.getString(R.styleable.EntityCardView_ECV_entity_title);
        String desc = typedArray.getString(R.styleable.EntityCardView_ECV_entity_desc);
        String cityCode = typedArray.getString(R.styleable.EntityCardView_ECV_entity_city_code);

        // Recycled only after all three values have been copied out, and before the setters use
        // them.
        typedArray.recycle();

        setEntityCardTitle(title);
        setEntityCardDesc(desc);
        setEntityCardSupportImage(cityCode);
    }

    public void setAddEntityCardListener(OnClickListener onClickListener) {
        // A null listener is ignored, so a null cannot clear a listener already set.
        if (onClickListener != null) {
            addButton.setOnClickListener(onClickListener);
        }
    }

    public void setEntityCardDesc(String desc) {
        descView.setText(desc);
    }

    public void setEntityCardSupportImage(String cityCode) {
        // A null code leaves the image row untouched. So does any code other than Guangdong or
        // JS_NANJING, because only setSupportImages clears the row.
        if (cityCode == null) {
            return;
        }
        if (CityConfig.isGuangdongCode(cityCode)) {
            setSupportImages(R.mipmap.add_card_linnantong);
        } else if (cityCode.equals(CityConfig.City.JS_NANJING.getCityCode())) {
            setSupportImages(R.mipmap.add_card_jst, R.mipmap.add_card_smkb, R.mipmap.add_card_smka);
        }
    }

    public void setEntityCardTitle(String title) {
        titleView.setText(title);
    }


    private void setSupportImages(int... resId) {
        cardImageContainer.removeAllViews();
        // Only one or three resources are handled, and any other count leaves the row empty after
        // the clear.
        if (resId.length == 1) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(resId[0]);
            cardImageContainer.addView(view);
        } else if (resId.length == 3) {
            for (int i = 0; i < resId.length; i++) {
                ImageView view = new ImageView(getContext());
                // Added before its layout params are read because the container assigns default
                // LinearLayout params on addView, and until then getLayoutParams would return
                // null. Each image after the first gets an 8 dp left margin.
                cardImageContainer.addView(view);
                view.setImageResource(resId[i]);
                if (i != 0) {
                    LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 8), 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
