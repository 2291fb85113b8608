/*
 * Runs as a start-up rather than a check: it asserts nothing and only prints and saves. It waits
 * until the adapter has at least one entry, then prints the count, memory and version lines and
 * renders each row afresh. Finally it draws the decor view into a bitmap of the window's size and
 * saves it as a PNG.
 */
package com.apps.clear;

import static com.apps.clear.MeetingServiceHost.process;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import app.memory.control.ClearMemoryControl;

import com.apps.clear.activity.ClearMemoryActivity;
import com.mk.tv.booster.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the TV would: the meeting service app installed and bound, a few processes
 * running (this JVM, its parent and pid 1, so their memory comes from the kernel), the launcher
 * opening the screen. Prints the listed apps and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class StartApp {
    @Test
    public void start() throws Exception {
        ProcessHandle self = ProcessHandle.current();
        MeetingServiceHost.installService(
                process((int) self.pid(), "com.example.tv.player", "TV Player"),
                process((int) self.parent().map(ProcessHandle::pid).orElse(1L).longValue(),
                        "com.example.tv.channels", "Live Channels"),
                process(1, "com.example.tv.settings", "Settings"));
        // 2048 MB total with 700 MB free shows as 1348MB / 2048MB.
        MeetingServiceHost.setMemory(2048, 700);
        ClearMemoryActivity activity = MeetingServiceHost.launch().get();
        ClearMemoryControl control = activity.control;
        // If idleUntil's bound runs out first, the adapter may be missing or empty. The count then
        // leaves the loop below with nothing to print, or fails outright.
        MeetingServiceHost.idleUntil(() -> control.adapter != null && control.adapter.getCount() > 0);

        System.out.println("apps: " + control.appCountText.getText() + ", memory: " + control.memoryText.getText()
                + ", version: " + control.versionText.getText());
        for (int i = 0; i < control.adapter.getCount(); i++) {
            // A null convertView makes each row be inflated fresh for its index.
            View row = control.adapter.getView(i, null, control.appListView);
            System.out.println("  " + ((TextView) row.findViewById(R.id.app_name)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.mem_size)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view's width and height come from the w960dp-h540dp landscape qualifiers once
        // the window has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist under the
        // working directory. PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
