// Stand-in for the channel's ad SDK (not the ad service): a native ad's image file.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
