/*
 * Checks that tapping a sticker in StickersActivity sets RESULT_OK with that sticker's drawable id
 * and finishes the activity.
 */
package com.tallaren.romanticphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickersActivityTest {
    @Test
    public void aTappedStickerIsReturned() {
        StickersActivity activity = Robolectric.buildActivity(StickersActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.sticker_list);
        // All three stickers are laid out as children of the grid.
        assertEquals(3, grid.getChildCount());

        // Position 1 is the second sticker in the array, sticker_star.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.drawable.sticker_star, shadowOf(activity).getResultIntent().getIntExtra("stickerData", 0));
        // Finishing hands the result back to the caller.
        assertTrue(activity.isFinishing());
    }
}
