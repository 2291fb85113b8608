/*
 * Collects the ring view's custom attribute ids into one fixed array. Inserting or reordering
 * entries changes which attribute each index yields, and RoundProgressBarTest checks the results
 * by value.
 */
package app.main.core;

import com.mk.tv.booster.R;

public class StyleableAttrs {
    /**
     * RoundProgressBar's attributes; the view reads them by their position here.
     */
    public static final int[] RoundProgressBar = {
            R.attr.progress, R.attr.max, R.attr.usedProgress, R.attr.animDuration,
            R.attr.cricleColor, R.attr.cricleProgressColor, R.attr.roundWidth, R.attr.progressStyle,
            R.attr.textColor, R.attr.textVisible, R.attr.percentTextSize, R.attr.titleTextSize,
            R.attr.valueTextSize
    };
}
