package com.apps.clear;

import android.app.Application;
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
        AppContextHolder.getInstance().resources = getResources();
        AppContextHolder.getInstance();
        getApplicationContext();
    }
    public static boolean isSupportedBoard() {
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
