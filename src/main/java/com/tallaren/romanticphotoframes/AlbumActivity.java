/*
 * Lists the .jpg files of the app folder on external storage, sorted by path, and shows them in a
 * three-column grid under one full-width ad row. Adapter position 0 is always the ad row, and
 * position p shows pictures[p - 1], so getItemCount is the picture count plus one. The list is
 * read once in onCreate, so pictures saved later appear only when the activity is created again.
 */
package com.tallaren.romanticphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * The saved pictures of the app folder under one native-ad row. A tap opens the share screen for
 * that file with no redirectPage, so that a delete comes back here.
 */
public class AlbumActivity extends AppCompatActivity {
    /**
     * AD_ROW and PICTURE are the two view types; COLUMNS is both the grid's span count and the
     * span the ad row takes.
     */
    private static final int AD_ROW = 0, PICTURE = 1, COLUMNS = 3;
    private File[] pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        getSupportActionBar().hide();

        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_folder));
        // A missing folder lists as null, which leaves the ad row alone.
        pictures = folder.listFiles(new FilenameFilter() { public boolean accept(File dir, String name) { return name.endsWith(".jpg"); } });
        // The empty array keeps getItemCount at 1, and the bind step never indexes null.
        if (pictures == null) pictures = new File[0];
        // File sorts by path name, so Frame_1.jpg comes before Frame_2.jpg; names of equal length
        // built from millisecond times fall in save order.
        Arrays.sort(pictures);

        GridLayoutManager grid = new GridLayoutManager(this, COLUMNS);
        // Position 0 spans all 3 columns, so the ad row fills its own line and the pictures start
        // on the next one.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() { @Override public int getSpanSize(int position) { return position == 0 ? COLUMNS : 1; } });
        RecyclerView albumList = findViewById(R.id.album_list);
        albumList.setLayoutManager(grid);
        albumList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) { return position == 0 ? AD_ROW : PICTURE; }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(AlbumActivity.this);
                if (viewType == AD_ROW) return new UnifiedNativeAdViewHolder(inflater.inflate(R.layout.native_ad_row, parent, false));
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.stickers_item, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The ad row binds nothing here.
                if (position == 0) return;
                final File picture = pictures[position - 1];
                // Glide decodes each file at 100 by 100 pixels, which keeps the thumbnails small.
                Glide.with(AlbumActivity.this).load(picture).override(100, 100).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent i = new Intent(AlbumActivity.this, SharePhotoActivity.class);
                        i.putExtra("fileName", picture.getName());
                        startActivity(i);
                    }
                });
            }

            @Override
            public int getItemCount() { return pictures.length + 1; }
        });
    }
}
