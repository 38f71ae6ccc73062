/*
 * Builds a picture inside one FrameLayout from a chosen photo, a frame drawn over it, and texts
 * and stickers added on top, then renders that layout to a JPEG. Each of the five buttons only
 * records its id in clickedButton and starts the shared bounce animation, and the animation's end
 * listener runs the action for that id. The photo, text and sticker actions start other activities
 * with their own request codes, and onActivityResult adds what comes back. Saving writes the file,
 * has it scanned and opens the share screen.
 */
package com.tallaren.romanticphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The frames editor: a photo under a frame of the chosen set, with texts and stickers on top. The
 * picture is saved as a JPEG into the app folder and opened on the share screen. Each action is
 * deferred to the end of the bounce animation.
 */
public class FramesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which of the three started activities answered.
     */
    private static final int PICK_PHOTO = 1, ADD_TEXT = 2, ADD_STICKER = 3;
    private Integer[] photoFrames = { R.drawable.frame_photo_rose, R.drawable.frame_photo_gold };
    private Integer[] greetingFrames = { R.drawable.frame_greeting_red, R.drawable.frame_greeting_violet };
    /**
     * frameType 0 picks the greeting set; without the extra the photo set is used.
     */
    private Integer[] frames; private int frameIndex = 0;
    /**
     * picture holds photo_view, frame_view and every added text or sticker, and savePicture draws
     * exactly this layout.
     */
    private FrameLayout picture; private ImageView photoView, frameView;
    /**
     * The id of the tapped button, read when the bounce ends.
     */
    private int clickedButton;
    /**
     * One animation serves all five buttons, so its listener must read clickedButton to know which
     * action to run.
     */
    private Animation animBounce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        getSupportActionBar().hide();

        Typeface txtFont = Typeface.createFromAsset(getAssets(),"fonts/Qarmic sans Abridged.ttf");
        int[] labels = { R.id.photo_txt, R.id.frame_txt, R.id.text_txt, R.id.sticker_txt, R.id.save_txt };
        for (int label : labels) { ((TextView)findViewById(label)).setTypeface(txtFont); }
        int[] buttons = { R.id.photoBtn, R.id.frameBtn, R.id.textBtn, R.id.stickerBtn, R.id.saveBtn };
        for (int button : buttons) { findViewById(button).setOnClickListener(this); }

        picture = findViewById(R.id.picture);
        photoView = findViewById(R.id.photo_view); frameView = findViewById(R.id.frame_view);
        // The extra defaults to -1, so only an explicit 0 picks the greeting set; any other value,
        // or none, picks the photo set.
        frames = getIntent().getIntExtra("frameType", -1) == 0 ? greetingFrames : photoFrames;
        frameView.setImageResource(frames[frameIndex]);

        animBounce = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);
        animBounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch ( clickedButton ) {
                    case R.id.photoBtn:
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
                        break;
                    case R.id.frameBtn:
                        // Cycles through the set: with 2 frames, index 1 becomes (1 + 1) % 2 = 0,
                        // which is the first frame again.
                        frameIndex = (frameIndex + 1) % frames.length;
                        frameView.setImageResource(frames[frameIndex]);
                        break;
                    case R.id.textBtn:
                        startActivityForResult(new Intent(FramesActivity.this, TextActivity.class), ADD_TEXT);
                        break;
                    case R.id.stickerBtn:
                        startActivityForResult(new Intent(FramesActivity.this, StickersActivity.class), ADD_STICKER);
                        break;
                    case R.id.saveBtn:
                        savePicture();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The id must be stored before the animation starts, because the end listener reads it; a
        // second tap before the bounce ends replaces it.
        clickedButton = view.getId();
        view.startAnimation(animBounce);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, adds nothing, so the layout keeps its children
        // as they were.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        // Each added view is centred in picture and, being added last, is drawn above the photo
        // and the frame.
        FrameLayout.LayoutParams centered = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        switch (requestCode) {
            case PICK_PHOTO:
                photoView.setImageURI(data.getData());
                break;
            case ADD_TEXT:
                TextView text = new TextView(this);
                // A missing txtColor gives 0, which is a fully transparent colour; setTextSize(30)
                // is in scaled pixels.
                text.setText(data.getStringExtra("txtText")); text.setTextColor(data.getIntExtra("txtColor", 0)); text.setTextSize(30);
                String txtFace = data.getStringExtra("txtFace");
                // Without a font name the text keeps the default typeface; a given name is looked
                // up in the assets fonts folder.
                if (txtFace != null) text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + txtFace));
                picture.addView(text, centered);
                break;
            case ADD_STICKER:
                ImageView sticker = new ImageView(this);
                // stickerData carries the drawable resource id that StickersActivity returns.
                sticker.setImageResource(data.getIntExtra("stickerData", 0));
                picture.addView(sticker, centered);
                break;
        }
    }

    /**
     * Writes the picture into the folder that SharePhotoActivity reads, then opens it there.
     */
    private void savePicture() {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_folder));
        folder.mkdirs();
        // The millisecond time gives each save a new name, unless two saves fall in the same
        // millisecond.
        File file = new File(folder, "Frame_" + System.currentTimeMillis() + ".jpg");
        // createBitmap needs a width and a height above 0, so picture must already be laid out
        // when a save runs.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the layout renders its children in order, so the saved image matches what is on
        // screen.
        picture.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a failed write the method stops here, so nothing is scanned and the share screen
            // does not open.
            Toast.makeText(this, "Cannot save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning adds the file to the media store so that other apps can find it.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        MainActivity.showInterstitial(this);
        Intent share = new Intent(this, SharePhotoActivity.class);
        // With redirectPage set to home, a delete on the share screen returns to MainActivity
        // instead of the album.
        share.putExtra("fileName", file.getName()); share.putExtra("redirectPage", "home");
        startActivity(share);
    }
}
