/*
 * Shows one saved image from the app folder on external storage, named by the "fileName" extra,
 * with back, delete, album, home and share actions. All five buttons start one shared bounce
 * animation after storing a code in clickedButton, and the animation-end listener runs the action
 * for that code. Delete asks for confirmation, removes the file and rescans its path. It then
 * opens home or the album depending on the "redirectPage" extra. Share hands the file to a chooser
 * through a FileProvider URI.
 */
package com.tallaren.romanticphotoframes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class SharePhotoActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageButton backBtn;
    private LinearLayout deleteBtn;
    private LinearLayout creationBtn;
    private LinearLayout homeBtn;
    private LinearLayout shareBtn;
    /**
     * fileName is set only when the extra is present, and deleteImage and share build their path
     * from it. redirectPage becomes true only for the exact value "home".
     */
    private String fileName; private boolean redirectPage = false;
    /**
     * Action codes: 100 back, 101 delete, 102 album, 103 home, 104 share.
     */
    private int clickedButton = 101;
    private Animation animBounce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_photo);
        getSupportActionBar().hide();

        TextView delete_txt = findViewById(R.id.delete_txt);
        TextView creation_txt = findViewById(R.id.creation_txt);
        TextView home_txt = findViewById(R.id.home_txt);
        TextView share_txt = findViewById(R.id.share_txt);
        TextView tool_txt = findViewById(R.id.tool_txt);
        Typeface txtFont = Typeface.createFromAsset(getAssets(),"fonts/Qarmic sans Abridged.ttf");
        delete_txt.setTypeface(txtFont);  creation_txt.setTypeface(txtFont);
        home_txt.setTypeface(txtFont); share_txt.setTypeface(txtFont);
        tool_txt.setTypeface(txtFont);

        backBtn = findViewById(R.id.back); animBounce = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);
        backBtn.setOnClickListener(new View.OnClickListener() { public void onClick(View arg0) { clickedButton = 100; backBtn.startAnimation(animBounce); } });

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
                    case 100:
                        onBackPressed();
                        break;
                    case 101:
                        deleteImage();
                        break;
                    case 102:
                        Intent ired = new Intent(SharePhotoActivity.this, AlbumActivity.class);
                        // With CLEAR_TOP, an AlbumActivity already in the task is brought forward
                        // and the activities above it are closed, instead of another copy being
                        // stacked.
                        ired.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(ired);
                        break;
                    case 103:
                        Intent irh = new Intent(SharePhotoActivity.this, MainActivity.class);
                        irh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(irh);
                        break;
                    case 104:
                        share();
                        break;
                }
            }
        });

        // The launching intent must carry an extras bundle, because it is read here without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getString("fileName") != null ) {
            fileName = bundle.getString("fileName");
            // The path is the external storage root, then the app_folder string, then fileName.
            // deleteImage and share rebuild the same path, so all three must change together.
            File imgFile = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_folder)+"/" + fileName);
            ImageView shareImgView = findViewById(R.id.share_image);
            // Sets the view's minimum size to the screen's pixel size so the image fills at least
            // the display.
            DisplayMetrics dm = new DisplayMetrics(); getWindowManager().getDefaultDisplay().getMetrics(dm); int height = dm.heightPixels; int width = dm.widthPixels;
            // Any error while loading is swallowed and leaves the view empty.
            shareImgView.setMinimumHeight(height); shareImgView.setMinimumWidth(width); try { shareImgView.setImageURI(Uri.fromFile(imgFile)); } catch(Exception e) { } }

        // A missing extra leaves redirectPage false, as does any value other than "home". False
        // means that after a delete the user goes to the album.
        if (bundle.getString("redirectPage") != null) { if (bundle.getString("redirectPage").equals("home")) { redirectPage = true; } else { redirectPage = false; } }
        deleteBtn = findViewById(R.id.deleteBtn); creationBtn = findViewById(R.id.creationBtn);
        homeBtn = findViewById(R.id.homeBtn); shareBtn = findViewById(R.id.shareBtn);
        deleteBtn.setOnClickListener(this); creationBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this); shareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.deleteBtn: clickedButton = 101; deleteBtn.startAnimation(animBounce); break;
            case R.id.creationBtn: clickedButton = 102; creationBtn.startAnimation(animBounce); break;
            case R.id.homeBtn: clickedButton = 103; homeBtn.startAnimation(animBounce); break;
            case R.id.shareBtn: clickedButton = 104; shareBtn.startAnimation(animBounce);break;
        }
    }

    private void deleteImage() {
        // Both Yes and No use this listener. Only BUTTON_POSITIVE acts, so No just closes the
        // dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        File file = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_folder)+"/" + fileName);
                        // The delete result is not checked, so the scan, the toast and the
                        // navigation run either way.
                        file.delete();
                        // Scanning the deleted path lets the media store drop its entry. The
                        // completion callback does nothing.
                        MediaScannerConnection.scanFile(SharePhotoActivity.this, new String[]{file.getAbsolutePath()}, null,
                                new  MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });

                        Toast.makeText(SharePhotoActivity.this,"file deleted!",Toast.LENGTH_SHORT).show();
                        if (redirectPage){
                            Intent iri = new Intent(SharePhotoActivity.this,MainActivity.class);
                            startActivity(iri);
                        }
                        else {
                            Intent ira = new Intent(SharePhotoActivity.this,AlbumActivity.class);
                            startActivity(ira);
                        }
                        break; } }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to delete?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    private void share() {
        Toast.makeText(SharePhotoActivity.this,"Choose app to share",Toast.LENGTH_SHORT).show();
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_folder)+"/" + fileName);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpg");
        // The authority is the package name plus ".fileprovider". getUriForFile throws if no
        // provider matches it or the file lies outside that provider's configured paths.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds the slide transition. The back button reaches this method too, through case 100.
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
    }
}
