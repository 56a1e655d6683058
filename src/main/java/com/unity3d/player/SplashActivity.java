package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/**
 * Shows one splash ad and finishes, back to the game, once the ad is dismissed or fails.
 */
public class SplashActivity extends Activity implements ISplashAdListener {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new SplashAd(this, Constants.SPLASH_POS_ID, this);
    }

    @Override
    public void onAdDismissed() {
        finish();
    }

    @Override
    public void onAdFailed(int code, String msg) {
        SystemHelper.Log("Splash:开屏广告失败,错误码：" + code + ",msg:" + msg);
        finish();
    }
}
