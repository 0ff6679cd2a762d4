/*
 * Reacts to each GamePointsResult posted to it on the congratulation screen, using the static
 * LoadingDialogHolder.dialog slot. Initial shows a non-cancelable loading dialog. Success and
 * Failure both close that dialog if it is showing and clear the slot. Only Success reads the reply
 * and shows a toast. A result of any other type does nothing.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;
import app.game.result.GamePointsResult;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MDetect;

public final class LoginStateObserver implements Observer<GamePointsResult> {
    private final CongratQuizActivity activity;

    public LoginStateObserver(CongratQuizActivity congratQuizActivity) {
        activity = congratQuizActivity;
    }

    @Override
    public final void onChanged(GamePointsResult result) {
        String success = "success";
        if (result instanceof GamePointsResult.Initial) {
            // A Dialog is created only when the slot is empty. A repeated Initial reuses the
            // existing Dialog but still inflates and sets a new content view.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                View view = layoutInflater.inflate(R.layout.layout_loading_dialog_login, null);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A null background drops the window's default frame, so only the inflated
                    // layout is drawn.
                    window.setBackgroundDrawable(null);
                }
            }
        } else {
            if (result instanceof GamePointsResult.Success) {
                GamePointsResult.Success success1 = (GamePointsResult.Success) result;
                String msg;
                // Any reply closes the loading dialog. Only the status "success" stores the
                // returned profile, hides the free-points button and stops its animation. Any other
                // status sends the fixed fallback message.
                Dialog dialog = LoadingDialogHolder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    AppUtils.dismissDialog(dialog);
                    // Nulling the slot makes the next Initial build a new Dialog. A dialog that is
                    // not showing stays in the slot.
                    LoadingDialogHolder.dialog = null;
                }
                // areEqual compares null-safely, so a null status counts as not success.
                if (Intrinsics.areEqual(success1.data.status, success)) {
                    UserProfileInfoVO userProfileInfoVO = success1.data.player;
                    // A null player only skips saving the profile. The button is still hidden and
                    // the success text is still shown.
                    if (userProfileInfoVO != null) {
                        PaperStorage.INSTANCE.setUserProfile(userProfileInfoVO);
                    }
                    AppCompatButton btnFreePtsQuiz = (AppCompatButton) activity.findViewById(R.id.btnFreePtsQuiz);
                    btnFreePtsQuiz.setVisibility(View.GONE);
                    activity.stopButtonAnimation();

                    // The fixed text goes through MDetect.getText before it is shown.
                    msg = MDetect.INSTANCE.getText("\u1015\u103d\u102d\u102f\u1004\u103a\u1037 \u1042\u1045\u1040\u1014\u103e\u1004\u103a\u1037 \u1005\u102d\u1014\u103a \u1041\u1010\u102f\u1036\u1038 \u101b\u101b\u103e\u102d\u1015\u102b\u1015\u103c\u102e");
                } else {
                    msg = "Not Availbale Righ Now";
                }
                // Both statuses end with exactly one toast from ToastUtils.
                ToastUtils.showToast(activity, msg);
            } else if (result instanceof GamePointsResult.Failure) {
                Dialog dialog = LoadingDialogHolder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    AppUtils.dismissDialog(dialog);
                    LoadingDialogHolder.dialog = null;
                }
            }
        }
    }
}
