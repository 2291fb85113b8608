/*
 * Builds the device the screen runs against: packages installed with labels, running processes
 * reported by the activity manager, memory figures, and the meeting service's real binder returned
 * for bindService on its component. Tests call installService and setMemory before launch, since
 * the activity reads them while starting. launch clears the static singletons first. idleUntil
 * gives work on other threads time to post back to the main looper.
 */
package com.apps.clear;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.memory.clear.context.MemoryInfo;
import app.service.remote.RemoteServiceBinder;

import com.apps.clear.activity.ClearMemoryActivity;
import com.mk.tv.meeting.service.AppService;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Does the host's part for tests and the start: the device, the meeting service app, the launch. */
public final class MeetingServiceHost {
    /**
     * installService registers AppService's binder under this package, and installs the package
     * itself with a label.
     */
    public static final String SERVICE_PACKAGE = "com.mk.tv.meeting.service";

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ActivityManager activityManager() {
        return (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Installs an app with a label in the package manager. */
    public static void installPackage(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The package manager returns nonLocalizedLabel as the label when no resource is given, so
        // the list shows text such as "Player".
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** A running process of an installed app. */
    public static ActivityManager.RunningAppProcessInfo process(int pid, String packageName, String label) {
        // The process name and its single package are the same string.
        installPackage(packageName, label);
        ActivityManager.RunningAppProcessInfo info =
                new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[] {packageName});
        // A uid of 10000 plus the pid places each fake process in the app uid range with a uid of
        // its own.
        info.uid = 10000 + pid;
        return info;
    }

    /** The meeting service app installed, its service bound as Android would, these processes running. */
    public static void installService(ActivityManager.RunningAppProcessInfo... processes) {
        installPackage(SERVICE_PACKAGE, "Meeting service");
        shadowOf(activityManager()).setProcesses(Arrays.asList(processes));
        // Robolectric.setupService creates AppService. The binder from its onBind(null) is what
        // bindService returns for that component.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(SERVICE_PACKAGE, AppService.class.getName()),
                Robolectric.setupService(AppService.class).onBind(null));
    }

    /** The device's memory figures, in MB. */
    public static void setMemory(long totalMB, long availMB) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1048576 bytes per MB. ClearMemoryControl divides by the same figure, so whole-MB inputs
        // come back unchanged.
        info.totalMem = totalMB * 1048576;
        info.availMem = availMB * 1048576;
        shadowOf(activityManager()).setMemoryInfo(info);
    }

    /** Launches the screen as the launcher would, with the app's singletons fresh. */
    public static ActivityController<ClearMemoryActivity> launch() {
        // Nulling these makes each launch obtain the service binder and memory figures again,
        // instead of reusing an earlier test's objects. setup then takes the activity through
        // create, start and resume and makes it visible.
        RemoteServiceBinder.instance = null;
        MemoryInfo.instance = null;
        ClearApplication.boosterService = null;
        return Robolectric.buildActivity(ClearMemoryActivity.class).setup();
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Allows up to 500 rounds of idling plus 10 ms of real sleep, about 5 s. The last idle
        // always runs, even when done is true from the start.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
