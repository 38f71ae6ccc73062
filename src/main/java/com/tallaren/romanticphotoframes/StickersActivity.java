/*
 * Hands the three sticker drawables to StickersAdapter and shows them in a three-column grid, in
 * array order.
 */
package com.tallaren.romanticphotoframes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A grid of stickers. StickersAdapter returns the tapped one to the caller as "stickerData".
 */
public class StickersActivity extends AppCompatActivity {
    /**
     * The array order is the adapter order: position 1 is sticker_star, the sticker that
     * StickersActivityTest taps.
     */
    private Integer[] stickers = { R.drawable.sticker_heart, R.drawable.sticker_star, R.drawable.sticker_circle };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        getSupportActionBar().hide();
        RecyclerView stickerList = findViewById(R.id.sticker_list);
        // With 3 columns, the three stickers fill exactly one row.
        stickerList.setLayoutManager(new GridLayoutManager(this, 3));
        stickerList.setAdapter(new StickersAdapter(this, stickers));
    }
}
