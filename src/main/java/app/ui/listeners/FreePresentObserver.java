/*
 * Follows the state of a free points request on the congratulations screen. Initial shows a
 * loading dialog that cannot be cancelled. Success and Failure both close that dialog. Only a
 * "success" status stores the returned profile and hides the free points button. The dialog is
 * kept in the static LoadingDialogHolder.dialog, so opening and closing it depends on that one
 * shared field.
 */
package app.ui.listeners;

import android.view.View;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import com.jalnotra.knowledgebox.R;
import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;
import app.game.result.MemoryGamePointsResult;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreePresentObserver implements androidx.lifecycle.Observer<MemoryGamePointsResult> {
    public final CongratulationsActivity activity;

    public FreePresentObserver(CongratulationsActivity congratulationsActivity) {
        this.activity = congratulationsActivity;
    }

    @Override
    public void onChanged(MemoryGamePointsResult memoryGamePointsResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(memoryGamePointsResult, "memoryGamePointsResult");
        if (memoryGamePointsResult instanceof MemoryGamePointsResult.Initial) {
            Intrinsics.checkNotNullParameter(activity, "context");
            // The dialog is created only when the holder is empty, so a dialog left from an
            // earlier Initial is reused and does not get a second window.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                // The content view is inflated again on every Initial, even when the dialog is
                // reused.
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (memoryGamePointsResult instanceof MemoryGamePointsResult.Success) {
            MemoryGamePointsResult.Success success = (MemoryGamePointsResult.Success) memoryGamePointsResult;
            // This default text is shown unless the status is exactly "success".
            String str = "Not Available Right Now";
            // The loading dialog is not cancelable, so it is closed whatever the status is
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                app.util.AppUtils.dismissDialog(dialog);
                // Clearing the holder makes the next Initial build a new Dialog for the current
                // activity.
                LoadingDialogHolder.dialog = null;
            }
            // areEqual allows a null status, which falls through to the default message.
            if (Intrinsics.areEqual(success.data.status, "success")) {
                UserProfileInfoVO userProfileInfoVO = success.data.player;
                if (userProfileInfoVO != null) {
                    // A null player leaves the stored profile as it was, while the button is still
                    // hidden.
                    PaperStorage.INSTANCE.setUserProfile(userProfileInfoVO);
                }
                ((AppCompatButton) activity.findViewById(R.id.btnFreePts)).setVisibility(View.GONE);
                activity.stopButtonAnimation();
                str = me.myatminsoe.mdetect.MDetect.getText("Got Free 250 points and 1 Diamond");
            }
            ToastUtils.showToast(activity, str);
        } else if (memoryGamePointsResult instanceof MemoryGamePointsResult.Failure) {
            // Failure only closes the dialog and shows no toast.
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                app.util.AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
        }
    }
}
