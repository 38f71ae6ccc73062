/*
 * Robolectric checks on TextActivity's result. The text, the colour from the palette view and the
 * font from the list come back as txtText, txtColor and txtFace. Blank text is refused with a
 * toast, and back finishes without RESULT_OK.
 */
package com.tallaren.romanticphotoframes;

import static com.tallaren.romanticphotoframes.Steps.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private TextActivity activity;
    private EditText editText;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        editText = activity.findViewById(R.id.edit_text);
    }

    /** Touches the palette bar at the given share of its width and returns the colour it gave the text. */
    private int touchPalette(float share) {
        // The palette is the first child of the Selficolorpicker layout.
        View palette = ((LinearLayout) activity.findViewById(R.id.Selficolorpicker)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Sends a single down event at the given share of the width, 5 pixels from the top.
        palette.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, palette.getWidth() * share, 5, 0));
        return editText.getCurrentTextColor();
    }

    @Test
    public void doneReturnsTheTextThePickedColourAndFont() {
        int color = touchPalette(0.5f);
        // List item 3 is expected to come back as BRICK.TTF.
        shadowOf((ListView) activity.findViewById(R.id.font_list)).performItemClick(3);
        // Spaces around the text are kept in the result, while text made only of spaces is refused
        // in a test below.
        editText.setText(" Love you ");
        tap(activity.findViewById(R.id.done));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(" Love you ", result.getStringExtra("txtText"));
        assertEquals(color, result.getIntExtra("txtColor", 0));
        assertEquals("BRICK.TTF", result.getStringExtra("txtFace"));
    }

    @Test
    public void withoutPicksTheTextIsBlackWithNoFont() {
        editText.setText("Hi");
        tap(activity.findViewById(R.id.done));
        Intent result = shadowOf(activity).getResultIntent();
        // With no palette touch the colour is black, and with no font pick txtFace is left out.
        assertEquals(Color.BLACK, result.getIntExtra("txtColor", 0));
        assertNull(result.getStringExtra("txtFace"));
    }

    @Test
    public void blankTextIsRefusedAndBackReturnsNothing() {
        editText.setText("   ");
        tap(activity.findViewById(R.id.done));
        assertEquals("Please enter your text!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());

        tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
        // Back finishes the activity without setting RESULT_OK.
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void paletteReportsTheSwatchUnderTheTouch() {
        int left = touchPalette(0.02f);
        int right = touchPalette(0.98f);
        // Touches near the two ends give different colours.
        assertNotEquals(left, right);
        // A touch at twice the width gives the same colour as one near the right end, so the index
        // is clamped.
        assertEquals(right, touchPalette(2f));
    }
}
