/*
 * Application subclass that, on startup, stores the app's resources and application context in the
 * AppContextHolder singleton. The static helpers read that context, so they depend on onCreate
 * having run first. boosterService is a shared static slot that starts as null.
 */
package com.apps.clear;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.booster.service.BoosterService;
import app.memory.clear.context.AppContextHolder;

public class ClearApplication extends Application {
    public static final String TAG = ClearApplication.class.getSimpleName();
    public static BoosterService boosterService = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both values are set before any activity starts, so later code can reach them through
        // AppContextHolder.
        AppContextHolder.getInstance().resources = getResources();
        AppContextHolder.getInstance().context = getApplicationContext();
    }

    // 远程服务所在的应用是否已安装
    public static boolean isServiceAvailable() {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and that
        // exception is turned into false.
        try {
            AppContextHolder.getInstance().context.getPackageManager()
                    .getPackageInfo("com.mk.tv.meeting.service", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSupportedBoard() {
        // Surrounding spaces are removed before comparing; an empty board name gives false.
        String board = Build.BOARD.trim();

        if (TextUtils.isEmpty(board)) {
            return false;
        } else if ("".equals(board)
                || "".equals(board)
                || "".equals(board)
                || "".equals(board)) {
            return true;
        }

        return false;
    }
}
