/*
 * Walks a view tree depth-first, detaching each background drawable's callback and then emptying
 * every group that is not an AdapterView.
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class ViewRecycler {
    /**
     * Releases a closed screen's view tree: drops the drawable callbacks and removes the child
     * views. An AdapterView's children belong to its adapter and are left to it.
     */
    public static void recycle(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            // Children are recursed while they are still attached, because the loop reads them by
            // index before removeAllViews empties the group. The view passed in stays in its own
            // parent.
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }
}
