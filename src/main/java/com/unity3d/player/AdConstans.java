package com.unity3d.player;

/**
 * Ad switches and delays (ms). SystemHelper.GetAdProperty overwrites them from ad.properties.
 */
public class AdConstans {
    //全局控制：开启时延迟GlobalControlTime后才播放原生广告和回到前台的开屏
    public static boolean GlobalControl = true;
    public static long GlobalControlTime = 60000;
    public static boolean SplashNeedShow = true;
    public static boolean RewardVideoNeedShow = true;
    public static boolean NativeAdvanceNeedShow = true;
    //原生广告循环间隔
    public static long NativeAdvanceControlTime = 30000;
    //原生广告加载失败后重新加载的延迟
    public static long nativeAutoFreshDelayTime = 10000;
}
