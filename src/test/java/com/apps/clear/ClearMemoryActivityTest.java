/*
 * Runs ClearMemoryActivity under Robolectric on a device that MeetingServiceHost sets up: memory
 * figures, the installed meeting service with its bound binder, and the processes it reports. The
 * tests cover the first screen, the listed apps with their memory, a clear run stepping through
 * the list on a moving clock, key handling, teardown, and which Firebase log line appears with or
 * without Play services. Each launch resets the app's singletons, so tests share no service or
 * memory state.
 */
package com.apps.clear;

import static com.apps.clear.MeetingServiceHost.process;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import app.booster.model.ProcessInfo;
import app.memory.control.ClearMemoryControl;

import com.apps.clear.activity.ClearMemoryActivity;
import com.apps.clear.view.RoundProgressBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.mk.tv.booster.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ClearMemoryActivityTest {
    /**
     * The first listed app uses this pid in the tests, so its row shows 0.0MB.
     */
    static final int NO_PID = 5_000_001; // above any kernel's pid_max: its memory is unreadable

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static ActivityController<ClearMemoryActivity> launchListed(ActivityManager.RunningAppProcessInfo... processes)
            throws InterruptedException {
        MeetingServiceHost.installService(processes);
        ActivityController<ClearMemoryActivity> controller = MeetingServiceHost.launch();
        ClearMemoryControl control = controller.get().control;
        // idleUntil gives up after its own bound. A list that never arrives therefore shows up as
        // a failing assertion later, not as a hang.
        MeetingServiceHost.idleUntil(() -> control.adapter != null && control.adapter.getCount() == processes.length);
        return controller;
    }

    /** Runs the main looper with the clock moving, as frames would, until done. */
    static void runClock(BooleanSupplier done) {
        // Allows at most 10,000 rounds of 10 ms, which is 100 s of simulated time. Each round runs
        // one queued main-looper task and then moves the clock, so time-based scrolling advances.
        for (int i = 0; i < 10_000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    @Test
    public void startShowsFullScreenRotatingRingMemoryAndVersion() throws Exception {
        MeetingServiceHost.setMemory(2048, 700);
        ClearMemoryActivity activity = MeetingServiceHost.launch().get();
        // A condition that is already true skips the loop and leaves a single idle of the main
        // looper.
        MeetingServiceHost.idleUntil(() -> true);
        // The fullscreen bit is tested with a mask, because the window carries other flags too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View content = activity.findViewById(R.id.base_content);
        assertSame(activity.control.appListView, content.findViewById(R.id.list));
        assertEquals(View.GONE, activity.findViewById(R.id.base_splash).getVisibility());
        Animation rotation = activity.control.roundImage.getAnimation();
        assertTrue(rotation.hasStarted() && rotation.getRepeatCount() == Animation.INFINITE);
        // Used memory is 2048 − 700 = 1348 MB.
        assertEquals("1348MB / 2048MB", activity.control.memoryText.getText().toString());
        assertEquals("1.0", activity.control.versionText.getText().toString());
    }

    @Test
    public void memoryFiguresFillTheLineAndTheRing() throws Exception {
        MeetingServiceHost.setMemory(4000, 1000);
        ClearMemoryControl control = MeetingServiceHost.launch().get().control;
        MeetingServiceHost.idleUntil(() -> true);
        assertEquals("3000MB / 4000MB", control.memoryText.getText().toString());
        // 3000 of 4000 MB in use gives 75 on the ring through usedPercent.
        assertEquals(75, control.roundProgressBar.getUsedProgress());
    }

    @Test
    public void serviceListsItsProcessesWithLabelAndMemory() throws Exception {
        // This JVM's own pid has memory that can be read, so the second row must show a positive
        // value with one decimal.
        int self = (int) ProcessHandle.current().pid();
        ClearMemoryControl control = launchListed(process(NO_PID, "com.example.a", "Player"),
                process(self, "com.example.b", "Channels")).get().control;
        assertEquals("2", control.appCountText.getText().toString());
        View first = control.adapter.getView(0, null, control.appListView);
        assertEquals("Player", text(first, R.id.app_name));
        assertEquals("0.0MB", text(first, R.id.mem_size));
        View second = control.adapter.getView(1, null, control.appListView);
        assertEquals("Channels", text(second, R.id.app_name));
        assertTrue(text(second, R.id.mem_size).matches("[1-9][0-9]*\\.[0-9]MB"));
    }

    @Test
    public void withoutServiceNothingIsBoundAndATouchCloses() throws Exception {
        // installService is not called here, so no service is found to bind.
        ClearMemoryActivity activity = MeetingServiceHost.launch().get();
        MeetingServiceHost.idleUntil(() -> true);
        assertNull(activity.memoryModel);
        assertTrue(shadowOf(MeetingServiceHost.app()).getBoundServiceConnections().isEmpty());
        assertEquals(0, activity.control.appListView.getCount());
        assertEquals("0", activity.control.appCountText.getText().toString());
        ((ViewGroup) activity.findViewById(R.id.base_content)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearClosesListedAppsOneByOneThenShowsFreedMemory() throws Exception {
        int self = (int) ProcessHandle.current().pid();
        ClearMemoryControl control = launchListed(process(NO_PID, "com.example.a", "Player"),
                process(self, "com.example.b", "Channels")).get().control;
        // Mirrors AppCleanerListener, which adds each entry's usage truncated to int. Once all
        // apps are closed, the ring's used figure must equal this sum.
        int summed = 0;
        for (ProcessInfo p : control.adapter.apps) {
            summed += (int) p.usage;
        }
        RoundProgressBar bar = control.roundProgressBar;
        control.clearButton.performClick();
        assertEquals(RoundProgressBar.ClearStatus.clearing, bar.getStatusEnum());

        // The first phase runs until one app is gone. Player is at the head and goes first, so its
        // package is the last one killed and Channels moves to the head.
        runClock(() -> control.adapter.getCount() < 2);
        ActivityManager am = MeetingServiceHost.activityManager();
        assertEquals("com.example.a", shadowOf(am).getBackgroundPackage());
        assertEquals("Channels", control.adapter.apps.get(0).apps.get(0).appLabel);
        assertEquals("1", control.appCountText.getText().toString());

        // The second phase waits until the scroll has ended and the ring counts no apps left.
        runClock(() -> bar.scrollTask.scroller.isFinished() && bar.getRestAppCount() == 0);
        assertEquals("com.example.b", shadowOf(am).getBackgroundPackage());
        assertEquals(0, control.adapter.getCount());
        assertEquals("0", control.appCountText.getText().toString());
        assertEquals(summed, bar.getUsedProgress());

        // Drawing advances the status: the first draw after clearing gives cleared, and the next
        // returns to preClear.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        assertEquals(RoundProgressBar.ClearStatus.cleared, bar.getStatusEnum());
        bar.draw(canvas);
        assertEquals(RoundProgressBar.ClearStatus.preClear, bar.getStatusEnum());
    }

    @Test
    public void clearWithNoAppsShowsBest() throws Exception {
        ClearMemoryControl control = launchListed().get().control;
        RoundProgressBar bar = control.roundProgressBar;
        control.clearButton.performClick();
        // With an empty list the scroll still runs to its end, and the ring settles on best
        // instead of cleared.
        runClock(() -> bar.scrollTask.scroller.isFinished());
        assertEquals(RoundProgressBar.ClearStatus.best, bar.getStatusEnum());
    }

    @Test
    public void dpadUpIsSwallowedAndBackCloses() {
        ClearMemoryActivity activity = MeetingServiceHost.launch().get();
        // DPAD_UP is consumed and DPAD_DOWN is not; neither finishes the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertFalse(activity.isFinishing());
        // Back acts only once both the down and the up event have been dispatched.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingUnbindsAndReleasesTheScreen() throws Exception {
        ActivityController<ClearMemoryActivity> controller = launchListed(process(NO_PID, "com.example.a", "Player"));
        ClearMemoryActivity activity = controller.get();
        ClearMemoryControl control = activity.control;
        // The full pause, stop and destroy sequence runs. memoryModel.connection must still be
        // reachable afterwards, because the unbind check reads it.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(MeetingServiceHost.app()).getUnboundServiceConnections()
                .contains(activity.memoryModel.connection));
        assertNull(control.appListView);
        assertNull(control.adapter);
        assertNull(control.appList);
        assertEquals(0, ((ViewGroup) activity.mainView).getChildCount());
    }

    @Test
    public void analyticsWaitsWhileThisDeviceHasNoPlayServices() {
        // The default test device gets the failure line under the tag fbAnalytisc.
        MeetingServiceHost.launch();
        assertTrue(logged("服务连接失败，初始化firebase"));
    }

    /** A device whose Google Play services answer SUCCESS. */
    @Implements(GooglePlayServicesUtilLight.class)
    public static class ShadowPlayServicesPresent {
        /**
         * Answers SUCCESS for any context and minimum version, so no version check can fail.
         */
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    @Config(shadows = ShadowPlayServicesPresent.class)
    public void analyticsStartsWhenPlayServicesAnswerSuccess() {
        MeetingServiceHost.launch();
        assertTrue(logged("服务连接成功，初始化firebase"));
    }

    /**
     * The message must match exactly, and only the tag fbAnalytisc is searched.
     */
    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("fbAnalytisc").stream().anyMatch(item -> item.msg.equals(message));
    }
}
