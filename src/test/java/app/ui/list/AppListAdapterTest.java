/*
 * Exercises AppListAdapter on hand-built ProcessInfo entries. A row shows the first app's label
 * and the usage with one decimal and MB, and a reused row is blanked for an entry without apps.
 * Removals either take the head or the entry with a matching pid, and each notifies observers.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.TextView;

import app.booster.model.ProcessInfo;

import com.mk.tv.booster.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {
    /**
     * Only labels are filled on each app; every other field keeps its default.
     */
    static ProcessInfo process(int pid, double usage, String... labels) {
        ProcessInfo process = new ProcessInfo();
        process.pid = pid;
        process.usage = usage;
        process.apps = new ArrayList<>();
        for (String label : labels) {
            ProcessInfo.AppInfo app = new ProcessInfo.AppInfo();
            app.appLabel = label;
            process.apps.add(app);
        }
        return process;
    }

    static AppListAdapter adapter(ProcessInfo... processes) {
        return new AppListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(processes));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowShowsFirstLabelAndMemoryAndClearsThemWithoutApps() {
        // Process 2 has no apps. Reusing the same row for it checks that both text views are
        // cleared rather than left showing "Player".
        AppListAdapter adapter = adapter(process(1, 12.5, "Player", "Player helper"), process(2, 3));
        View row = adapter.getView(0, null, null);
        assertEquals("Player", text(row, R.id.app_name));
        assertEquals("12.5MB", text(row, R.id.mem_size));
        adapter.getView(1, row, null);
        assertEquals("", text(row, R.id.app_name));
        assertEquals("", text(row, R.id.mem_size));
    }

    @Test
    public void removalsTakeTheFirstOrTheSamePid() {
        AppListAdapter adapter = adapter(process(1, 1, "a"), process(2, 2, "b"), process(3, 3, "c"));
        int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // removeApp matches by pid alone: a probe with no apps and zero usage still removes pid 2,
        // leaving pids 1 and 3.
        adapter.removeApp(process(2, 0));
        assertEquals(2, adapter.getCount());
        assertEquals(3, adapter.apps.get(1).pid);
        adapter.removeFirstApp();
        adapter.removeFirstApp();
        assertEquals(0, adapter.getCount());
        // The counter is reset so only the next call is measured. Removing from an empty adapter
        // must still notify exactly once.
        changes[0] = 0;
        adapter.removeFirstApp();
        assertEquals(1, changes[0]);
    }
}
