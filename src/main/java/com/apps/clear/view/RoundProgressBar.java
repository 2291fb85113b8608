/*
 * Draws a circular cleaning-progress indicator whose look depends on a four-state ClearStatus.
 * preClear shows a used percentage, clearing sweeps an arc by progress over max, cleared shows an
 * MB figure, and best shows a state message over a full ring. The constructor reads colors, sizes,
 * max and style from layout attributes, and every drawing step reuses one shared Paint that each
 * branch reconfigures. Progress comes either from setProgress or from ScrollRunnable, which copies
 * a Scroller's position into progress, notifies the listener at thresholds derived from max and
 * the static appCount, and reposts itself until done. onDraw also moves the state: clearing
 * becomes cleared at max, and cleared falls back to preClear after one frame.
 */
package com.apps.clear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import app.main.core.StyleableAttrs;
import app.main.core.cleaner.AppCleanerListener;
import app.memory.clear.context.AppContextHolder;
import app.text.StringUtils;
import com.mk.tv.booster.R;

/**
 * Description：ProgressBar
 */
public class RoundProgressBar extends View {

    /**
     * One Paint serves all drawing, so each branch sets the color, text size, typeface and stroke
     * width it needs before drawing; any attribute left unset keeps its value from the previous
     * draw.
     */
    public Paint   paint; // Brush
    /**
     * Read as the preClear percentage, taken relative to max, and printed as the number before MB
     * in the cleared state.
     */
    public int     usedProgress;
    public int     cricleColor;
    public int     animDuration   = 2000; // Animation Duration
    public int     textColor;
    public float   percentTextSize;
    public float   titleTextSize;
    public float   valueTextSize;
    public float   roundWidth;
    public int     max;
    public int     progress;
    /**
     * While this is above zero after the scroll has ended, ScrollRunnable keeps calling
     * onProgressUpdate every 200 ms.
     */
    public int     restAppCount   = 0;
    /**
     * Style 0 strokes an arc and allows text; style 1 fills a wedge and hides all text, because
     * every drawText call checks for style 0.
     */
    public int     progressStyle;
    public boolean textVisible;
    /**
     * Chosen by onDraw's switch; onDraw itself changes it from clearing to cleared and from
     * cleared back to preClear.
     */
    public ClearStatus statusEnum   = ClearStatus.preClear;
    /**
     * Static, so all instances share one value, even though setAppCount is an instance method;
     * ScrollRunnable divides max by it to get the notification step.
     */
    public static  int appCount;
    public ScrollRunnable scrollTask  = new ScrollRunnable();
    public int cricleProgressColor;
    /**
     * ScrollRunnable casts this to AppCleanerListener, so it must be set to one before the task
     * runs.
     */
    public ProgressListener listener       = null;

    /**
     * Throws a NullPointerException, because throwing null does so, only when bar is null;
     * otherwise returns without effect.
     */
    public static void checkBar(RoundProgressBar bar) {
        if (bar == null) {
            throw null;
        }
    }

    public RoundProgressBar(Context context) {
        this(context, null);
        setFocusable(true);
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        setFocusable(true);
    }

    /**
     * The one- and two-argument constructors chain into this one, so all setup happens here.
     */
    public RoundProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.setFocusable(true);
        this.paint = new Paint();
        this.paint.setAntiAlias(true); // Anti aliasing
        // Attributes are read by their position in the StyleableAttrs.RoundProgressBar array, and
        // each falls back to the given default when unset.
        TypedArray roundProgressBar = context.obtainStyledAttributes(attributeSet, StyleableAttrs.RoundProgressBar);
        this.cricleColor = roundProgressBar.getColor(4, Color.RED); // View Circle Color
        this.cricleProgressColor = roundProgressBar.getColor(5, Color.GREEN); // The color of the rotating Circle
        this.textColor = roundProgressBar.getColor(8, Color.GREEN); // Font color
        this.percentTextSize = roundProgressBar.getDimension(10, 10.0f); // Percentage Font Size
        this.titleTextSize = roundProgressBar.getDimension(11, 15.0f); // head Font Size
        this.valueTextSize = roundProgressBar.getDimension(12, 15.0f); // Numeric font size
        this.roundWidth = roundProgressBar.getDimension(6, 5.0f); // The width of a circle
        this.max = roundProgressBar.getInteger(1, 100); //The Maximum progress
        this.textVisible = roundProgressBar.getBoolean(9, true); // Whether to display intermediate text
        this.progressStyle = roundProgressBar.getInt(7, 0);
        // All values must be read before recycling, since the TypedArray must not be used after
        // this call.
        roundProgressBar.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = this.getWidth() / 2; // center X coordinate
        BitmapFactory.decodeResource(this.getResources(), R.drawable.round);
        // One fixed radius drives both the clearing arc's bounds and the ring drawn by
        // drawRoundCircle, so neither scales with the view size.
        int radius = this.getResources().getDimensionPixelSize(R.dimen.radius_130dp);
        String text;
        float textWidth;
        switch (this.statusEnum) {
            case clearing:
                Bitmap clearingBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.clearing);
                canvas.drawBitmap(clearingBitmap, this.getWidth() / 2 - clearingBitmap.getWidth() / 2,
                        this.getHeight() / 2 - clearingBitmap.getHeight() / 2, this.paint);
                text = AppContextHolder.getInstance().context.getString(R.string.clearing);
                this.paint.setStrokeWidth(0.0f);
                this.paint.setColor(this.textColor);
                this.paint.setTypeface(Typeface.DEFAULT_BOLD);
                this.paint.setTextSize(this.titleTextSize);
                textWidth = this.paint.measureText(text, 0, text.length());
                // Title text is drawn only when text is enabled and the style is 0; the same check
                // guards every text draw below.
                if (this.textVisible && this.progressStyle == 0) {
                    canvas.drawText(text, this.getWidth() / 2 - textWidth / 2.0f, this.getHeight() / 2 + 50, this.paint);
                }
                Bitmap roundBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.round_bg);
                canvas.drawBitmap(roundBackground, this.getWidth() / 2 - roundBackground.getWidth() / 2, this.getHeight() / 2 - roundBackground.getHeight() / 2, this.paint);
                this.paint.setStrokeWidth(this.roundWidth);
                this.paint.setColor(this.cricleProgressColor);
                int circleY = this.getHeight() / 2;
                // Square bounds centred on the view, 2 * radius per side, so the arc forms a
                // circle of that radius.
                RectF oval = new RectF(centre - radius, circleY - radius, centre + radius,
                        circleY + radius); 
                switch (this.progressStyle) {
                    case 0:
                        this.paint.setStyle(Paint.Style.STROKE);
                        // Integer math gives the sweep in degrees, starting at the right-hand
                        // side: progress 25 with max 100 gives 9000 / 100 = 90 degrees.
                        canvas.drawArc(oval, 0.0f, this.progress * 360 / this.max, false, this.paint);
                        break;
                    case 1:
                        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        // Draws nothing at zero progress; otherwise useCenter makes the wedge a
                        // filled pie slice.
                        if (this.progress != 0) {
                            canvas.drawArc(oval, 0.0f, this.progress * 360 / this.max, true, this.paint);
                        }
                        break;
                    default:
                        break;
                }
                // Once progress equals max, the next redraw shows the cleared state; no invalidate
                // is issued here.
                if (this.progress == this.max) {
                    this.statusEnum = ClearStatus.cleared;
                }
                break;
            case best:
                Bitmap bestBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cleared);
                canvas.drawBitmap(bestBitmap, this.getWidth() / 2 - bestBitmap.getWidth() / 2,
                        this.getHeight() / 2 - bestBitmap.getHeight() / 2, this.paint);
                text = AppContextHolder.getInstance().context.getString(R.string.state);
                String bestText = AppContextHolder.getInstance().context.getString(R.string.best);
                this.paint.setStrokeWidth(0.0f);
                this.paint.setColor(this.textColor);
                this.paint.setTypeface(Typeface.DEFAULT_BOLD);
                this.paint.setTextSize(this.titleTextSize);
                textWidth = this.paint.measureText(text, 0, text.length());
                if (this.textVisible && this.progressStyle == 0) {
                    canvas.drawText(text, this.getWidth() / 2 - textWidth / 2.0f, this.getHeight() / 2, this.paint);
                }
                if (this.textVisible && this.progressStyle == 0) {
                    canvas.drawText(bestText, this.getWidth() / 2 - this.paint.measureText(bestText) / 2.0f, this.getHeight() / 2 + this.titleTextSize, this.paint);
                }
                // The best state draws the full ring instead of an arc, because progress plays no
                // part in it.
                this.drawRoundCircle(canvas, this.getWidth() / 2, this.getHeight() / 2,
                        radius, this.cricleProgressColor);
                break;
            case cleared:
                Bitmap clearedBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cleared);
                canvas.drawBitmap(clearedBitmap, this.getWidth() / 2 - clearedBitmap.getWidth() / 2,
                        this.getHeight() / 2 - clearedBitmap.getHeight() / 2, this.paint);
                String number = String.valueOf(this.usedProgress);
                this.paint.setStrokeWidth(0.0f);
                this.paint.setColor(this.textColor);
                this.paint.setTypeface(Typeface.DEFAULT_BOLD);
                this.paint.setTextSize(this.titleTextSize);
                // The MB unit is measured at title size and the number at value size, so the pair
                // is centred on their combined width.
                float MBWidth = this.paint.measureText("MB", 0, "MB".length());
                this.paint.setTextSize(this.valueTextSize);
                float numberWidth = this.paint.measureText(number, 0, number.length());
                if (this.textVisible && this.progressStyle == 0) {
                    canvas.drawText(number, this.getWidth() / 2 - (numberWidth + MBWidth) / 2.0f, this.getHeight() / 2, this.paint);
                }
                this.paint.setTextSize(this.titleTextSize);
                if (this.textVisible && this.progressStyle == 0) {
                    float text2Width = this.paint.measureText(this.getResources().getString(R.string.cleared));
                    canvas.drawText("MB", this.getWidth() / 2 - (MBWidth + text2Width) / 2.0f + text2Width - 20.0f, this.getHeight() / 2, this.paint);
                    canvas.drawText(this.getResources().getString(R.string.cleared), this.getWidth() / 2 - text2Width / 2.0f, this.getHeight() / 2 + this.titleTextSize,
                            this.paint);
                }
                this.drawRoundCircle(canvas, this.getWidth() / 2, this.getHeight() / 2, radius, this.cricleProgressColor);
                // After showing the cleared frame once, the view resets to preClear and requests
                // another draw, so that frame is replaced on the next pass.
                this.statusEnum = ClearStatus.preClear;
                this.invalidate();
                break;
            case preClear:
                Bitmap quickScan = BitmapFactory.decodeResource(this.getResources(), R.drawable.pre_clear);
                canvas.drawBitmap(quickScan, this.getWidth() / 2 - quickScan.getWidth() / 2,
                        this.getHeight() / 2 - quickScan.getHeight() / 2, this.paint);
                Bitmap circle = BitmapFactory.decodeResource(this.getResources(), R.drawable.round);
                canvas.drawBitmap(circle, this.getWidth() / 2 - circle.getWidth() / 2,
                        this.getHeight() / 2 - circle.getHeight() / 2, this.paint);
                this.paint.setStrokeWidth(0.0f);
                this.paint.setColor(this.textColor);
                this.paint.setTextSize(this.valueTextSize);
                this.paint.setAntiAlias(true);
                this.paint.setTypeface(Typeface.DEFAULT_BOLD);
                // Float division avoids integer truncation before scaling: usedProgress 45 with
                // max 200 gives 0.225 * 100 = 22.5, cast to 22.
                int percent = (int) (((float) this.usedProgress / (float) this.max) * 100.0f);
                // The width of the percent digits offsets both x and y below.
                float percentWidth = this.paint.measureText(String.valueOf(percent));
                // A percent of 0 or 1 leaves out the number, while the percent sign and the used
                // label are still drawn.
                if (this.textVisible && percent != 0 && percent != 1&& this.progressStyle == 0) {
                    canvas.drawText(String.valueOf(percent), this.getWidth() / 2 - percentWidth / 2.0f - 20.0f,
                            this.getHeight() / 2 + percentWidth / 2.0f + 40.0f, this.paint);
                }
                this.paint.setTextSize(this.percentTextSize);
                // The percent sign starts at the centre line, and the used label follows it at the
                // percent sign's width, measured at percent text size.
                if (this.textVisible && this.progressStyle == 0) {
                    canvas.drawText("%", this.getWidth() / 2, this.getHeight() / 2 + percentWidth /
                            2.0f + 30.0f, this.paint);
                    String used = AppContextHolder.getInstance().context.getString(R.string.used);
                    canvas.drawText(used, this.getWidth() / 2 + paint.measureText("%"), this.getHeight() / 2 +
                            percentWidth / 2.0f + 40.0f, this.paint);
                }
        }

        // The focus overlay is drawn last in every state, so it sits above all the other layers.
        Bitmap focusedBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.clear_focus);
        canvas.drawBitmap(focusedBitmap, this.getWidth() / 2 - focusedBitmap.getWidth() / 2,
                this.getHeight() / 2 - focusedBitmap.getHeight() / 2, this.paint);
    }

    // rendering circular progress bar
    public final void drawRoundCircle(Canvas canvas, int x, int y, int radius, int color) {
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setAntiAlias(true);
        canvas.drawCircle(x, y, radius, this.paint);
    }

    public int getCricleColor() {
        return this.cricleColor;
    }

    public int getCricleProgressColor() {
        return this.cricleProgressColor;
    }

    public int getMax() {
        return this.max;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getRestAppCount() {
        return this.restAppCount;
    }

    public float getRoundWidth() {
        return this.roundWidth;
    }

    public ClearStatus getStatusEnum() {
        return this.statusEnum;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getUsedProgress() {
        return this.usedProgress;
    }

    public void setAppCount(int count) {
        appCount = count;
    }

    public void setCricleColor(int color) {
        this.cricleColor = color;
    }

    public void setCricleProgressColor(int color) {
        this.cricleProgressColor = color;
    }

    /**
     * Zero and above are accepted and negatives throw; the current progress is neither clamped to
     * the new max nor redrawn.
     */
    public void setMax(int max) {
        if (max >= 0) {
            this.max = max;
        } else {
            throw new IllegalArgumentException("max not less than 0");
        }
    }

    /**
     * Negative values throw; values above max are clamped, so with max 100 a call with 150 stores
     * 100. Every accepted value triggers a redraw.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        } else {
            if (progress > this.max) {
                progress = this.max;
            }

            if (progress <= this.max) {
                this.progress = progress;
            }

            if (progress == this.max) {
                this.progress = progress;
            }

            this.invalidate();
        }
    }

    public void setRestAppCount(int count) {
        this.restAppCount = count;
    }

    public void setRoundWidth(float width) {
        this.roundWidth = width;
    }

    public void setStatusEnum(ClearStatus clearStatus) {
        this.statusEnum = clearStatus;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setUsedProgress(int progress) {
        this.usedProgress = progress;
    }

    /**
     * preClear is the initial state; clearing and cleared are left by onDraw itself, while best is
     * set only by ScrollRunnable or by setStatusEnum.
     */
    public enum ClearStatus {
        preClear,
        clearing,
        cleared,
        best

    }

    public interface ProgressListener {
    }

    /**
     * Driven by the UI thread's message queue: each run reads the scroller once and either posts
     * itself again or stops, so the scroller must be started before the task is posted.
     */
    public class ScrollRunnable implements Runnable {

        public int startX;
        /**
         * The linear interpolator makes the scroll position, and so the progress, advance at a
         * constant rate over the scroll's duration.
         */
        public Scroller scroller = new Scroller(RoundProgressBar.this.getContext(), new LinearInterpolator());

        // Scroll Listener
        @Override
        public void run() {
            boolean scrollOver = this.scroller.computeScrollOffset(); // true while the scroll is still running
            int x = this.scroller.getCurrX(); // current scroll position
            // Writes the field directly, so setProgress's clamp and negative check are skipped.
            RoundProgressBar.this.progress = x; // the progress follows the scroll position
            Log.d("RoundProgressBar", StringUtils.newBuilder(" progress : ").append(RoundProgressBar.this.progress).toString());
            RoundProgressBar.this.invalidate();
            if (scrollOver) { // still scrolling
                // The step is max / appCount: with max 100 and 4 apps, onProgressUpdate fires once
                // the position is 25 or more from startX, and always at x == max.
                if (RoundProgressBar.appCount > 0) {
                    int distance = Math.abs(x - this.startX);
                    if (!(distance < RoundProgressBar.this.max / RoundProgressBar.appCount && x != RoundProgressBar.this.max)) {
                        ((AppCleanerListener) RoundProgressBar.this.listener).onProgressUpdate();
                    }
                } else {
                    // With no apps counted, the view shows the best state while the scroll keeps
                    // running.
                    RoundProgressBar.this.statusEnum = ClearStatus.best; // no apps to clean
                }
                // Posting with no delay runs the task again on the next pass of the message queue,
                // which keeps progress in step with the scroller.
                RoundProgressBar.this.post(this);
            } else {
                // After the scroll ends, each remaining app gets another onProgressUpdate 200 ms
                // apart; in both branches the listener's controller timer is then cancelled.
                if (RoundProgressBar.this.restAppCount > 0){
                    ((AppCleanerListener) RoundProgressBar.this.listener).onProgressUpdate();
                    RoundProgressBar.this.postDelayed(this, 200L);
                }else{
                    // Stops the scroller, and the task is not posted again.
                    this.scroller.forceFinished(true);
                    RoundProgressBar.checkBar(RoundProgressBar.this);
                }
                ((AppCleanerListener) RoundProgressBar.this.listener).controller.timer.cancel();
            }
        }
    }
}
