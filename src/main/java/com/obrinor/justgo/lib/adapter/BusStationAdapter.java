/*
 * Draws one row per station name of a bus direction. The direction's current station gets the
 * location image and bold 17sp text. Stations listed among the direction's arrivals get the second
 * pass image and a visible bus icon. Every other station gets the plain pass image. The direction
 * can be swapped through setDirection.
 */
package com.obrinor.justgo.lib.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.society.push.entity.PushBusData;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;
import app.ui.base.ActivityDelegate;

public class BusStationAdapter extends BaseListAdapter<String> {
    /**
     * Read on every bind, so it must not be null.
     */
    private PushBusData.Line.Direction direction;
    public BusStationAdapter(ActivityDelegate contextProvider, PushBusData.Line.Direction direction) {
        super(contextProvider);
        this.direction=direction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bus_message;
    }

    @Override
    protected void bindView(String item, int position, View convertView, ViewGroup parent) {
        ImageView busIcon = ViewFinder.findView(convertView,R.id.bus_icon);
        ImageView status =  ViewFinder.findView(convertView,R.id.status);
        View line= ViewFinder.findView(convertView,R.id.vertical_line);
        TextView station =  ViewFinder.findView(convertView,R.id.station);
        TextView subway = ViewFinder.findView(convertView,R.id.subway);
        station.setText(item);

        // The default style is applied first because rows are recycled and may still carry a
        // highlight from another station.
        status.setImageResource(R.mipmap.news_icon_buspass);
        station.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        station.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        busIcon.setVisibility(View.INVISIBLE);

        // A current-station match takes precedence, so that station never shows the arrival
        // styling.
        if (!TextUtils.isEmpty(direction.getCurrentstation())&&direction.getCurrentstation().equals(item)){
            status.setImageResource(R.mipmap.news_icon_location);
            station.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            station.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else {
            if (direction.getAristations()==null|| direction.getAristations().isEmpty()){
                status.setImageResource(R.mipmap.news_icon_buspass);
                station.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                station.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }else {
                // Linear scan that stops at the first matching arrival station.
                for (int a=0;a<direction.getAristations().size();a++){
                    if (direction.getAristations().get(a).equals(item)){
                        status.setImageResource(R.mipmap.news_icon_buspass2);
                        station.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        station.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        busIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }

        // The last row hides the connecting vertical line.
        if (position==getCount()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

    }


    /**
     * This does not refresh the list. In BusPushDetailAdapter each call is followed by
     * addAllAndNotify with the new direction's stations.
     */
    public void setDirection(PushBusData.Line.Direction up) {
        this.direction=up;
    }
}
