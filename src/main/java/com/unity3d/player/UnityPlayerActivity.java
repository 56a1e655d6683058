/*
 * Hosts the Unity player view and runs consent, game-center login, analytics, splash and ad
 * placements around it. onCreate embeds the player, then a privacy dialog gates StartGame; once
 * the user agrees, that choice is stored in default SharedPreferences, so later launches skip the
 * dialog. StartGame sizes four parallel per-slot lists to the native position ids and fills eight
 * per-style id arrays. Native ads are loaded per slot and cached until shown; a show copies the
 * slot's data and the style's ids into public static fields before committing a
 * NativeAdvanceFragment. One shared Timer drives load retries and delayed shows, and the remaining
 * callbacks forward lifecycle, input and memory events to the UnityPlayer.
 */
package com.unity3d.player;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IUnityPlayerLifecycleEvents because the UnityPlayer is built with this activity as
 * its listener, so unload and quit are reported back here.
 */
public class UnityPlayerActivity extends FragmentActivity implements IUnityPlayerLifecycleEvents {
    /**
     * Index 0 to 2 into the style arrays; -1 before the first show, so the first random pick can
     * never equal it.
     */
    private int nativeStyle = -1;//原生样式
    /**
     * Slot currently shown, or -1; CloseNative uses it to destroy and reload that slot.
     */
    private int curNativeAdvanceIndex = -1;//当前原生广告
    /**
     * These four lists run in parallel, indexed by a slot's position in
     * Constants.NATIVE_ADVANCE_POS_ID and sized in StartGame; a true ready flag means loaded and
     * not yet shown.
     */
    private final ArrayList<NativeAdvanceAd> NativeAdvanceAdList = new ArrayList<>();//广告位们
    private final ArrayList<INativeAdvanceData> INativeAdDataList = new ArrayList<>();//广告数据们
    private final ArrayList<INativeAdFile> INativeAdFileList = new ArrayList<>();//广告数据文件们
    private final ArrayList<Boolean> NativeAdReadyList = new ArrayList<>();//广告就绪状态们
    protected UnityPlayer mUnityPlayer;
    private String packageName;
    /**
     * Volatile because onStop's background thread writes it and onRestart reads it on the main
     * thread.
     */
    private volatile String topActivityClassName;

    /**
     * These eight arrays stay parallel: the same index in each describes one style's layout and
     * view ids.
     */
    private int[] layoutArray;
    private int[] layoutIdArray;
    private int[] containerArray;
    private int[] clickArray;
    private int[] imgArray;
    private int[] titleArray;
    private int[] descArray;
    private int[] closeArray;
    /**
     * Set from the chosen style in PlayNative, on the UI thread, before the fragment transaction
     * is committed.
     */
    public static int layout;
    public static int layoutId;
    public static int container;
    public static int click;
    public static int img;
    public static int title;
    public static int desc;
    public static int close;

    //当前展示的原生广告图片文件
    public static INativeAdFile iNativeAdFile;

    //当前展示的原生广告数据
    public static INativeAdvanceData iNativeAdvanceData;

    /**
     * PlayNative2 and the delayed task skip a new show while this is true; CloseNative clears it.
     */
    public static boolean nativeIsOpened;
    private RewardVideoAd mRewardVideoAd;
    private BannerFragment banner;//banner
    private NativeAdvanceFragment nativeAdvance;//原生样式
    /**
     * A single Timer thread runs every scheduled task in turn, off the UI thread, so work that
     * touches views goes through runOnUiThread.
     */
    private final Timer timer = new Timer();


    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before any content is set, otherwise the platform
        // throws, so this precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);

        // The intent's "unity" extra is rewritten before the UnityPlayer is built, so the player
        // reads whatever updateUnityCommandLineArguments returns.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The player is created and attached before consent is asked; only SDK and ad setup waits
        // for StartGame.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(R.layout.game_layout);
        ViewGroup mainLayout = findViewById(R.id.gameLayout);

        mainLayout.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        ShowPrivacyDialog();
    }

    /**
     * Shows the consent dialog only while the stored flag is false; otherwise it goes straight to
     * StartGame.
     */
    private void ShowPrivacyDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean privacy = preferences.getBoolean("oppo_privacy_show", false);
        if (!privacy)//是否弹窗
        {
            final PrivacyDialog dialog = new PrivacyDialog(this);
            // Together with setCancelable(false), only the two buttons can close the dialog.
            dialog.setCanceledOnTouchOutside(false);//禁止点击其他地方取消
            dialog.setCancelable(false);//禁止点击返回取消
            dialog.setPrivacyDialogListener(new PrivacyDialogListener() {
                @Override
                public void onAgreeClicked() {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    // Saved before StartGame runs, so the dialog is not shown again on the next
                    // launch.
                    editor.putBoolean("oppo_privacy_show", true);
                    editor.apply();

                    StartGame();
                }

                @Override
                public void onRefuseClicked() {
                    // Refusing ends the activity without any SDK being initialised.
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(false);//点击外部不可dismiss
            dialog.show();

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);//设置弹窗居中
            // For example, a 1080 px wide screen gives an 880 px wide dialog.
            int dialogWidth = getResources().getDisplayMetrics().widthPixels - 200;
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);//设置宽高
            // A BitmapDrawable with no bitmap draws nothing, so the default dialog frame is
            // replaced by a transparent one.
            window.setBackgroundDrawable(new BitmapDrawable());
        } else {
            StartGame();
        }
    }

    /**
     * Runs once per launch, after consent, and is the only place the ad lists and style arrays are
     * filled.
     */
    private void StartGame() {
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "oppo", UMConfigure.DEVICE_TYPE_PHONE, "");

        // Both login callbacks are empty, so the login result does not affect anything that
        // follows.
        GameCenterSDK.getInstance().doLogin(this, new ApiCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String s, int i) {

            }
        });
        // Each slot gets a null or false entry so the later set(index, …) calls have a position to
        // replace; set on an unsized list throws IndexOutOfBoundsException.
        for (int i = 0; i < Constants.NATIVE_ADVANCE_POS_ID.length; i++) {
            NativeAdvanceAdList.add(null);
            INativeAdDataList.add(null);
            INativeAdFileList.add(null);
            NativeAdReadyList.add(false);
        }

        //多种原生样式
        layoutArray = new int[]{
                R.layout.activity_native_advance_style_01,
                R.layout.activity_native_advance_style_02,
                R.layout.activity_native_advance_style_03};
        layoutIdArray = new int[]{
                R.id.nativeAd01Layout,
                R.id.nativeAd02Layout,
                R.id.nativeAd03Layout};
        containerArray = new int[]{
                R.id.native_ad_01_container,
                R.id.native_ad_02_container,
                R.id.native_ad_03_container};
        clickArray = new int[]{
                R.id.click_bn_01,
                R.id.click_bn_02,
                R.id.click_bn_03};
        imgArray = new int[]{
                R.id.img_iv_01,
                R.id.img_iv_02,
                R.id.img_iv_03};
        titleArray = new int[]{
                R.id.title_tv_01,
                R.id.title_tv_02,
                R.id.title_tv_03};
        descArray = new int[]{
                R.id.desc_tv_01,
                R.id.desc_tv_02,
                R.id.desc_tv_03};
        closeArray = new int[]{
                R.id.close_iv_01,
                R.id.close_iv_02,
                R.id.close_iv_03};

        // GlobalControl is passed as a callback rather than called here, so it reads the
        // AdConstans flags as they stand when SystemHelper invokes it.
        SystemHelper.GetAdProperty(this::GlobalControl);
        // 内存缓存文件系统,图片缓存机制
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // The splash opens first, then every native slot starts loading in the background.
        PlaySplash();
        //加载所有原生广告位
        LoadNativeAdvance();
        // Sends "1" to the GetChannel method of the AdManager object in the Unity scene.
        UnityPlayer.UnitySendMessage("AdManager", "GetChannel", "1");
    }

    /**
     * While the flag is set, schedules one task that clears it after GlobalControlTime ms and then
     * tries a native show; clearing it also lets onRestart replay the splash again.
     */
    private void GlobalControl() {
        if (AdConstans.GlobalControl) {
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    AdConstans.GlobalControl = false;
                    PlayNative2();
                }
            };
            timer.schedule(tt, AdConstans.GlobalControlTime);
        }
    }

    private void PlaySplash() {
        Intent intent = new Intent(UnityPlayerActivity.this, SplashActivity.class);
        startActivity(intent);
    }

    /**
     * The exit callback releases the ad manager with this activity before the game process is
     * ended.
     */
    private void Quit() {
        GameCenterSDK.getInstance().onExit(UnityPlayerActivity.this, new GameExitCallback() {
            @Override
            public void exitGame() {
                MobAdManager.getInstance().exit(UnityPlayerActivity.this);
                // 退出App时调用MobAdManager.getInstance().exit(activity)接口，传入当前activity
                AppUtil.exitGameProcess(UnityPlayerActivity.this);
                // 结束游戏进程
            }
        });
    }

    /**
     * *****************************************************Banner*****************************************************
     */
    private void PlayBanner() {
        // Any old banner is closed and removed before a new fragment replaces the bannerLayout
        // contents; commitAllowingStateLoss avoids an exception if state was already saved.
        runOnUiThread(() -> {
            if (banner != null) {
                banner.closeAd();
                getSupportFragmentManager().beginTransaction().remove(banner).commitAllowingStateLoss();
                banner = null;
            }
            banner = new BannerFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.bannerLayout, banner).commitAllowingStateLoss();
        });
    }

    /**
     * *****************************************************RewardVideo*****************************************************
     */
    private void PlayRewardVideo(boolean refresh) {
        // Passing refresh=true bypasses the RewardVideoNeedShow flag.
        if (!refresh && !AdConstans.RewardVideoNeedShow)
            return;

        // 激励视频广告id
        mRewardVideoAd = new RewardVideoAd(UnityPlayerActivity.this, "405139", new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                if (mRewardVideoAd.isReady())
                    mRewardVideoAd.showAd();
            }

            @Override
            public void onAdClick(long l) {
            }

            @Override
            public void onAdFailed(int i, String s) {
            }

            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(String s) {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoPlayClose(long playingTime) {
                // Closing without a reward only releases the ad; nothing is sent to Unity.
                mRewardVideoAd.destroyAd();
            }

            @Override
            public void onLandingPageOpen() {
            }

            @Override
            public void onLandingPageClose() {
            }

            @Override
            public void onReward(Object... objects) {
                // Unity's AdManager learns of the reward first, then the ad is released.
                UnityPlayer.UnitySendMessage("AdManager", "OnRewardVideoPlayed", "");
                mRewardVideoAd.destroyAd();
            }
        });

        // Loading gives up after 3000 ms.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    /**
     * *****************************************************NativeAdvance*****************************************************
     */
    private void LoadNativeAdvance() {
        // Starts one independent load per slot; each slot reports and retries on its own.
        for (int i = 0; i < Constants.NATIVE_ADVANCE_POS_ID.length; i++) {
            LoadNativeAdvance(i);
        }
    }

    /**
     * Replaces the slot's ad object and loads it; on success only the first ad in the list, and
     * its first image if any, is cached, and the slot is marked ready.
     */
    private void LoadNativeAdvance(int index) {
        NativeAdvanceAdList.set(index, new NativeAdvanceAd(UnityPlayerActivity.this, Constants.NATIVE_ADVANCE_POS_ID[index], new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> adList) {
                // A null or empty list leaves the slot not ready, and no retry is scheduled on
                // this path.
                if (adList != null && adList.size() > 0) {
                    INativeAdDataList.set(index, adList.get(0));
                    if (INativeAdDataList.get(index).getImgFiles() != null && INativeAdDataList.get(index).getImgFiles().size() > 0)
                        INativeAdFileList.set(index, INativeAdDataList.get(index).getImgFiles().get(0));

                    NativeAdReadyList.set(index, true);
                    SystemHelper.Log("NativeAdvance:加载原生广告-" + index + "成功");
                }
            }

            // On failure the slot is retried after nativeAutoFreshDelayTime ms, destroying the
            // failed object on the UI thread before a new one is created.
            @Override
            public void onAdFailed(int code, String msg) {
                //延迟后重新加载
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            NativeAdvanceAdList.get(index).destroyAd();
                            LoadNativeAdvance(index);
                        });
                    }
                };
                timer.schedule(tt, AdConstans.nativeAutoFreshDelayTime);
                SystemHelper.Log("NativeAdvance:加载原生广告-" + index + "失败,错误码：" + code + ",msg:" + msg);
            }
        }));
        // Loading starts right after the set, so the index the listener captured already refers to
        // this new object.
        NativeAdvanceAdList.get(index).loadAd();
    }

    /**
     * Closing first destroys and reloads the shown slot, then the next ready slot is shown.
     */
    private void PlayNative1() {
        CloseNative();
        PlayNative();
    }

    /**
     * Timer-driven show: while a native ad is open it only reschedules instead of stacking a
     * second one.
     */
    private void PlayNative2() {
        if (AdConstans.NativeAdvanceNeedShow) {
            if (!nativeIsOpened) {
                PlayNative();
            } else {
                PlayNativeDelay();
                SystemHelper.Log("已有原生打开，屏蔽循环原生广告");
            }
        }
    }

    /**
     * Picks a style and the first ready slot, publishes their ids and data to the static fields,
     * and commits the fragment; with no ready slot it reschedules itself.
     */
    private void PlayNative() {

        //随机原生样式，且与上次不同
        int newNativeStyle = new Random().nextInt(3);
        // nextInt(3) gives 0 to 2, matching the three style arrays; for example, last style 1,
        // roll 1, reroll, roll 2 gives style 2.
        while (newNativeStyle == nativeStyle)
            newNativeStyle = new Random().nextInt(3);
        nativeStyle = newNativeStyle;

        runOnUiThread(() -> {
            // Lower slot indexes win; the chosen slot's flag is cleared so it is not shown twice
            // before CloseNative reloads it.
            for (int i = 0; i < NativeAdReadyList.size(); i++) {
                if (NativeAdReadyList.get(i)) {
                    curNativeAdvanceIndex = i;
                    iNativeAdvanceData = INativeAdDataList.get(i);
                    iNativeAdFile = INativeAdFileList.get(i);
                    NativeAdReadyList.set(i, false);
                    break;
                }
            }

            // With -1 no slot was ready, so PlayNativeDelay polls again later.
            if (curNativeAdvanceIndex != -1) {
                layout = layoutArray[nativeStyle];
                layoutId = layoutIdArray[nativeStyle];
                container = containerArray[nativeStyle];
                click = clickArray[nativeStyle];
                img = imgArray[nativeStyle];
                title = titleArray[nativeStyle];
                desc = descArray[nativeStyle];
                close = closeArray[nativeStyle];


                nativeAdvance = new NativeAdvanceFragment();

                // The fragment goes into the chosen style's own layout id.
                getSupportFragmentManager().beginTransaction().replace(layoutId, nativeAdvance).commitAllowingStateLoss();
                SystemHelper.Log("NativeAdvance:播放原生广告-" + curNativeAdvanceIndex);
            } else {
                SystemHelper.Log("NativeAdvance:加载原生广告-" + curNativeAdvanceIndex + "失败,缓存暂未填充");
                PlayNativeDelay();
            }
        });
    }

    /**
     * Removes the fragment, destroys the shown slot's ad and starts a fresh load so that slot
     * refills, then resets the open flag and the index.
     */
    public void CloseNative() {
        if (nativeAdvance != null) {
            getSupportFragmentManager().beginTransaction().remove(nativeAdvance).commitAllowingStateLoss();
            nativeAdvance = null;
        }

        if (curNativeAdvanceIndex != -1) {
            if (NativeAdvanceAdList.get(curNativeAdvanceIndex) != null)
                NativeAdvanceAdList.get(curNativeAdvanceIndex).destroyAd();
            NativeAdvanceAdList.set(curNativeAdvanceIndex, null);
            LoadNativeAdvance(curNativeAdvanceIndex);
        }

        nativeIsOpened = false;
        curNativeAdvanceIndex = -1;
    }

    /**
     * Schedules a single PlayNative attempt after NativeAdvanceControlTime ms, only while
     * NativeAdvanceNeedShow is set.
     */
    public void PlayNativeDelay() {
        if (AdConstans.NativeAdvanceNeedShow)
        {
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    // Checked again when the timer fires, because an ad may have opened during the
                    // wait. When no slot was ready, PlayNative calls back here, so this keeps
                    // polling while NativeAdvanceNeedShow holds and the activity lives.
                    if (!nativeIsOpened && !isDestroyed()) {
                        PlayNative();
                    }
                }
            };
            timer.schedule(tt, AdConstans.NativeAdvanceControlTime);
        }
    }

    /**
     * *****************************************************More Games*****************************************************
     */
    private void MoreGames() {
        // Opens the game center's leisure-subject page.
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    /**
     * *****************************************************Activity*****************************************************
     */
    @Override
    protected void onRestart() {
        // Reads the flag onStop stored; false means the app's own activity was not on top, so the
        // user was away and a splash may follow.
        super.onRestart();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isCurrentRunningForeground = preferences.getBoolean("isCurrentRunningForeground", false);
        if (!isCurrentRunningForeground) {
            // top is the value captured by the last onStop check, null while none is known. The
            // splash is skipped for the app's own Unity activities and for any video activity on top.
            String top = topActivityClassName;
            SystemHelper.Log("从后台回来" + top + " " + packageName);
            // No splash while the GlobalControl timer is still pending, or when SplashNeedShow is
            // false.
            if (!AdConstans.GlobalControl && AdConstans.SplashNeedShow && (top == null ||
                    !top.startsWith("com.unity3d.player") && !top.contains("VideoActivity"))) {
                PlaySplash();
            }
        }
    }

    @Override
    protected void onStop() {
        // Sleeps one second on the calling thread, so the next activity can reach the top, then
        // checks the top activity on a new thread and stores the result asynchronously with apply.
        super.onStop();
        //判断当前activity是否处于前台
        try {
            Thread.sleep(1000);
            new Thread() {
                @Override
                public void run() {
                    boolean isCurrentRunningForeground = isRunningForeground();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isCurrentRunningForeground", isCurrentRunningForeground);
                    editor.apply();
                }
            }.start();
        } catch (Exception exception) {

        }
    }

    /**
     * Caches the package and top activity names for onRestart, and returns true only if the top
     * class name starts with the package name, e.g. com.x.game with com.x.game.SplashActivity.
     */
    public boolean isRunningForeground() {
        packageName = getPackageName(this);
        topActivityClassName = getTopActivityName(this);

        return (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName));
    }

    /**
     * Asks ActivityManager for the single most recent task; returns null when there is no task
     * list or no top activity.
     */
    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);// 得到最近运行的一个app,即当前运行的app
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            if (topActivity != null)
                topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Sends the task to the background instead of finishing the activity.
     */
    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        // Ends the whole process, not just this activity.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    /**
     * Identity hook; a subclass can override it to change the arguments passed to Unity.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent before the player receives
        // it.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before the activity's own destroy runs.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to the player.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity; others take normal dispatch and reach
        // onKeyDown or onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

}
