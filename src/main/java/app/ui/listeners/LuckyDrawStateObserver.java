/*
 * Drives the lucky-draw screen from FreePresentResult updates. Idle shows a non-cancelable loading
 * dialog and locks the scratch card. Success closes it and fills the reward text. Failure closes
 * it and keeps the card locked. The dialog lives in the static LoadingDialogHolder.dialog, which
 * MemoryGameStateObserver also uses, so showing and closing must stay paired: each close sets the
 * holder back to null so the next Idle builds a fresh Dialog on the current activity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.FreePresentItemVO;
import com.jalnotra.knowledgebox.views.activities.LuckyDrawActivity;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.MMTextView;

import app.data.LoadingDialogHolder;
import app.game.result.FreePresentResult;
import app.util.AppUtils;

public final class LuckyDrawStateObserver implements Observer<FreePresentResult> {
    public final LuckyDrawActivity luckyDrawActivity;

    public LuckyDrawStateObserver(LuckyDrawActivity activity) {
        luckyDrawActivity = activity;
    }

    @Override
    public final void onChanged(FreePresentResult result) {
        Intrinsics.checkNotNullParameter(luckyDrawActivity, "luckyDrawActivity");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result instanceof FreePresentResult.Idle) {
            Intrinsics.checkNotNullParameter(luckyDrawActivity, "context");
            // A dialog still held from an earlier Idle is reused, with its content view replaced,
            // instead of a second one being opened.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(luckyDrawActivity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.setContentView(LayoutInflater.from(luckyDrawActivity).inflate(R.layout
                        .layout_loading_dialog_login, null));
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    // Clearing the window background leaves only the inflated loading layout
                    // visible.
                    window.setBackgroundDrawable(null);
                }
            }
            ((ScratchCardLayout) luckyDrawActivity.findViewById(R.id.scratchCard)).setScratchEnabled(false);
        } else if (result instanceof FreePresentResult.Success) {
            FreePresentResult.Success success = (FreePresentResult.Success) result;
            // Any reply closes the dialog. Exact, case-sensitive match on "Success"; any other
            // status leaves scratching off.
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            if (Intrinsics.areEqual(success.data.status, "Success")) {
                ((ScratchCardLayout) luckyDrawActivity.findViewById(R.id.scratchCard)).setScratchEnabled(true);
                FreePresentItemVO item = success.data.item;
                String item_type = item.getItem_type();
                if (item_type != null) {
                    // The switch narrows by String.hashCode and each case still calls equals, so a
                    // type that only shares a hash breaks out of the switch and gets the diamonds
                    // text, as does a null type.
                    switch (item_type.hashCode()) {
                        case 3023879:
                            if (item_type.equals("bill")) {
                                // A bill reward returns without writing any text, leaving
                                // R.id.text as it was.
                                return;
                            }
                            break;
                        case 106845584:
                            if (item_type.equals("point")) {
                                ((MMTextView) luckyDrawActivity.findViewById(R.id.text)).setText(item.getItem_value() + " Points");
                                return;
                            }
                            break;
                        case 110323434:
                            if (item_type.equals("thank")) {
                                ((MMTextView) luckyDrawActivity.findViewById(R.id.text)).setText(MDetect.getText(String.valueOf(item.getItem_name())));
                                return;
                            }
                            break;
                    }
                }
                // Any other item type is shown as diamonds.
                ((MMTextView) luckyDrawActivity.findViewById(R.id.text)).setText(MDetect.getText(item.getItem_value() + " Diamonds"));
            }
        } else if (result instanceof FreePresentResult.Failure) {
            FreePresentResult.Failure failure = (FreePresentResult.Failure) result;
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            ((ScratchCardLayout) luckyDrawActivity.findViewById(R.id.scratchCard)).setScratchEnabled(false);
        }
    }
}
