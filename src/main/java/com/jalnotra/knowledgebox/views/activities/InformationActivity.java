/*
 * Shows a tips screen. When entry 3 of the stored ads list is active, onCreate starts loading a
 * native ad and shows the shared loading dialog, which cannot be cancelled. It then fills the
 * player's photo, name, points and diamonds from the stored profile, along with one randomly drawn
 * tip; a profile equal to a default UserProfileInfoVO hides that card instead. The skip text gets
 * an ExitClickListener, and onDestroy releases nativeAd when it has been set.
 */
package com.jalnotra.knowledgebox.views.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;
import app.ui.listeners.ExitClickListener;
import app.ui.listeners.InfoAdLoadedListener;
import app.ui.listeners.InterstitialAdListener;

import com.jalnotra.knowledgebox.R;
import com.bumptech.glide.Glide;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;

import me.myatminsoe.mdetect.MMTextView;
import me.myatminsoe.mdetect.MDetect;

public final class InformationActivity extends AppCompatActivity {

    /**
     * Index into tips chosen in onCreate; with the eight tips below it lies in 0 to 7.
     */
    public int currentTipIndex;
    /**
     * Only read in onDestroy, where it is destroyed when it is not null.
     */
    public NativeAd nativeAd;
    public CountDownTimer skipTimer;
    public long timeLeftInMillis;
    /**
     * The tips are shown through MDetect.getText, so each entry passes through that text
     * conversion before display.
     */
    public final List<String> tips = CollectionsKt.listOf(new String[]{
            "Memory Game Guide\nChoose same photos",
            "Jigsaw Game Guide\nMake wrong photo to correct one",
            "You can claim more free diamonds and free points by playing lucky spin",
            "After playing a game, you can get free Points and Diamonds by clicking Free Points and Diamonds.",
            "Playing funny and quiz games and then get free phone bills or KBZ Pay",
            "You can exchange diamonds with phone bills or KBZ Pay",
            "You can re-play the number of times you did not play the game in the next few days.",
            "Like and Follow the Knowledge Box Facebook Page to stay up-to-date on the latest news and events."
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        MobileAds.initialize(this);

        PaperStorage storage = PaperStorage.INSTANCE;
        // Entry 3 of the stored ads list controls the native ad here, so the list needs at least
        // four entries; only an active flag of 1 starts the load and shows the loading dialog.
        if (storage.getAdsList().get(3).getActive() == 1) {
            AdLoader.Builder builder = new AdLoader.Builder(this, storage.getAdsList().get(3).getUnit_id());
            // The loaded native ad is handed to InfoAdLoadedListener, which is given this
            // activity.
            builder.forNativeAd(new InfoAdLoadedListener(this));
            // Default video options are wrapped into the native ad options so that the loader gets
            // an explicit options object.
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(adOptionsBuilder.build());
            // Ad events such as load failures go to InterstitialAdListener, which also receives
            // this activity.
            builder.withAdListener(new InterstitialAdListener(this));
            AdLoader adLoader = builder.build();
            // The request is sent before the dialog is shown, so loading and the dialog's display
            // overlap.
            adLoader.loadAd(new AdRequest.Builder().build());

            // Show the shared loading dialog while the native ad loads
            if (LoadingDialogHolder.dialog == null) {
                // The dialog is created only when the shared holder is empty, so a dialog made
                // earlier is reused instead of a new one being built.
                LoadingDialogHolder.dialog = new Dialog(this);
            }
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                // Each visit inflates the loading layout again into the shared dialog, makes it
                // non-cancelable so that Back cannot close it, and shows it.
                loadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.layout_loading_dialog_login, null));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    // Clearing the window background leaves only the inflated layout visible,
                    // without the dialog's default frame.
                    window.setBackgroundDrawable(null);
                }
            }
        }

        // The stored profile is compared by equals with a freshly built default UserProfileInfoVO;
        // a match hides the profile card and skips filling its views.
        if (Objects.equals(storage.getUserProfile(), new UserProfileInfoVO())) {
            ((MaterialCardView) findViewById(R.id.card_info_ads)).setVisibility(View.GONE);
        } else {
            // The photo address is derived from the profile's facebook field by
            // ToastUtils.getFacebookPhotoUrl and loaded with Glide into the circular image.
            Glide.with(this).load(ToastUtils.getFacebookPhotoUrl(storage.getUserProfile().getFacebook()))
                    .into((CircleImageView) findViewById(R.id.imv_info));
            ((AppCompatTextView) findViewById(R.id.tv_user_name)).setText(storage.getUserProfile().getPlayer_name());
            ((AppCompatTextView) findViewById(R.id.tv_user_point)).setText(storage.getUserProfile().getPoint() + "  Points");
            // IntRange includes both ends, so any of the tips can be drawn.
            currentTipIndex = RangesKt.random(new IntRange(0, tips.size() - 1), Random.Default);
            ((MMTextView) findViewById(R.id.tv_info_text)).setText(MDetect.getText(tips.get(currentTipIndex)));
            ((AppCompatTextView) findViewById(R.id.tv_user_diamond)).setText(storage.getUserProfile().getDiamond() + "  Diamonds");
            ((MaterialCardView) findViewById(R.id.card_info_ads)).setVisibility(View.VISIBLE);
        }

        ((AppCompatTextView) findViewById(R.id.tv_info_skip)).setOnClickListener(new ExitClickListener(this));
    }

    /**
     * The native ad is released before super.onDestroy; it stays null when entry 3 was inactive or
     * no ad was assigned.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
