/*
 * Shows one game announcement that arrives as JSON under the intent extra "data". onCreate parses
 * it with Gson through GameAnnouncementTypeToken, fills the image, title, date and description
 * views, and wires the Facebook button and the back arrow to listeners. A medium-rectangle banner
 * is created only when entry 4 of the stored ads list is active. The lifecycle overrides then
 * pause, resume and destroy that banner, and skip it when it was never created.
 */
package com.jalnotra.knowledgebox.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.data.PaperStorage;
import app.data.ToastUtils;
import app.network.RetrofitProvider;
import app.ui.listeners.AnnouncementClickListener;
import app.onboarding.BannerAdListener;
import app.ui.listeners.GameAnnouncementClickListener;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.GameAnnouncementVO;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import me.myatminsoe.mdetect.MMButtonView;
import me.myatminsoe.mdetect.MMTextView;
import me.myatminsoe.mdetect.MDetect;

public final class GameAnnouncementActivity extends AppCompatActivity {

    /**
     * Stays null when the banner entry is inactive, which is why every lifecycle override checks
     * it first.
     */
    public AdView bannerAdView;
    public GameAnnouncementVO announcement = new GameAnnouncementVO();
    public String extraKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_announcement);

        String aa = String.valueOf(getIntent().getStringExtra("data"));
        // The anonymous-subclass TypeToken supplies the full GameAnnouncementVO type for Gson to
        // build from the JSON text.
        announcement = new Gson().fromJson(aa, new GameAnnouncementTypeToken().getType());
        extraKey = String.valueOf(getIntent().getStringExtra(extraKey));

        GameAnnouncementVO vo = announcement;
        AppCompatImageView imvPost = (AppCompatImageView) findViewById(R.id.imv_post);
        // The image address is the Retrofit base URL, then "/images/", then the photo name stored
        // on the announcement.
        ToastUtils.loadImage(imvPost, RetrofitProvider.getBaseUrl() + "/images/" + vo.getPhoto());
        TextView postTitle = (AppCompatTextView) findViewById(R.id.post_title);
        String title = vo.getTitle();
        // MDetect.getText runs only on a non-null title; a null title sets null text on the view.
        postTitle.setText(title == null ? null : MDetect.getText(title));
        TextView postDate = (MMTextView) findViewById(R.id.tv_post_date);
        String updatedAt = vo.getUpdated_at();
        // The updated_at text is parsed before formatting; when it is null the parse step is
        // skipped and formatDate receives null.
        postDate.setText(ToastUtils.formatDate(updatedAt != null ? ToastUtils.parseDate(updatedAt) : null));
        ((AppCompatTextView) findViewById(R.id.tv_post_desc)).setText(vo.getDetail());
        ((MMButtonView) findViewById(R.id.btnFB)).setText(MDetect.getText("View details on facebook"));

        ((MMButtonView) findViewById(R.id.btnFB)).setOnClickListener(new GameAnnouncementClickListener(this, vo));

        // The Mobile Ads SDK is initialised before any banner is built or loaded below.
        MobileAds.initialize(this);

        PaperStorage storage = PaperStorage.INSTANCE;
        // Entry 4 of the stored ads list controls this screen's banner, so that list needs at
        // least five entries; only an active flag of exactly 1 shows the container, and any other
        // value hides it.
        if (storage.getAdsList().get(4).getActive() == 1) {
            ((LinearLayout) findViewById(R.id.linear_announcement_banner)).setVisibility(View.VISIBLE);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.linear_announcement_banner);
            // The banner view is built in code at MEDIUM_RECTANGLE size, and its unit id comes
            // from the same entry 4.
            bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            if (bannerAdView != null) {
                bannerAdView.setAdUnitId(storage.getAdsList().get(4).getUnit_id());
            }
            // The view is added to the visible container before its listener is set and its ad is
            // requested.
            adContainer.addView(bannerAdView);
            if (bannerAdView != null) {
                bannerAdView.setAdListener(new BannerAdListener());
            }
            if (bannerAdView != null) {
                bannerAdView.loadAd(new AdRequest.Builder().build());
            }
        } else {
            ((LinearLayout) findViewById(R.id.linear_announcement_banner)).setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.tbBackAnnouncement)).setOnClickListener(new AnnouncementClickListener(this));
    }

    /**
     * The banner is destroyed before super.onDestroy so that it releases its resources while the
     * activity still exists.
     */
    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused after the activity pauses and resumed after it resumes, so ad refresh
     * stops while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
}
