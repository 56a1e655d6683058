// Stand-in for the channel's ad SDK (not the ad service): what a splash ad reports.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdDismissed();

    void onAdFailed(int code, String msg);
}
