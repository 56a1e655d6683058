/*
 * Runs UnityPlayerActivity under Robolectric, both as an entry point and as helpers that the tests
 * import statically. launch sets up the activity, answers any privacy dialog that is showing and
 * idles the main looper. call and waitFor also idle the looper after each step, so work posted by
 * the ad SDK and by timers takes effect. setTopActivity fakes the task list that ActivityManager
 * reports, and count searches the captured log.
 */
package com.unity3d.player;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start, with Robolectric as Android: launches the activity, answers the privacy dialog (refuses
 * with -Drefuse=true), then calls the methods in -Dcalls as Unity's scripts do, printing the log.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = launch(!Boolean.getBoolean("refuse")).get();
        report(activity, "launched");
        // An empty or absent calls property splits to one empty string, which the isEmpty check
        // skips.
        for (String call : System.getProperty("calls", "").split(","))
            if (!call.isEmpty())
                report(activity, call + " gave " + call(activity, call));
    }

    private static void report(UnityPlayerActivity activity, String step) {
        System.out.println("> " + step);
        // Prints and consumes each Intent started since the last report, such as the splash at
        // game start.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            System.out.println("  started " + intent);
    }

    static ActivityController<UnityPlayerActivity> launch(boolean agree) {
        setTopActivity(UnityPlayerActivity.class.getName());
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a first launch shows the dialog; on later launches the latest dialog is the
        // earlier, dismissed one, so nothing is clicked.
        if (dialog != null && dialog.isShowing())
            dialog.findViewById(agree ? R.id.agree : R.id.refuse).performClick();
        idle();
        return controller;
    }

    static void setTopActivity(String className) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A null class name leaves topActivity null, so no task is known.
        task.topActivity = className == null ? null : new ComponentName(getApplication(), className);
        shadowOf(getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(task));
    }

    /** Calls a method by name, as Unity's scripts do; "PlayRewardVideo:true" passes a boolean. */
    static Object call(UnityPlayerActivity activity, String call) throws Exception {
        // "PlayRewardVideo:true" splits into a name and one argument and matches a one-parameter
        // method; "Quit" matches only a method with no parameters.
        String[] parts = call.split(":");
        for (Method method : UnityPlayerActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(parts[0]) && method.getParameterCount() == parts.length - 1) {
                method.setAccessible(true);
                Object result = parts.length > 1
                        ? method.invoke(activity, Boolean.parseBoolean(parts[1])) : method.invoke(activity);
                idle();
                return result;
            }
        }
        throw new NoSuchMethodException(call);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the timers' work makes the condition true. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after at most 100 rounds, about three seconds of sleeping, and then fails the
        // test.
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(30);
        }
        fail("timed out");
    }

    static long count(String text) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }
}
