/*
 * Tests UnityPlayerActivity under Robolectric with the UnityHost helpers. Results are read from
 * log lines counted by text, started Intents, fragments and shared preferences. Before each test,
 * reset turns off the global delay and clears the open-native flag and the forced native-load
 * failure, because these statics are shared by all tests in the class.
 */
package com.unity3d.player;

import static com.unity3d.player.UnityHost.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Before
    public void reset() {
        // Kept off so that native ads can show at once; the one test of the delay switches it back
        // on.
        AdConstans.GlobalControl = false;
        UnityPlayerActivity.nativeIsOpened = false;
        NativeAdvanceAd.fail = false;
    }

    // Launch, privacy consent, starting the game and the ad settings

    @Test
    public void firstLaunchShowsUnityViewAndPrivacyDialog() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup gameLayout = activity.findViewById(R.id.gameLayout);
        // The Unity view must be a direct child of gameLayout.
        assertSame(gameLayout, activity.mUnityPlayer.getParent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Agreeing must store oppo_privacy_show and send the start message to Unity once; a second
     * activity then starts without the dialog and sends it again, so the count becomes 2.
     */
    @Test
    public void agreeSavesConsentStartsGameAndLaterLaunchSkipsDialog() {
        launch(true);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        assertTrue(preferences.getBoolean("oppo_privacy_show", false));
        // Matches the player's UnitySendMessage log for GetChannel on AdManager with argument 1.
        assertEquals(1, count("AdManager.GetChannel(1)"));
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The latest dialog is still the one from the first launch, which is dismissed, so no new
        // dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, count("AdManager.GetChannel(1)"));
    }

    @Test
    public void refuseFinishesAndStartsNothing() {
        // Refusing must finish the activity before any message reaches Unity and before any
        // activity, the splash included, is started.
        UnityPlayerActivity activity = launch(false).get();
        assertTrue(activity.isFinishing());
        assertEquals(0, count("GetChannel"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The preset 0 must become 100 from ad.properties, while GlobalControl, set to true first,
     * must still be true, and the callback must run.
     */
    @Test
    public void adSettingsComeFromFileAndLeftOutKeysStay() {
        AdConstans.NativeAdvanceControlTime = 0;
        AdConstans.GlobalControl = true;
        boolean[] ran = {false};
        SystemHelper.GetAdProperty(() -> ran[0] = true);
        assertEquals(100, AdConstans.NativeAdvanceControlTime);
        assertTrue(AdConstans.GlobalControl);
        assertTrue(ran[0]);
    }

    /**
     * With GlobalControl on at launch, a timer must later clear the flag and open the first native
     * ad; waitFor polls until it has.
     */
    @Test
    public void globalControlTimerClearsFlagAndShowsFirstNativeAd() throws Exception {
        AdConstans.GlobalControl = true;
        launch(true);
        waitFor(() -> UnityPlayerActivity.nativeIsOpened);
        assertFalse(AdConstans.GlobalControl);
    }

    // Quit, more games, and what reaches the Unity player

    @Test
    public void quitEndsGame() throws Exception {
        // Quit must log the ad manager's exit for this activity, finish the activity and kill the
        // process.
        UnityPlayerActivity activity = launch(true).get();
        call(activity, "Quit");
        assertEquals(1, count("exit com.unity3d.player.UnityPlayerActivity"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void moreGamesOpensGameCenterPage() throws Exception {
        UnityPlayerActivity activity = launch(true).get();
        // Drops the splash Intent from launch, so the next started Intent is the one that
        // MoreGames opens.
        shadowOf(activity).clearNextStartedActivities();
        call(activity, "MoreGames");
        assertEquals(GameCenterSDK.ACTION_LEISURE_SUBJECT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void lifecycleAndInputReachUnity() {
        ActivityController<UnityPlayerActivity> controller = launch(true);
        UnityPlayerActivity activity = controller.get();
        // Pause and resume must reach the player; resume is counted more than once because launch
        // has already resumed it.
        controller.pause().resume();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // Only one of these two trim levels may reach the player's lowMemory.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(1, count("injectEvent KeyEvent"));
        assertEquals(1, count("lowMemory"));
        assertTrue(count("pause") > 0 && count("resume") > 1);
        // Unloading must move the task to the back; quitting must kill the process.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    // Splash, banner and reward video

    @Test
    public void splashShowsAtGameStartAndFinishesAfterItsAd() {
        // The first Intent after agreeing starts SplashActivity; its SplashAd calls onAdDismissed
        // after 3000 ms, so idling for three seconds finishes it.
        Intent intent = shadowOf(launch(true).get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }

    /**
     * Three returns from the background: with a launcher on top, a foreground flag is written and
     * resuming starts the splash; with the game on top, the flag is true and nothing starts; with
     * no top task, the flag is false and the splash starts again.
     */
    @Test
    public void splashShowsAgainOnlyAfterGameLeftForeground() throws Exception {
        ActivityController<UnityPlayerActivity> controller = launch(true);
        ShadowActivity shadow = shadowOf(controller.get());
        shadow.clearNextStartedActivities();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());

        setTopActivity("com.android.launcher3.Launcher");
        controller.pause().stop();
        waitFor(() -> preferences.contains("isCurrentRunningForeground"));
        controller.restart().resume();
        assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        setTopActivity(UnityPlayerActivity.class.getName());
        controller.pause().stop();
        waitFor(() -> preferences.getBoolean("isCurrentRunningForeground", false));
        controller.restart().resume();
        assertNull(shadow.getNextStartedActivity());

        setTopActivity(null);
        controller.pause().stop();
        waitFor(() -> !preferences.getBoolean("isCurrentRunningForeground", true));
        controller.restart().resume();
        assertNotNull(shadow.getNextStartedActivity());
    }

    /**
     * Each PlayBanner call must replace the banner fragment and destroy the old banner, so after
     * two calls bannerLayout holds one child, the second banner's view.
     */
    @Test
    public void bannerGoesIntoBannerLayoutAndReplacesTheLast() throws Exception {
        UnityPlayerActivity activity = launch(true).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        call(activity, "PlayBanner");
        Fragment first = fragments.findFragmentById(R.id.bannerLayout);
        call(activity, "PlayBanner");
        Fragment second = fragments.findFragmentById(R.id.bannerLayout);
        assertTrue(first instanceof BannerFragment && second instanceof BannerFragment);
        assertFalse(first.isAdded());
        assertEquals(1, count("banner destroyed"));
        ViewGroup bannerLayout = activity.findViewById(R.id.bannerLayout);
        assertEquals(1, bannerLayout.getChildCount());
        assertSame(second.getView(), bannerLayout.getChildAt(0));
    }

    /**
     * With RewardVideoNeedShow off, PlayRewardVideo(false) must send no reward to Unity, but
     * PlayRewardVideo(true) still must; the counts go 1, 1, 2.
     */
    @Test
    public void rewardVideoRewardsUnityAndHonoursSwitch() throws Exception {
        UnityPlayerActivity activity = launch(true).get();
        call(activity, "PlayRewardVideo:false");
        assertEquals(1, count("AdManager.OnRewardVideoPlayed"));
        AdConstans.RewardVideoNeedShow = false;
        call(activity, "PlayRewardVideo:false");
        assertEquals(1, count("AdManager.OnRewardVideoPlayed"));
        call(activity, "PlayRewardVideo:true");
        assertEquals(2, count("AdManager.OnRewardVideoPlayed"));
    }

    // Native ads

    @Test
    public void playNative1ShowsReadyAdAndCloseReloadsIt() throws Exception {
        // PlayNative1 must show the ad loaded at launch in layoutId, with the container as the
        // root and the texts built from the first native position id; the image loads later, so
        // the test waits for it.
        UnityPlayerActivity activity = launch(true).get();
        call(activity, "PlayNative1");
        ViewGroup slot = activity.findViewById(UnityPlayerActivity.layoutId);
        assertTrue(UnityPlayerActivity.nativeIsOpened);
        assertEquals(UnityPlayerActivity.container, slot.getChildAt(0).getId());
        String posId = Constants.NATIVE_ADVANCE_POS_ID[0];
        assertEquals("原生广告 " + posId, ((TextView) slot.findViewById(UnityPlayerActivity.title)).getText().toString());
        assertEquals("广告位 " + posId + " 的描述", ((TextView) slot.findViewById(UnityPlayerActivity.desc)).getText().toString());
        ImageView image = slot.findViewById(UnityPlayerActivity.img);
        waitFor(() -> image.getDrawable() != null);

        // Closing must clear the flag, empty the slot and load slot 0 again, which logs its
        // success a second time.
        slot.findViewById(UnityPlayerActivity.close).performClick();
        idle();
        assertFalse(UnityPlayerActivity.nativeIsOpened);
        assertEquals(0, slot.getChildCount());
        assertEquals(2, count("加载原生广告-0成功"));
    }

    @Test
    public void playsInARowUseDifferentStyles() throws Exception {
        UnityPlayerActivity activity = launch(true).get();
        // 0 is never a resource id, so the first call also counts as a change; each of the ten
        // calls must pick a layout different from the one before.
        int lastStyle = 0;
        for (int i = 0; i < 10; i++) {
            call(activity, "PlayNative1");
            assertNotEquals(lastStyle, UnityPlayerActivity.layout);
            lastStyle = UnityPlayerActivity.layout;
        }
    }

    /**
     * While loads fail, at least three failures and one empty-cache message must be logged. Once
     * loads succeed, exactly three successes must be logged and PlayNative1's ad must open without
     * another call.
     */
    @Test
    public void failedLoadsRetryAndPlayNativePollsUntilReady() throws Exception {
        NativeAdvanceAd.fail = true;
        UnityPlayerActivity activity = launch(true).get();
        call(activity, "PlayNative1");
        assertTrue(count("失败,错误码") >= 3);
        assertEquals(1, count("缓存暂未填充"));
        NativeAdvanceAd.fail = false;
        waitFor(() -> UnityPlayerActivity.nativeIsOpened && count("成功") == 3);
    }

    /**
     * PlayNative2 while an ad is open must only log that one is open and keep the shown fragment;
     * after CloseNative, a native ad must open again with no new play call.
     */
    @Test
    public void playNative2WhileOpenDefersToPlayNativeDelay() throws Exception {
        UnityPlayerActivity activity = launch(true).get();
        call(activity, "PlayNative1");
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(UnityPlayerActivity.layoutId);
        call(activity, "PlayNative2");
        assertEquals(1, count("已有原生打开"));
        assertSame(shown, activity.getSupportFragmentManager().findFragmentById(UnityPlayerActivity.layoutId));
        call(activity, "CloseNative");
        waitFor(() -> UnityPlayerActivity.nativeIsOpened);
    }
}
