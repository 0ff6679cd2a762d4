/*
 * Spin-button handler for the lucky wheel dialog. It takes one spin from the count persisted with
 * Paper. If the second ad entry is active and the count is then zero, it shows a loading dialog,
 * starts loading an interstitial and adds three spins. The dialog passed in is dismissed in every
 * case.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.AdsVO;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import io.paperdb.Paper;

public final class LuckyWheelSpinClickListener implements View.OnClickListener {

    public final LuckyWheelActivity activity;

    public final AlertDialog dialog;

    public LuckyWheelSpinClickListener(LuckyWheelActivity luckyWheelActivity, AlertDialog alertDialog) {
        this.activity = luckyWheelActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        PaperStorage storage = PaperStorage.INSTANCE;
        int spinCount = storage.getSpinCount() - 1;
        // The decremented value is written before the check below reads the count again.
        Paper.book().write("spin-count", spinCount);
        // Out of spins: show an interstitial ad and add three spins
        if (((AdsVO) storage.getAdsList().get(1)).getActive() == 1 && storage.getSpinCount() == 0) {
            // The loading dialog lives in a static holder and is created only once; each
            // out-of-spins click gives it fresh content.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    // Clearing the window background leaves only the inflated layout visible.
                    window.setBackgroundDrawable(null);
                }
            }
            AdRequest request = new AdRequest.Builder().build();
            // The ad unit id comes from the same second entry of the stored ads list that gated
            // this branch.
            InterstitialAd.load(activity, ((AdsVO) storage.getAdsList().get(1)).getUnit_id(), request,
                    new LuckyWheelAdLoadCallback(activity));
            // Spins are added when loading starts, not when the ad loads or shows, so a failed
            // load still grants them; for example, a stored 1 drops to 0, then becomes 3.
            int updatedCount = storage.getSpinCount() + 3;
            Paper.book().write("spin-count", updatedCount);
        }
        // This runs whether or not the ad branch was taken.
        dialog.dismiss();
    }
}
