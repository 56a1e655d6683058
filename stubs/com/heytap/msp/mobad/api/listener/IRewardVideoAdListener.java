// Stand-in for the channel's ad SDK (not the ad service): what a reward video reports.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdClick(long playingTime);

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long playingTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);
}
