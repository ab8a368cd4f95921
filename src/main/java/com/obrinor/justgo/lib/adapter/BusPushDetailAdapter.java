/*
 * Lists bus lines from push data. Each row shows the line name, a nested station list, and the
 * start station, end station, waiting time, distance and current station of one direction. Binding
 * always shows the up direction. Tapping the transform icon switches between up and down by
 * refilling the nested adapter and rebinding the header, and the line's isdown flag records which
 * direction is showing. The public TextView fields are shared by all rows: they are pointed at a
 * row's views just before bindDirection writes through them.
 */
package com.obrinor.justgo.lib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.society.push.entity.PushBusData;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;
import com.obrinor.weconexbaselibrary.widget.InnerScrollListView;
import app.ui.base.ActivityDelegate;

public class BusPushDetailAdapter extends BaseListAdapter<PushBusData.Line> {
    /**
     * These fields hold the views of the most recently bound or tapped row, not one set per row.
     */
    public TextView startStation;
    public TextView endStation;
    public TextView waitingTime;
    public TextView distance;
    public TextView currentStation;

    public BusPushDetailAdapter(ActivityDelegate contextProvider) {
        super(contextProvider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bus_push_details;
    }

    @Override
    protected void bindView(final PushBusData.Line item, int position, final View convertView, ViewGroup parent) {
        ImageView transform=ViewFinder.findView(convertView,R.id.transform);
        TextView busNumber=ViewFinder.findView(convertView,R.id.bus_number);
        startStation=ViewFinder.findView(convertView,R.id.start_station);
        endStation=ViewFinder.findView(convertView,R.id.end_station);
        waitingTime=ViewFinder.findView(convertView,R.id.waitingtime);
        currentStation=ViewFinder.findView(convertView,R.id.currentstation);
        distance=ViewFinder.findView(convertView,R.id.distance);
        // A new station adapter is created on every bind, seeded with the up direction.
        final ListView lv=(InnerScrollListView) ViewFinder.findView(convertView,R.id.lv_bus_stations);
        final BusStationAdapter adapter=new BusStationAdapter(contextProvider,item.getUp());
        lv.setAdapter(adapter);

        // A null or empty up station list hides the nested list.
        if (item.getUp().getStations() == null || item.getUp().getStations().isEmpty()) {
            lv.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.VISIBLE);
        }

        adapter.addAllAndNotify(item.getUp().getStations());
        // An empty name leaves the bus number text as it was.
        if (!TextUtils.isEmpty(item.getName())){
            busNumber.setText(item.getName());
        }
        bindDirection(item.getUp());

        transform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields may now point at a row bound later, so the views are looked up again
                // from this row before bindDirection writes to them.
                startStation=ViewFinder.findView(convertView,R.id.start_station);
                endStation=ViewFinder.findView(convertView,R.id.end_station);
                waitingTime=ViewFinder.findView(convertView,R.id.waitingtime);
                currentStation=ViewFinder.findView(convertView,R.id.currentstation);
                distance=ViewFinder.findView(convertView,R.id.distance);
                // The nested list is emptied and refreshed first, then refilled with the other
                // direction's stations.
                adapter.clear();
                adapter.notifyDataSetChanged();
                // A true isdown means down is showing, so this switches to up and clears the flag;
                // otherwise it shows down and sets the flag.
                if (item.isdown()){
                    adapter.setDirection(item.getUp());
                    adapter.addAllAndNotify(item.getUp().getStations());
                    item.setIsdown(false);
                    bindDirection(item.getUp());
                } else {
                    adapter.setDirection(item.getDown());
                    adapter.addAllAndNotify(item.getDown().getStations());
                    item.setIsdown(true);
                    bindDirection(item.getDown());
                }
            }
        });

    }



    /**
     * When the direction's station list is non-empty, its first and last entries become the start
     * and end. Empty fields leave the old text in place.
     */
    public void bindDirection(PushBusData.Line.Direction item){

        if (item.getStations() != null && !item.getStations().isEmpty()) {
        if (!TextUtils.isEmpty(item.getStations().get(0))){
            startStation.setText(item.getStations().get(0));
        }

        if (!TextUtils.isEmpty(item.getStations().get(item.getStations().size()-1))){
            endStation.setText(item.getStations().get(item.getStations().size()-1));
        }
        }

        // The waiting time is read with Integer.parseInt, so it must be integer text;
        // formatWaitingTime treats it as seconds.
        if (!TextUtils.isEmpty(item.getWaitingtime())){
            waitingTime.setText(formatWaitingTime(Integer.parseInt(item.getWaitingtime())));
        }

        if (!TextUtils.isEmpty(item.getDistance())){
            distance.setText(item.getDistance()+"m");
        }

        if (!TextUtils.isEmpty(item.getCurrentstation())){
            currentStation.setText(item.getCurrentstation());
        }

    }

    /**
     * Splits seconds into hours and minutes, rounding the minutes up. Examples: 3725 gives hour 1,
     * remainder 125, ceil(2.08) = 3, so 1小时3分钟. 3630 has a remainder of 30, which is not over 60,
     * so it gives 1小时0分钟. 90 gives ceil(1.5) = 2, so 2分钟.
     */
    public String formatWaitingTime(int time){
        int hour=0;
        int minuter=0;
        int z=time%3600;
        if (time>=3600){
            hour=time/3600;
            if (z==0){
                minuter=0;
            }else {
                if (z>60){
                    double h = (double) z / 60;
                    minuter= (int) Math.ceil(h);
                }else{
                    minuter=0;
                }
            }
        }else {
            double h = (double) z / 60;
            minuter= (int) Math.ceil(h);
        }
        if (hour==0){
            return minuter+"分钟";
        }else {
            return hour+"小时"+minuter+"分钟";
        }
    }
}
