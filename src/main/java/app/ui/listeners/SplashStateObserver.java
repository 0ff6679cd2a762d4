/*
 * Reacts to update-check results on the splash screen. A Success stores the ad list and message in
 * Paper as Base64 of their Gson JSON and saves top players through PaperStorage. It then picks by
 * status: "success" opens login or information and finishes the splash, "update" shows the update
 * dialog with false, and any other status shows it with true. A Failure builds a connection dialog
 * in activity.secondaryView and attaches exit and retry listeners to its buttons.
 */
package app.ui.listeners;

import android.util.Base64;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.data.PaperStorage;
import app.game.result.UpdateCheckResult;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.AdsVO;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.InformationActivity;
import com.jalnotra.knowledgebox.views.activities.LoginActivity;
import com.jalnotra.knowledgebox.views.activities.SplashActivity;
import com.google.gson.Gson;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;

import me.myatminsoe.mdetect.MMTextView;
import me.myatminsoe.mdetect.MDetect;

/**
 * Handles each UpdateCheckResult given to onChanged. Idle does nothing. Success stores the server data
 * and then routes or shows an update dialog. Failure shows a blocking dialog with two buttons.
 */
public final class SplashStateObserver implements Observer<UpdateCheckResult> {
        public final  SplashActivity activity;
       public SplashStateObserver(SplashActivity activity){
           this.activity=activity;
       }
        @Override
        public final void onChanged(UpdateCheckResult result) {
            // Idle changes nothing, so the splash screen stays as it is until a Success or Failure
            // arrives.
            if (result instanceof UpdateCheckResult.Idle) {}
            else if (result instanceof UpdateCheckResult.Success) {
                // The ad list, players and message are each written only when non-null. A null
                // field therefore leaves the earlier stored entry in place.
                final List<AdsVO> adsList = ((UpdateCheckResult.Success)result).data.adsList;
                if (adsList != null) {
                    final String json = new Gson().toJson(adsList);
                    final Charset charset = kotlin.text.Charsets.UTF_8;
                    final byte[] bytes = json.getBytes(charset);
                    // The entry is stored as Base64 of the Gson JSON, so a reader must decode
                    // Base64 before parsing. Base64.DEFAULT also wraps lines in the output.
                    final String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
                    final Book book = Paper.book();
                    book.write("ads-list", encoded);
                }
                final List<UserProfileInfoVO> players = ((UpdateCheckResult.Success)result).data.players;
                if (players != null) {
                    PaperStorage.INSTANCE.setTopPlayers(players);
                }
                final String message = ((UpdateCheckResult.Success)result).data.message;
                if (message != null) {
                    // The message goes through Gson before encoding, so what is stored is a JSON
                    // string literal with quotes and escapes. For example, hi becomes "hi" with
                    // its quotes, then Base64.
                    final String json = new Gson().toJson(message);
                    final Charset charset = kotlin.text.Charsets.UTF_8;
                    final byte[] bytes = json.getBytes(charset);
                    Paper.book().write("message", Base64.encodeToString(bytes, Base64.DEFAULT));
                }
                final String status = ((UpdateCheckResult.Success)result).data.status;
                // areEqual handles null, so a null status falls through to the last branch. There
                // it shows the update dialog with true if updateMessage is set.
                if (Intrinsics.areEqual(status, "success")) {
                    final PaperStorage paperStorage = PaperStorage.INSTANCE;
                    // The stored profile is compared with a newly constructed default one. Only
                    // when they are equal is a default profile saved again and LoginActivity
                    // started; any other profile goes to InformationActivity.
                    if (Intrinsics.areEqual(paperStorage.getUserProfile(), new UserProfileInfoVO())) {
                        paperStorage.setUserProfile(new UserProfileInfoVO());
                        AnkoInternals.internalStartActivity(activity, LoginActivity.class, new Pair[0]);
                    }
                    else {
                        AnkoInternals.internalStartActivity(activity, InformationActivity.class, new Pair[0]);
                    }
                    // The splash finishes after either start, so it leaves the back stack
                    // whichever screen was opened.
                    activity.finish();
                }
                else if (Intrinsics.areEqual(status, "update")) {
                    final String updateMessage = ((UpdateCheckResult.Success)result).data.updateMessage;
                    // A missing update message ends handling with no dialog and no navigation, and
                    // the splash screen stays up.
                    if (updateMessage == null) {
                        return;
                    }
                    // The flag is false only for "update". What it changes is decided inside
                    // showUpdateDialog.
                    activity.showUpdateDialog(updateMessage, false);
                }
                else {
                    final String updateMessage = ((UpdateCheckResult.Success)result).data.updateMessage;
                    if (updateMessage == null) {
                        return;
                    }
                    activity.showUpdateDialog(updateMessage, true);
                }
            }
            else if (result instanceof UpdateCheckResult.Failure) {
                // Each Failure inflates a fresh view and replaces activity.secondaryView, so
                // several failures give separate dialogs.
                activity.secondaryView = activity.getLayoutInflater().inflate(R.layout.layout_dialog_back, null);
                final AlertDialog dialog = new AlertDialog.Builder(activity).setView(activity.secondaryView).create();
                final Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                // Back and outside touches cannot dismiss the dialog, so only the two button
                // listeners can close it.
                dialog.setCancelable(false);
                final View secondaryView = activity.secondaryView;
                AppCompatTextView titleView;
                if (secondaryView == null) {
                    titleView = null;
                }
                else {
                    titleView = (AppCompatTextView)secondaryView.findViewById(R.id.tv_title);
                }
                if (titleView != null) {
                    titleView.setText("Connection Issue Found");
                }
                MMTextView descriptionView;
                if (secondaryView == null) {
                    descriptionView = null;
                }
                else {
                    descriptionView = (MMTextView)secondaryView.findViewById(R.id.tv_title_desc);
                }
                if (descriptionView != null) {
                    descriptionView.setText(MDetect.getText("Please check your internet connection or use with VPN"));
                }
                AppCompatButton closeText;
                if (secondaryView == null) {
                    closeText = null;
                }
                else {
                    // btnClose is looked up twice, first to set the label "Cancel" and again to
                    // attach SplashExitClickListener.
                    closeText = (AppCompatButton)secondaryView.findViewById(R.id.btnClose);
                }
                if (closeText != null) {
                    closeText.setText("Cancel");
                }
                AppCompatButton closeButton;
                if (secondaryView == null) {
                    closeButton = null;
                }
                else {
                    closeButton = (AppCompatButton)secondaryView.findViewById(R.id.btnClose);
                }
                if (closeButton != null) {
                    closeButton.setOnClickListener(new SplashExitClickListener(dialog, activity));
                }
                AppCompatTextView exitText;
                if (secondaryView == null) {
                    exitText = null;
                }
                else {
                    // btnExit is labelled "Try Again" and is given SplashUpdateClickListener. Both
                    // listeners receive the dialog and the activity.
                    exitText = (AppCompatTextView)secondaryView.findViewById(R.id.btnExit);
                }
                if (exitText != null) {
                    exitText.setText("Try Again");
                }
                AppCompatTextView exitButton = null;
                if (secondaryView != null) {
                    exitButton = (AppCompatTextView)secondaryView.findViewById(R.id.btnExit);
                }
                if (exitButton != null) {
                    exitButton.setOnClickListener(new SplashUpdateClickListener(dialog, activity));
                }
                // Showing a dialog on a finishing activity can throw a window-token error, so the
                // dialog is skipped in that case.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        }
    }
