/*
 * Robolectric checks on FramesActivity. The tests drive it through Steps.tap, which idles the main
 * looper long enough for the bounce to end and the deferred action to run. Results from the
 * started activities are fed back with receiveResult, and the saved file is read back from the app
 * folder.
 */
package com.tallaren.romanticphotoframes;

import static com.tallaren.romanticphotoframes.Steps.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {
    private FramesActivity start(Intent intent) {
        return Robolectric.buildActivity(FramesActivity.class, intent).setup().get();
    }

    private int shownFrame(Activity activity) {
        // Reads which drawable resource the frame view's image was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.frame_view)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a button and returns the activity that it started. */
    private Intent tapFor(Activity activity, int button) {
        tap(activity.findViewById(button));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachCardHasItsFrameSetAndFrameWrapsRound() {
        // frameType 0 starts on the first greeting frame.
        assertEquals(R.drawable.frame_greeting_red, shownFrame(start(new Intent().putExtra("frameType", 0))));
        FramesActivity photos = start(new Intent());
        assertEquals(R.drawable.frame_photo_rose, shownFrame(photos));
        // There are two frames, so two taps go from rose to gold and back to rose.
        tap(photos.findViewById(R.id.frameBtn));
        assertEquals(R.drawable.frame_photo_gold, shownFrame(photos));
        tap(photos.findViewById(R.id.frameBtn));
        assertEquals(R.drawable.frame_photo_rose, shownFrame(photos));
    }

    @Test
    public void photoTextAndStickerAreAddedAndTheSavedPictureIsShared() throws Exception {
        FramesActivity activity = start(new Intent());
        FrameLayout picture = activity.findViewById(R.id.picture);

        Intent pick = tapFor(activity, R.id.photoBtn);
        assertEquals("image/*", pick.getType());
        // The photo is written next to a temporary file, so it lands in the system temp folder.
        File photo = Steps.picture(File.createTempFile("photos", "").getParentFile(), "photo.jpg");
        // RESULT_OK with a file URI sets the photo view's image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) activity.findViewById(R.id.photo_view)).getDrawable());

        Intent text = tapFor(activity, R.id.textBtn);
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        // A cancelled result adds nothing, so the layout keeps only its photo and frame views.
        shadowOf(activity).receiveResult(text, Activity.RESULT_CANCELED, null);
        assertEquals(2, picture.getChildCount());
        shadowOf(activity).receiveResult(text, Activity.RESULT_OK,
                new Intent().putExtra("txtText", "Love").putExtra("txtColor", Color.RED).putExtra("txtFace", "If.ttf"));
        // Index 2 is the first view added after those two; the sticker added below becomes index
        // 3.
        TextView added = (TextView) picture.getChildAt(2);
        assertEquals("Love", added.getText().toString());
        assertEquals(Color.RED, added.getCurrentTextColor());

        Intent sticker = tapFor(activity, R.id.stickerBtn);
        assertEquals(StickersActivity.class.getName(), sticker.getComponent().getClassName());
        shadowOf(activity).receiveResult(sticker, Activity.RESULT_OK, new Intent().putExtra("stickerData", R.drawable.sticker_heart));
        assertEquals(R.drawable.sticker_heart, shadowOf(((ImageView) picture.getChildAt(3)).getDrawable()).getCreatedFromResId());

        // Saving also starts an activity, so tapFor returns the share screen's intent.
        Intent share = tapFor(activity, R.id.saveBtn);
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("home", share.getStringExtra("redirectPage"));
        File saved = new File(Environment.getExternalStorageDirectory() + File.separator
                + activity.getString(R.string.app_folder) + "/" + share.getStringExtra("fileName"));
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF 0xD8 is the start marker of every JPEG file.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
