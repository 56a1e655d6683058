// Stand-in for the channel's ad SDK (not the ad service): a load answers with one ad made from
// its position id, whose image is the system's picture icon; a test may set fail to have loads fail.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {
    public static volatile boolean fail;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (fail)
                listener.onAdFailed(-1, "no ad for " + posId);
            else
                listener.onAdSuccess(Collections.singletonList(new Data()));
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }

    private class Data implements INativeAdvanceData {
        @Override
        public String getTitle() {
            return "原生广告 " + posId;
        }

        @Override
        public String getDesc() {
            return "广告位 " + posId + " 的描述";
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(() -> "drawable://" + android.R.drawable.ic_menu_gallery);
        }

        @Override
        public void bindToView(Context context, ViewGroup container, List<View> clickViews) {
            for (View view : clickViews)
                view.setOnClickListener(v -> Log.i("MobAd", "native ad clicked " + posId));
        }
    }
}
