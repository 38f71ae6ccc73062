/*
 * onDraw and onTouchEvent divide the width in the same way, so the colour reported for a touch is
 * the swatch drawn under the finger.
 */
package com.tallaren.romanticphotoframes.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour swatches across the whole width. A touch reports the colour of the swatch under
 * it, clamped to the bar's ends.
 */
public class PaletteBar extends View {
    private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.RED, 0xFFFF69B4, 0xFFFF8C00,
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF8A2BE2 };
    private final Paint paint = new Paint();
    private PaletteBarListener listener;

    public interface PaletteBarListener {
        void onColorSelected(int color);
    }

    public PaletteBar(Context context) {
        super(context);
    }

    public void setListener(PaletteBarListener listener) { this.listener = listener; }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each swatch gets a float width, so the last swatch ends exactly at getWidth() even when
        // the width does not divide by 10.
        float w = (float) getWidth() / COLORS.length;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Down and move both report a colour, so dragging keeps updating it; the width check
        // avoids a division by zero before layout.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && listener != null && getWidth() > 0) {
            // Example: at width 1000, x = 500 gives 500 * 10 / 1000 = 5, the yellow swatch, and x
            // = 2000 gives 20, which is clamped to 9, the last swatch.
            int i = (int) (event.getX() * COLORS.length / getWidth());
            listener.onColorSelected(COLORS[Math.max(0, Math.min(COLORS.length - 1, i))]);
        }
        // Returning true claims the gesture, so move events keep arriving after the down.
        return true;
    }
}
