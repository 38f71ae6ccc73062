/*
 * Home screen with four cards. Each tap stores a code in clickedButton and plays one shared bounce
 * animation, and a single end-of-animation listener acts on that code. It shows a rationed
 * interstitial, then opens the frames screen, the album, the frames screen with a "frameType"
 * extra, or the store page. On start it asks for external storage write permission and closes
 * itself if that is refused. It also loads a banner and an interstitial, and requests a new
 * interstitial each time one is closed.
 */
package com.tallaren.romanticphotoframes;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    /**
     * Static so that showInterstitial can reach it from any Context. It stays null until onCreate
     * runs, which is why showInterstitial checks for null.
     */
    public static InterstitialAd interstitial;
    private Animation animBounce;
    private CardView frameBtn;
    private CardView creationBtn;
    private  CardView greetingBtn;
    private CardView rateBtn;
    /**
     * Code of the last tapped card: 101 frames, 102 album, 103 greeting, 104 rate. onAnimationEnd
     * reads it, so it must be set before the animation starts.
     */
    private int clickedButton = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // Asks only when the permission is not held. The answer arrives later in
        // onRequestPermissionsResult under request code 1.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            isStoragePermissionGranted();
        }

        TextView frame_txt = findViewById(R.id.frame_txt);
        TextView creation_txt = findViewById(R.id.creation_txt);
        TextView greeting_txt = findViewById(R.id.greeting_txt);
        TextView rateus_txt = findViewById(R.id.rateus_txt);
        // The asset name must match the file exactly, spaces included, or the typeface cannot be
        // created.
        Typeface txtFont = Typeface.createFromAsset(getAssets(),"fonts/Qarmic sans Abridged.ttf");
        frame_txt.setTypeface(txtFont); creation_txt.setTypeface(txtFont);
        greeting_txt.setTypeface(txtFont); rateus_txt.setTypeface(txtFont);

        frameBtn = findViewById(R.id. frameID);
        creationBtn = findViewById(R.id. creationID);
        greetingBtn = findViewById(R.id. greetingID);
        rateBtn = findViewById(R.id. rateusID);
        // One Animation instance serves all four cards, so a single listener handles every tap.
        // The card that was tapped is known only through clickedButton.
        animBounce = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);

        frameBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                clickedButton = 101;
                frameBtn.startAnimation(animBounce);
            }
        });

        creationBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                clickedButton = 102;
                creationBtn.startAnimation(animBounce);
            }
        });

        greetingBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                clickedButton = 103;
                greetingBtn.startAnimation(animBounce);
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                clickedButton = 104;
                rateBtn.startAnimation(animBounce);
            }
        });

        // Navigation waits for the bounce to end so that the animation stays visible before the
        // screen changes.
        animBounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs before the switch, so any ad that is due opens ahead of the new screen.
                showInterstitial(MainActivity.this);

                switch (clickedButton) {
                    case 101:
                        Intent ift = new Intent(MainActivity.this, FramesActivity.class);
                        startActivity(ift);
                        break;
                    // Opens the same FramesActivity as 101 but adds frameType 0. Case 101 sends no
                    // extra at all.
                    case 103:
                        Intent intg = new Intent(MainActivity.this, FramesActivity.class);
                        intg.putExtra("frameType",0);
                        startActivity(intg);
                        break;
                    case 102:
                        Intent intc = new Intent(MainActivity.this, AlbumActivity.class);
                        startActivity(intc);
                        break;
                    case 104:
                        RateApp();
                        break;
                }
            }
        });

            // The banner and the interstitial share one AdRequest.
            AdView mAdView = findViewById(R.id.adView);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // A loaded interstitial is what makes the banner visible.
                    mAdView.setVisibility(AdView.VISIBLE); }

                @Override
                public void onAdClosed () {
                    // Requests a fresh ad after each close, so the next turn in showInterstitial
                    // has one ready.
                    super.onAdClosed(); interstitial.loadAd(new AdRequest.Builder().build());
                } });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("requestCode",requestCode+"");
        // Counts as denied when the code is 1 and the result array is empty or its first entry is
        // not granted. Other request codes are ignored.
        boolean denied = requestCode == 1
                && !(grantResults.length > 0
                && grantResults[0]
                == PackageManager.PERMISSION_GRANTED);
        if (denied) {
            Toast.makeText(MainActivity.this,"Cannot use this feature without requested permission",Toast.LENGTH_SHORT).show();
            MainActivity.this.finish();
        }
    }

    /**
     * Below API 23 there are no runtime permissions, so it returns true. Otherwise it returns true
     * if the permission is held, or starts the request and returns false. onCreate ignores the
     * return value.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { return true; }
    }

    private void RateApp() {
        // The market: scheme opens the store app. If nothing handles it, the
        // ActivityNotFoundException branch opens the web page for the same package instead.
        Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try { startActivity(goToMarket); }
        catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName()))); }
    }

    /**
     * A counter under "ads" in the default preferences reads -1 when missing. The ad is shown only
     * when it is loaded and the counter equals 1. Starting from scratch the counter goes -1, 0, 1
     * (show), 2, 1 (show), 2, and so on. After two warm-up calls, every other call is a turn to
     * show.
     */
    public static void showInterstitial(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (interstitial != null) {
            if (interstitial.isLoaded() && (prefs.getInt("ads", -1) == 1)) { interstitial.show(); }
            // A value of 2 wraps back to 1, and anything else goes up by one. This runs whether or
            // not the ad was shown, so a turn lost to an unloaded ad is not retried.
            if ((prefs.getInt("ads", -1)) == 2) { editor.putInt("ads", 1); editor.commit(); } else { editor.putInt("ads", (prefs.getInt("ads", -1)) + 1); editor.commit(); }
        }
    }
}
