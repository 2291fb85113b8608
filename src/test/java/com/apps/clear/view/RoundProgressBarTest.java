/*
 * Inflates the ring from activity_main and checks it pixel by pixel under native graphics. It
 * confirms that styled attributes reach the right getters through StyleableAttrs' order, that max
 * and progress reject negatives, and that progress is capped at max. It also checks which image
 * each ClearStatus draws. Drawing changes the status, so each assertion after a draw reads the
 * state that draw left.
 */
package com.apps.clear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;

import com.apps.clear.view.RoundProgressBar.ClearStatus;
import com.mk.tv.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundProgressBarTest {
    static RoundProgressBar inflate() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_main, null).findViewById(R.id.roundProgressBar);
    }

    @Test
    public void attributesAreReadByPosition() {
        RoundProgressBar bar = inflate();
        // A reordering of StyleableAttrs would put these colours and sizes in the wrong getters.
        assertEquals(0xFFFF0000, bar.getCricleColor());
        assertEquals(0xFFFFC107, bar.getCricleProgressColor());
        assertEquals(0xFFFFFFFF, bar.getTextColor());
        assertEquals(8f, bar.getRoundWidth(), 0f);
        assertEquals(18f, bar.percentTextSize, 0f);
        assertEquals(22f, bar.titleTextSize, 0f);
        assertEquals(48f, bar.valueTextSize, 0f);
        assertEquals(100, bar.getMax());
    }

    @Test
    public void maxAndProgressRules() {
        RoundProgressBar bar = inflate();
        assertThrows(IllegalArgumentException.class, () -> bar.setMax(-1));
        assertThrows(IllegalArgumentException.class, () -> bar.setProgress(-1));
        // Zero is accepted as a max; only negatives throw.
        bar.setMax(0);
        assertEquals(0, bar.getMax());
        bar.setMax(60);
        // 75 above a max of 60 is stored as 60, not rejected.
        bar.setProgress(75);
        assertEquals(60, bar.getProgress());
        bar.setProgress(30);
        assertEquals(30, bar.getProgress());
    }

    /** Draws the state at 320 x 320 and returns the pixel beside the centre and the focus ring's. */
    static int[] draw(RoundProgressBar bar, ClearStatus status) {
        bar.setStatusEnum(status);
        // The view is never attached, so layout must supply the 320 px bounds that drawing uses.
        bar.layout(0, 0, 320, 320);
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // Both sampled points lie on the horizontal centre line y = 160.
        return new int[] {bitmap.getPixel(80, 160), bitmap.getPixel(14, 160)};
    }

    @Test
    public void everyStateDrawsItsImageUnderTheFocusRing() {
        RoundProgressBar bar = inflate();
        int focus = 0xFFFDE68A;
        assertEquals(0xFF1E3A8A, draw(bar, ClearStatus.preClear)[0]);
        assertEquals(focus, draw(bar, ClearStatus.preClear)[1]);
        // At 50 of 100 the clearing image shows and the status stays clearing. At 100 the draw
        // turns the status to cleared, and drawing cleared then returns it to preClear.
        bar.setProgress(50);
        assertEquals(0xFF9A3412, draw(bar, ClearStatus.clearing)[0]);
        assertEquals(ClearStatus.clearing, bar.getStatusEnum());
        bar.setProgress(100);
        assertEquals(focus, draw(bar, ClearStatus.clearing)[1]);
        assertEquals(ClearStatus.cleared, bar.getStatusEnum());
        assertEquals(0xFF166534, draw(bar, ClearStatus.cleared)[0]);
        assertEquals(ClearStatus.preClear, bar.getStatusEnum());
        // best draws the same colour as cleared and keeps its status after drawing.
        assertEquals(0xFF166534, draw(bar, ClearStatus.best)[0]);
        assertEquals(ClearStatus.best, bar.getStatusEnum());
    }
}
