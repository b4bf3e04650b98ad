/*
 * Keeps an activity's clock TextView up to date. reg writes the time at once and registers a
 * receiver for the minute tick, and unReg unregisters that receiver and removes it from the static
 * map. The two calls must be paired for each activity, because unReg finds the receiver only
 * through the map.
 */
package com.pridelio.tv.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.pridelio.tv.R;

import java.util.HashMap;
import java.util.Map;

public class TimeReceiver extends BroadcastReceiver {
    /**
     * Holds one receiver per activity so that unReg can reach the instance reg registered; calling
     * reg again for the same activity replaces the entry.
     */
    public static Map<Activity,TimeReceiver> sActivityMap = new HashMap<>();
    Activity mActivity;
    private TextView timeView;

    public TimeReceiver(Activity activity) {
        mActivity = activity;
    }
    public static void reg(Activity activity){
        if(activity!=null){
            TimeReceiver receiver = new TimeReceiver(activity);
            receiver.setTime();
            sActivityMap.put(activity,receiver);
            // ACTION_TIME_TICK is sent once a minute and only to receivers registered in code.
            IntentFilter tfilter = new IntentFilter(
                    Intent.ACTION_TIME_TICK);
            activity.registerReceiver(receiver,tfilter);
        }
    }
    public static void unReg(Activity activity){
        if(activity!=null){
            TimeReceiver timeReceiver = sActivityMap.get(activity);
            activity.unregisterReceiver(timeReceiver);
            sActivityMap.remove(activity);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        setTime();
    }

    private void setTime() {
        TextView timeView = getTimeView();
        if(timeView!=null){
            timeView.setText(Utils.getTime());
        }
    }

    /**
     * Looks up tv_time once and caches it; if the layout has no such view this returns null, and
     * setTime then writes nothing.
     */
    public TextView getTimeView() {
        if(timeView==null){
            timeView = (TextView) mActivity.findViewById(R.id.tv_time);
        }
        return timeView;
    }
}
