// Stand-in for the channel's ad SDK (not the ad service): one loaded native ad.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface INativeAdvanceData {
    String getTitle();

    String getDesc();

    List<INativeAdFile> getImgFiles();

    void bindToView(Context context, ViewGroup container, List<View> clickViews);
}
