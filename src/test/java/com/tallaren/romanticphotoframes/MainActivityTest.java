/*
 * Robolectric checks on MainActivity, with a fresh activity set up before each test. They cover
 * the card labels and their shared asset font, the storage permission request and its refusal,
 * which activity each card starts, the rate card's web fallback, and the interstitial counter kept
 * under the ads key in the default shared preferences.
 */
package com.tallaren.romanticphotoframes;

import static com.tallaren.romanticphotoframes.Steps.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps a card through Steps.tap and returns the intent it started, or null if it started none.
     */
    private Intent tapCard(int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreenShowsTheFourCardsInTheAssetFont() {
        int[] labels = { R.id.frame_txt, R.id.creation_txt, R.id.greeting_txt, R.id.rateus_txt };
        String[] texts = { "Frames", "Album", "Greetings", "Rate us" };
        Typeface font = ((TextView) activity.findViewById(labels[0])).getTypeface();
        // The first label's font is a created one, and every label must share that same Typeface
        // instance.
        assertNotSame(Typeface.DEFAULT, font);
        for (int i = 0; i < labels.length; i++) {
            TextView label = activity.findViewById(labels[i]);
            assertEquals(texts[i], label.getText().toString());
            assertSame(font, label.getTypeface());
        }
    }

    @Test
    public void storagePermissionIsAskedAndARefusalClosesTheScreen() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission request uses request code 1.
        assertEquals(1, request.requestCode);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED, which keeps the screen open.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] { 0 });
        assertFalse(activity.isFinishing());
        // A denial (-1) and an empty result array are both treated as a refusal, each tried on a
        // fresh activity.
        for (int[] refusal : new int[][] { { -1 }, {} }) {
            MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
            refused.onRequestPermissionsResult(1, request.requestedPermissions, refusal);
            assertEquals("Cannot use this feature without requested permission", ShadowToast.getTextOfLatestToast());
            assertTrue(refused.isFinishing());
        }
    }

    @Test
    public void cardsOpenFramesGreetingsAndAlbum() {
        Intent frames = tapCard(R.id.frameID);
        assertEquals(FramesActivity.class.getName(), frames.getComponent().getClassName());
        // With no extra, FramesActivity falls back to the photo frames.
        assertFalse(frames.hasExtra("frameType"));
        Intent greetings = tapCard(R.id.greetingID);
        assertEquals(FramesActivity.class.getName(), greetings.getComponent().getClassName());
        assertEquals(0, greetings.getIntExtra("frameType", -1));
        assertEquals(AlbumActivity.class.getName(), tapCard(R.id.creationID).getComponent().getClassName());
    }

    @Test
    public void rateCardOpensTheStoreAppOrElseItsWebPage() {
        // By default, the intent for the store app is the one started.
        assertEquals(Uri.parse("market://details?id=com.tallaren.romanticphotoframes"), tapCard(R.id.rateusID).getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.tallaren.romanticphotoframes"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // checkActivities makes the start of an unresolvable intent fail, and only the web intent
        // has a resolver, so the card falls back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web.getData(), tapCard(R.id.rateusID).getData());
    }

    @Test
    public void interstitialShowsOnTheThirdTapThenEverySecondAndReloads() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Before any tap the ads key is absent, which reads here as -1.
        assertEquals(-1, prefs.getInt("ads", -1));
        tapCard(R.id.frameID);
        assertEquals(0, prefs.getInt("ads", -1));
        // Trace: the card tap sets the counter to 0, then the calls give 1, 2 (shown), 1, 2
        // (shown), so the ad shows on the third tap and on every second tap after that.
        int[] counter = { 1, 2, 1, 2 };
        boolean[] shown = { false, true, false, true };
        for (int i = 0; i < counter.length; i++) {
            MainActivity.showInterstitial(activity);
            assertEquals(counter[i], prefs.getInt("ads", -1));
            // A shown interstitial closes at once and stays unloaded until its reload runs.
            assertEquals(shown[i], !MainActivity.interstitial.isLoaded());
            // Idling the main looper runs the reload, after which the interstitial is loaded
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(MainActivity.interstitial.isLoaded());
        }
    }
}
