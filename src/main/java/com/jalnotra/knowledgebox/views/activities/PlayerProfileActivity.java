/*
 * Shows the player profile screen with a back arrow. A standard banner is added only when entry 0
 * of the stored ads list is active, and its events go to EmptyAdListener.
 */
package com.jalnotra.knowledgebox.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.data.PaperStorage;
import app.ui.listeners.EmptyAdListener;
import app.ui.listeners.PlayerProfileBackClickListener;

import com.jalnotra.knowledgebox.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public final class PlayerProfileActivity extends AppCompatActivity {

    /**
     * Default returned for the "rank" extra when the intent does not carry one.
     */
    public static final int INITIAL_VALUE = 0;

    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);

        getIntent().getIntExtra("rank", INITIAL_VALUE);

        MobileAds.initialize(this);

        PaperStorage storage = PaperStorage.INSTANCE;
        // Entry 0 of the stored ads list controls this banner; only an active flag of 1 shows the
        // container and builds the ad view, and any other value hides it.
        if (storage.getAdsList().get(0).getActive() == 1) {
            ((LinearLayout) findViewById(R.id.linear_player_profile_banner)).setVisibility(View.VISIBLE);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.linear_player_profile_banner);
            // The banner is built in code at BANNER size, with its unit id taken from the same
            // entry 0.
            bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            if (bannerAdView != null) {
                bannerAdView.setAdUnitId(storage.getAdsList().get(0).getUnit_id());
            }
            // The view is placed in the container before its listener is attached and the ad
            // request is sent.
            adContainer.addView(bannerAdView);
            if (bannerAdView != null) {
                bannerAdView.setAdListener(new EmptyAdListener());
            }
            if (bannerAdView != null) {
                bannerAdView.loadAd(new AdRequest.Builder().build());
            }
        } else {
            ((LinearLayout) findViewById(R.id.linear_player_profile_banner)).setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.tbPfBack)).setOnClickListener(new PlayerProfileBackClickListener(this));
    }
}
