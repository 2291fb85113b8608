/*
 * Keeps one shared holder for the application context and resources, created lazily with
 * double-checked locking. Because instance is volatile, other threads see it only once it is fully
 * built.
 */
package app.memory.clear.context;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application's context and resources, set by ClearApplication.onCreate.
 */
public class AppContextHolder {
    public static volatile AppContextHolder instance;
    public Context context;
    public Resources resources;

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }
}
