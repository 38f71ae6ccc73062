/*
 * Robolectric checks on AlbumActivity. With two saved pictures, the grid holds the ad row plus
 * both pictures, and a tap on the first opens SharePhotoActivity for that file. With no folder,
 * only the ad row is there.
 */
package com.tallaren.romanticphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private AlbumActivity activity;

    private RecyclerView openAlbum() {
        activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        return activity.findViewById(R.id.album_list);
    }

    @Test
    public void albumListsTheSavedPicturesAndOpensOneOnTheShareScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "RomanticPhotoFrames");
        // The files are written out of order, so the check below depends on the activity's sort.
        Steps.picture(folder, "Frame_2.jpg");
        Steps.picture(folder, "Frame_1.jpg");
        RecyclerView album = openAlbum();
        // 3 is the ad row plus the two pictures.
        assertEquals(3, album.getChildCount());

        // Position 1 is the first picture after sorting, Frame_1.jpg.
        album.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Frame_1.jpg", share.getStringExtra("fileName"));
        assertNull(share.getStringExtra("redirectPage"));
    }

    @Test
    public void withoutTheFolderOnlyTheNativeAdRowShows() {
        RecyclerView album = openAlbum();
        // No folder is written in this test, so the count is just the ad row.
        assertEquals(1, album.getAdapter().getItemCount());
        UnifiedNativeAdViewHolder adRow = (UnifiedNativeAdViewHolder) album.findViewHolderForAdapterPosition(0);
        assertSame(adRow.itemView.findViewById(R.id.ad_view), adRow.getAdView());
    }
}
