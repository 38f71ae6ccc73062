/*
 * Lists sticker drawable resource ids as thumbnails that Glide loads at 100 by 100 pixels, playing
 * a zoom animation on each bind. Tapping a row returns its id to the owning StickersActivity as
 * the "stickerData" result with RESULT_OK and finishes that activity.
 */
package com.tallaren.romanticphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {
    private Integer[] mData;
    private LayoutInflater mInflater;
    /**
     * One Animation instance is shared by every row and started again on each bind.
     */
    private Animation animZoominRecycle;
    private StickersActivity context;

    StickersAdapter(StickersActivity context, Integer[] data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        animZoominRecycle = AnimationUtils.loadAnimation(context, R.anim.zoom_in_recycle);
    }

    @Override
    public StickersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.stickers_item, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(StickersAdapter.ViewHolder holder, int position) {
        holder.cdView.startAnimation(animZoominRecycle);
        // Glide receives a resource id, and any exception from the load is ignored.
        try { Glide.with(context).load(mData[position]).override(100, 100).into(holder.imgView); } catch(Exception e) {}
    }

    @Override
    public int getItemCount() { return mData.length; }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgView;
        CardView cdView;

        ViewHolder(View itemView) {
            super(itemView); imgView = itemView.findViewById(R.id.iv_image);
            cdView = itemView.findViewById(R.id.cd_view);
            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            // getAdapterPosition maps the tapped holder back to its resource id.
            Intent i = new Intent(); i.putExtra("stickerData", mData[getAdapterPosition()]);
            context.setResult(Activity.RESULT_OK, i); context.finish();
        }
    }
}
