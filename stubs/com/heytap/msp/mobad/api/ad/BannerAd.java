// Stand-in for the channel's ad SDK (not the ad service): the banner is a plain blue strip with a
// word; destroyAd hides it.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BannerAd {
    private final TextView adView;

    public BannerAd(Activity activity, String posId) {
        adView = new TextView(activity);
        adView.setText("Banner广告 " + posId);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF1565C0);
        adView.setGravity(Gravity.CENTER);
        adView.setPadding(0, 24, 0, 24);
        Log.i("MobAd", "banner shown " + posId);
    }

    public View getAdView() {
        return adView;
    }

    public void destroyAd() {
        adView.setVisibility(View.GONE);
        Log.i("MobAd", "banner destroyed");
    }
}
