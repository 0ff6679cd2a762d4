/*
 * Turns each FetchDataResult from the login fetch into changes on the host activity. Idle shows
 * the static LoadingDialogHolder.dialog and disables the buttons. Success dismisses and clears
 * that dialog, stores the top players, schedule and profile, then fills in the profile,
 * leaderboard, marquee, winner title, event status, rank and announcements, and re-enables the
 * buttons. Failure dismisses the loading dialog, disables the buttons and shows a non-cancelable
 * connection dialog with a retry button. The dialog slot is shared static state: it is filled on
 * Idle and cleared by the other two results.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.GameSchedule;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.viewmodels.SuperViewModel;
import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.game.result.FetchDataResult;
import app.util.AppUtils;

import io.paperdb.Paper;

import java.util.List;
import java.util.Objects;

import me.myatminsoe.mdetect.MMButtonView;
import me.myatminsoe.mdetect.MMTextView;
import me.myatminsoe.mdetect.MDetect;

public final class LoginStateObserver2 implements Observer<FetchDataResult> {
    public final SuperActivity activity;

    @Override
    public final void onChanged(FetchDataResult fetchDataResult) {
        if (fetchDataResult instanceof FetchDataResult.Idle) {
            // A dialog is created only when the static slot is empty. A dialog left from an
            // earlier Idle is reused, and its content view is replaced.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null);
                dialog.setContentView(inflate);
                // The dialog is not cancelable, so Back does not close it. It stays until a
                // Success or Failure dismisses it.
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A null background removes the window's default frame, so only the inflated
                    // layout is visible.
                    window.setBackgroundDrawable(null);
                }
            }
            activity.disableButtons();
            return;
        }
        if (fetchDataResult instanceof FetchDataResult.Success) {
            FetchDataResult.Success success = (FetchDataResult.Success) fetchDataResult;
            Dialog dialog = LoadingDialogHolder.dialog;
            // The slot is cleared only when the dialog is showing, so a dialog that exists but is
            // not showing stays in the slot.
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            List<UserProfileInfoVO> list = success.topPlayer.players;
            PaperStorage paperStorage = PaperStorage.INSTANCE;
            // The top players are stored first, and bindTopPlayers below gets them back from
            // PaperStorage rather than from the response.
            paperStorage.setTopPlayers(list);
            GameSchedule gameSchedule = success.topPlayer.schedule;
            // The schedule is written only when the response has one. Otherwise the entry already
            // under "game-schedule" is left as it is.
            if (gameSchedule != null) {
                // The schedule is cached as Base64-encoded JSON
                String json = new Gson().toJson(gameSchedule);
                // The JSON is encoded as UTF-8 bytes. Base64 flag 0 is Android's DEFAULT, which
                // wraps the output with line breaks.
                byte[] bytes = json.getBytes(kotlin.text.Charsets.UTF_8);
                Paper.book().write("game-schedule", Base64.encodeToString(bytes, 0));
            }
            UserProfileInfoVO userProfileInfoVO = success.user.player;
            // The profile is saved before bindProfile and the other binding calls below run.
            if (userProfileInfoVO != null) {
                paperStorage.setUserProfile(userProfileInfoVO);
            }
            activity.bindProfile();
            activity.bindTopPlayers(paperStorage.getTopPlayers());
            ((MMTextView) activity.findViewById(R.id.txt_marquee)).setSelected(true);
            ((MMTextView) activity.findViewById(R.id.txt_marquee)).setText(MDetect.getText(success.topPlayer.marquee == null ? "" : String.valueOf(success.topPlayer.marquee)));
            TextView textView = (AppCompatTextView) activity.findViewById(R.id.tv_winner);
            GameSchedule gameSchedule2 = success.topPlayer.schedule;
            // "Winner of this season" is used when the schedule or its winner title is null.
            // Otherwise the title is passed through MDetect.getText.
            textView.setText(gameSchedule2 == null || gameSchedule2.getWinner_title() == null ? "Winner of this season" : MDetect.getText(String.valueOf(success.topPlayer.schedule.getWinner_title())));
            // This reads the schedule from PaperStorage, not from the response. "No more events"
            // is shown only when the start and end dates both equal "0000-01-01". Any other pair,
            // including one where only a single date matches, shows "Event has started" with
            // bg_active.
            if (Objects.equals(paperStorage.getGameSchedule().getStart_date(), "0000-01-01") && Objects.equals(paperStorage.getGameSchedule().getEnd_date(), "0000-01-01")) {
                ((AppCompatTextView) activity.findViewById(R.id.tv_game_status)).setText(MDetect.getText("No more events"));
                AppCompatTextView appCompatTextView = (AppCompatTextView) activity.findViewById(R.id.tv_game_status);
                appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_inactive, 0);
            } else {
                ((AppCompatTextView) activity.findViewById(R.id.tv_game_status)).setText(MDetect.getText("Event has started"));
                AppCompatTextView appCompatTextView = (AppCompatTextView) activity.findViewById(R.id.tv_game_status);
                appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_active, 0);
            }
            if (Objects.equals(success.user.status, "Reset")) {
                // A user status of "Reset" writes 7 under "free-present". Any other status leaves
                // that entry unchanged.
                Paper.book().write("free-present", 7);
            }
            ((MMTextView) activity.findViewById(R.id.btnTopPlayer)).setEnabled(true);
            ((MMButtonView) activity.findViewById(R.id.btnPlay)).setEnabled(true);
            ((MMButtonView) activity.findViewById(R.id.btnView)).setEnabled(true);
            ((MMTextView) activity.findViewById(R.id.btnProfile)).setEnabled(true);
            ((MMButtonView) activity.findViewById(R.id.btnExchangeCenter)).setEnabled(true);
            // The toggle also comes from the stored schedule.
            Integer toggle = paperStorage.getGameSchedule().getToggle();
            // Only a toggle of exactly 1 shows the leaderboard card and hides the winner card. A
            // null toggle or any other value does the reverse.
            if (toggle == null || toggle.intValue() != 1) {
                ((ConstraintLayout) activity.findViewById(R.id.cardWinner)).setVisibility(View.VISIBLE);
                ((MaterialCardView) activity.findViewById(R.id.cardLeaderBoard)).setVisibility(View.GONE);
            } else {
                ((ConstraintLayout) activity.findViewById(R.id.cardWinner)).setVisibility(View.GONE);
                ((MaterialCardView) activity.findViewById(R.id.cardLeaderBoard)).setVisibility(View.VISIBLE);
            }
            // A response without a player keeps the stored profile; rank and announcements are
            // set either way.
            SuperViewModel viewModel = activity.getViewModel();
            UserProfileInfoVO userProfileInfoVO2 = success.user.player;
            // This throws NullPointerException when the view model is null, before retryCount or
            // the profile is written.
            Objects.requireNonNull(viewModel);
            // retryCount receives the user's rank from the response.
            activity.getViewModel().retryCount = success.user.rank;
            if (userProfileInfoVO2 != null) {
                paperStorage.setUserProfile(userProfileInfoVO2);
            }
            int i2 = success.user.rank;
            boolean z = false;
            // Only ranks from 1 to 500 are shown as numbers. For example, 1 gives "1" and 500
            // gives "500", while 0 or 501 gives "Over 500".
            if (1 <= i2 && i2 <= 500) {
                z = true;
            }
            ((AppCompatTextView) activity.findViewById(R.id.tv_rank)).setText(z ? String.valueOf(success.user.rank) : "Over 500");
            // The announcement posts from the response are handed to the view model's
            // announcements holder, where the activity can pick them up.
            activity.getViewModel().announcements.setValue(success.gameAnnouncementResponse.post);
            return;
        }
        if (fetchDataResult instanceof FetchDataResult.Failure) {
            FetchDataResult.Failure failure = (FetchDataResult.Failure) fetchDataResult;
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            activity.disableButtons();
            // Each failure inflates a new dialog layout and stores it on the activity's
            // placeholderView, and the views below are looked up from that layout.
            activity.placeholderView = activity.getLayoutInflater().inflate(R.layout.layout_dialog_back, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(activity.placeholderView);
            AlertDialog alertDialog = builder.create();
            Window window = alertDialog.getWindow();
            if (window != null) {
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // The dialog is not cancelable, so leaving it requires the button wired below.
            alertDialog.setCancelable(false);
            View dialogView = activity.placeholderView;
            TextView titleView = dialogView == null ? null : (AppCompatTextView) dialogView.findViewById(R.id.tv_title);
            if (titleView != null) {
                titleView.setText("Cannot connect to server");
            }
            TextView descriptionView = dialogView == null ? null : (MMTextView) dialogView.findViewById(R.id.tv_title_desc);
            if (descriptionView != null) {
                descriptionView.setText(MDetect.getText("Please check your internet connection or use with VPN"));
            }
            Button closeText = dialogView == null ? null : (AppCompatButton) dialogView.findViewById(R.id.btnClose);
            if (closeText != null) {
                // The close button gets an empty label, and the exit button is relabeled "Try
                // Again" below.
                closeText.setText("");
            }
            TextView exitText = dialogView == null ? null : (AppCompatTextView) dialogView.findViewById(R.id.btnExit);
            if (exitText != null) {
                exitText.setText("Try Again");
            }
            TextView exitButton = dialogView != null ? (AppCompatTextView) dialogView.findViewById(R.id.btnExit) : null;
            if (exitButton != null) {
                // The retry click is handed to a PlayBounceClickListener, which receives both the
                // dialog and the activity.
                exitButton.setOnClickListener(new PlayBounceClickListener(alertDialog, activity));
            }
            // The dialog is not shown when the activity is finishing, because showing a dialog on
            // a finishing activity can fail with a bad window token.
            if (activity.isFinishing()) {
                return;
            }
            alertDialog.show();
        }
    }

    public LoginStateObserver2(SuperActivity superActivity) {
        this.activity = superActivity;
    }
}
