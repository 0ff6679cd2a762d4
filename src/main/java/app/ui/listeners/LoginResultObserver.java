/*
 * Drives the login screen from the stream of Facebook login results. An Idle result shows a
 * shared, non-cancelable loading dialog kept in LoadingDialogHolder; success and failure both
 * dismiss and clear it first. A success whose message is "success" saves the returned player
 * profile, opens InformationActivity and finishes the login screen. Any other message logs out of
 * Facebook and shows an already-registered dialog, while a failure logs out and shows a toast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;
import app.game.result.FbLoginResult;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.InformationActivity;
import com.jalnotra.knowledgebox.views.activities.LoginActivity;
import com.facebook.login.LoginManager;

import kotlin.Pair;

import me.myatminsoe.mdetect.MMTextView;

import org.jetbrains.anko.internals.AnkoInternals;
import me.myatminsoe.mdetect.MDetect;

public final class LoginResultObserver implements Observer<FbLoginResult> {
    public final LoginActivity activity;

    @Override
    public final void onChanged(FbLoginResult result) {
        // The dialog is created only when the holder is empty, so a repeated Idle reuses it,
        // resets its content and shows it again.
        if (result instanceof FbLoginResult.Idle) {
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
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (result instanceof FbLoginResult.FbLoginSuccess) {
            FbLoginResult.FbLoginSuccess success = (FbLoginResult.FbLoginSuccess) result;
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            // The dialog is dismissed only while it is showing; a held but hidden dialog stays in
            // the holder and is not cleared.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                AppUtils.dismissDialog(loadingDialog);
                LoadingDialogHolder.dialog = null;
            }

            // Exact comparison with the literal on the left, so a null message does not throw and
            // falls into the else branch, as would "Success".
            if ("success".equals(success.data.message)) {
                UserProfileInfoVO user = success.data.player;
                // A null player skips saving the profile, but navigation still happens.
                if (user != null) {
                    PaperStorage.INSTANCE.setUserProfile(user);
                }

                // The empty Pair array means no extras are passed to InformationActivity.
                AnkoInternals.internalStartActivity(activity, InformationActivity.class, new Pair[0]);
                // Finishing removes the login screen, so back does not return to it.
                activity.finish();
            } else {
                LoginManager loginManager = activity.facebookLoginManager;
                // The Facebook session is cleared before the message dialog is built.
                loginManager.logOut();

                String message = MDetect.getText("Please login with already login account");

                // The inflated view replaces any earlier activity.dialogView, and every lookup
                // below goes through it.
                activity.dialogView = activity.getLayoutInflater().inflate(R.layout.layout_dialog_back, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(activity.dialogView);

                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the layout's own shape show.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                // The dialog can't be cancelled; only btnClose and btnExit close it, and both are
                // wired to dismiss it.
                dialog.setCancelable(false);

                ((AppCompatTextView) activity.dialogView.findViewById(R.id.tv_title)).setText("You have already registered");
                ((MMTextView) activity.dialogView.findViewById(R.id.tv_title_desc)).setText(message);
                ((AppCompatButton) activity.dialogView.findViewById(R.id.btnClose)).setText("");
                ((AppCompatButton) activity.dialogView.findViewById(R.id.btnClose)).setOnClickListener(new DialogDismissListener(dialog));

                ((AppCompatTextView) activity.dialogView.findViewById(R.id.btnExit)).setText("OK");
                ((AppCompatTextView) activity.dialogView.findViewById(R.id.btnExit)).setOnClickListener(new LoginDialogDismissListener(dialog));

                // Showing is skipped while the activity is finishing, because its window is going
                // away.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        } else if (result instanceof FbLoginResult.FbLoginFailure) {
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                AppUtils.dismissDialog(loadingDialog);
                LoadingDialogHolder.dialog = null;
            }

            // A failed login also clears the Facebook session.
            LoginManager loginManager = activity.facebookLoginManager;
            loginManager.logOut();

            // The toast text is passed as is, without the MDetect conversion used for the dialog
            // text.
            ToastUtils.showToast(activity, "Facebook Login Failed!");
        }
    }

    public LoginResultObserver(LoginActivity activity) {
        this.activity = activity;
    }
}
