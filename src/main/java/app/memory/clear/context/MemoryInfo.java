/*
 * Caches one ActivityManager.MemoryInfo per process and refills it each time load runs. The first
 * getInstance call fixes the stored context, and contexts passed later are ignored.
 */
package app.memory.clear.context;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory figures, read from ActivityManager.
 */
public class MemoryInfo {
    public static volatile MemoryInfo instance;
    public Context context;
    public boolean loaded = false;
    public ActivityManager.MemoryInfo details = new ActivityManager.MemoryInfo();

    public MemoryInfo(Context context) {
        this.context = context;
    }

    public static MemoryInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryInfo.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's, so an activity
                    // passed in is not held by the singleton.
                    instance = new MemoryInfo(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // 读取当前内存信息
    public void load() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(details);
        // loaded turns true after the first read and nothing here sets it back.
        loaded = true;
    }
}
