/*
 * Ad position ids: one for the splash, one for the banner and three for native ad slots.
 */
package com.unity3d.player;

public class Constants {
    //开屏广告位
    public static final String SPLASH_POS_ID = "405136";
    //Banner广告位
    public static final String BANNER_POS_ID = "405137";
    //原生广告位们
    public static final String[] NATIVE_ADVANCE_POS_ID = {"405140", "405141", "405142"};
}
