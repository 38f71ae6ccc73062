/*
 * Holds one native ad row. It finds the UnifiedNativeAdView and registers each child view with it
 * (media, headline, body, call to action, icon, price, stars, store, advertiser), so the ad SDK
 * knows where each asset goes. getAdView exposes the view for binding.
 */
package com.tallaren.romanticphotoframes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    private UnifiedNativeAdView adView;
    public UnifiedNativeAdView getAdView() { return adView; }

    UnifiedNativeAdViewHolder(View view) {
        // Every id must exist inside the inflated ad layout.
        super(view); adView = view.findViewById(R.id.ad_view); adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline)); adView.setBodyView(adView.findViewById(R.id.ad_body)); adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon)); adView.setPriceView(adView.findViewById(R.id.ad_price)); adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store)); adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    } }
