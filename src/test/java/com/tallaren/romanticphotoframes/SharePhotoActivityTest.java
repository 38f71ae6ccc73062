/*
 * Robolectric checks on SharePhotoActivity, with a fresh Frame_1.jpg written before each test.
 * Delete asks for confirmation, and where it goes afterwards depends on redirectPage. The album
 * and home buttons start their activities with FLAG_ACTIVITY_CLEAR_TOP, share opens a chooser, and
 * back finishes the activity.
 */
package com.tallaren.romanticphotoframes;

import static com.tallaren.romanticphotoframes.Steps.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SharePhotoActivityTest {
    private File picture;

    @Before
    public void savePicture() throws Exception {
        picture = Steps.picture(new File(Environment.getExternalStorageDirectory(), "RomanticPhotoFrames"), "Frame_1.jpg");
    }

    private SharePhotoActivity open(String redirectPage) {
        // A null redirectPage is put as an extra with a null value, which reads back as null.
        Intent intent = new Intent().putExtra("fileName", "Frame_1.jpg").putExtra("redirectPage", redirectPage);
        return Robolectric.buildActivity(SharePhotoActivity.class, intent).setup().get();
    }

    /** Taps delete, answers the dialog, and returns the activity started then. */
    private Intent delete(SharePhotoActivity activity, int answer) {
        tap(activity.findViewById(R.id.deleteBtn));
        // The dialog button is also tapped through Steps.tap, so anything deferred after the
        // answer runs too.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(answer));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsThePictureAndDeleteGoesHomeOnlyOnYes() {
        SharePhotoActivity activity = open("home");
        assertNotNull(((ImageView) activity.findViewById(R.id.share_image)).getDrawable());

        // Answering no starts nothing and keeps the file.
        assertNull(delete(activity, DialogInterface.BUTTON_NEGATIVE));
        assertTrue(picture.exists());

        // Answering yes removes the file and shows a toast, and with redirectPage set to home the
        // next screen is MainActivity.
        Intent home = delete(activity, DialogInterface.BUTTON_POSITIVE);
        assertFalse(picture.exists());
        assertEquals("file deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void withoutRedirectPageDeleteGoesToTheAlbum() {
        // With no redirectPage, the delete leads to the album.
        Intent album = delete(open(null), DialogInterface.BUTTON_POSITIVE);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
    }

    @Test
    public void buttonsOpenAlbumHomeShareAndGoBack() {
        SharePhotoActivity activity = open("home");
        Class<?>[] targets = { AlbumActivity.class, MainActivity.class };
        int[] buttons = { R.id.creationBtn, R.id.homeBtn };
        for (int i = 0; i < buttons.length; i++) {
            tap(activity.findViewById(buttons[i]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            // Each of the two buttons must set CLEAR_TOP, which is checked with a bit mask.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }

        tap(activity.findViewById(R.id.shareBtn));
        // Share starts a chooser titled Share using, which wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        // The stream must be a content URI, not a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }
}
