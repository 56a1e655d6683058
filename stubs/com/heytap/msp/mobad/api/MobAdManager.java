// Stand-in for the channel's ad SDK (not the ad service): the ad manager, here only its exit.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void exit(Context context) {
        Log.i("MobAd", "exit " + context.getClass().getName());
    }
}
