// Stand-in for the channel's ad SDK (not the ad service): the splash ad is a plain orange
// screen with a word, dismissed after three seconds.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;

public class SplashAd {
    public SplashAd(Activity activity, String posId, ISplashAdListener listener) {
        TextView view = new TextView(activity);
        view.setText("开屏广告 " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFE65100);
        view.setGravity(Gravity.CENTER);
        activity.setContentView(view);
        Log.i("MobAd", "splash shown " + posId);
        view.postDelayed(listener::onAdDismissed, 3000);
    }
}
