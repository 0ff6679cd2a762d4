/*
 * Handles the check button in the quiz game. It stops the button's animation and disables it. Only
 * when the fourth entry of the stored ads list is active does it go on: it builds a non-cancelable
 * answer dialog, writes the current question's correct answer into it, starts a native ad load
 * tied to that dialog, and shows a shared loading dialog. The layout is kept on the activity as
 * backDialogView, the timer as pendingTimer and the dialog as answerDialog. When that ads entry is
 * inactive, the method only leaves the button disabled.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.AdsVO;
import com.jalnotra.knowledgebox.models.vos.AnswerVO;
import com.jalnotra.knowledgebox.models.vos.QuizVO;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.List;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.MMTextView;

public final class QuizAnswerRevealClickListener implements View.OnClickListener {
    public final QuizGameActivity activity;

    public QuizAnswerRevealClickListener(QuizGameActivity quizGameActivity) {
        this.activity = quizGameActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ((AppCompatImageView) activity.findViewById(R.id.btnCheck)).clearAnimation();
        ((AppCompatImageView) activity.findViewById(R.id.btnCheck)).setEnabled(false);
        PaperStorage paperStorage = PaperStorage.INSTANCE;
        // Index 3 of the stored ads list both gates this path and supplies the ad unit id below.
        // get(3) throws IndexOutOfBoundsException if fewer than four entries were stored, and
        // getActive() must equal 1 for anything further to run.
        if (((AdsVO) paperStorage.getAdsList().get(3)).getActive() == 1) {
            // Inflated with a null parent, so layout params on the root of layout_nad_show_answer
            // are not applied; the view is kept on the activity as backDialogView.
            activity.backDialogView = activity.getLayoutInflater().inflate(R.layout.layout_nad_show_answer, null);
            AlertDialog answerDialog = new AlertDialog.Builder(activity).setView(activity.backDialogView).create();
            Window window = answerDialog.getWindow();
            if (window != null) {
                // A transparent window background stops the default dialog frame from showing
                // behind the layout.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Not cancelable, so back presses and outside taps cannot close it; only code holding
            // answerDialog can dismiss it.
            answerDialog.setCancelable(false);
            // quizState must already hold a list, or checkNotNull throws; questionPosition selects
            // the current question within it.
            List<QuizVO> quizList = activity.getViewModel().quizState.getValue();
            Intrinsics.checkNotNull(quizList);
            List<AnswerVO> answerList = quizList.get(activity.getViewModel().questionPosition).getAnswer_list();
            Intrinsics.checkNotNull(answerList);
            // Answers are checked in order from 0 to 3, and the first with is_correct equal to 1
            // is written to tv_correct_ans. For example, flags [0,0,1,0] skip indices 0 and 1 and
            // write answer 2's text. A list shorter than the index reached throws
            // IndexOutOfBoundsException.
            if (answerList.get(0).is_correct() == 1) {
                View dialogView = activity.backDialogView;
                MMTextView correctAnswerText = dialogView == null ? null : (MMTextView) dialogView.findViewById(R.id.tv_correct_ans);
                if (correctAnswerText != null) {
                    MDetect converter = MDetect.INSTANCE;
                    List<QuizVO> quizList2 = activity.getViewModel().quizState.getValue();
                    Intrinsics.checkNotNull(quizList2);
                    List<AnswerVO> answerList2 = quizList2.get(activity.getViewModel().questionPosition).getAnswer_list();
                    Intrinsics.checkNotNull(answerList2);
                    // Each branch re-reads the list from quizState rather than reusing answerList,
                    // and passes the answer text through MDetect.getText before setting it.
                    correctAnswerText.setText(converter.getText(answerList2.get(0).getAnswer()));
                }
            } else {
                List<QuizVO> quizList3 = activity.getViewModel().quizState.getValue();
                Intrinsics.checkNotNull(quizList3);
                List<AnswerVO> answerList3 = quizList3.get(activity.getViewModel().questionPosition).getAnswer_list();
                Intrinsics.checkNotNull(answerList3);
                if (answerList3.get(1).is_correct() == 1) {
                    View dialogView = activity.backDialogView;
                    MMTextView correctAnswerText2 = dialogView == null ? null : (MMTextView) dialogView.findViewById(R.id.tv_correct_ans);
                    if (correctAnswerText2 != null) {
                        MDetect converter2 = MDetect.INSTANCE;
                        List<QuizVO> quizList4 = activity.getViewModel().quizState.getValue();
                        Intrinsics.checkNotNull(quizList4);
                        List<AnswerVO> answerList4 = quizList4.get(activity.getViewModel().questionPosition).getAnswer_list();
                        Intrinsics.checkNotNull(answerList4);
                        correctAnswerText2.setText(converter2.getText(answerList4.get(1).getAnswer()));
                    }
                } else {
                    List<QuizVO> quizList5 = activity.getViewModel().quizState.getValue();
                    Intrinsics.checkNotNull(quizList5);
                    List<AnswerVO> answerList5 = quizList5.get(activity.getViewModel().questionPosition).getAnswer_list();
                    Intrinsics.checkNotNull(answerList5);
                    if (answerList5.get(2).is_correct() == 1) {
                        View dialogView = activity.backDialogView;
                        MMTextView correctAnswerText3 = dialogView == null ? null : (MMTextView) dialogView.findViewById(R.id.tv_correct_ans);
                        if (correctAnswerText3 != null) {
                            MDetect converter3 = MDetect.INSTANCE;
                            List<QuizVO> quizList6 = activity.getViewModel().quizState.getValue();
                            Intrinsics.checkNotNull(quizList6);
                            List<AnswerVO> answerList6 = quizList6.get(activity.getViewModel().questionPosition).getAnswer_list();
                            Intrinsics.checkNotNull(answerList6);
                            correctAnswerText3.setText(converter3.getText(answerList6.get(2).getAnswer()));
                        }
                    } else {
                        List<QuizVO> quizList7 = activity.getViewModel().quizState.getValue();
                        Intrinsics.checkNotNull(quizList7);
                        List<AnswerVO> answerList7 = quizList7.get(activity.getViewModel().questionPosition).getAnswer_list();
                        Intrinsics.checkNotNull(answerList7);
                        // There is no else here: if none of the four answers is marked correct,
                        // tv_correct_ans keeps its inflated text.
                        if (answerList7.get(3).is_correct() == 1) {
                            View dialogView = activity.backDialogView;
                            MMTextView correctAnswerText4 = dialogView == null ? null : (MMTextView) dialogView.findViewById(R.id.tv_correct_ans);
                            if (correctAnswerText4 != null) {
                                MDetect converter4 = MDetect.INSTANCE;
                                List<QuizVO> quizList8 = activity.getViewModel().quizState.getValue();
                                Intrinsics.checkNotNull(quizList8);
                                List<AnswerVO> answerList8 = quizList8.get(activity.getViewModel().questionPosition).getAnswer_list();
                                Intrinsics.checkNotNull(answerList8);
                                correctAnswerText4.setText(converter4.getText(answerList8.get(3).getAnswer()));
                            }
                        }
                    }
                }
            }
            // The close icon starts hidden, but it is already given a DismissClickListener built
            // on answerDialog, so making it visible is enough to let the user close the dialog.
            View dialogView = activity.backDialogView;
            ImageView imageView = dialogView == null ? null : (ImageView) dialogView.findViewById(R.id.imvCloseAnswer);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            ImageView imageView2 = dialogView == null ? null : (ImageView) dialogView.findViewById(R.id.imvCloseAnswer);
            if (imageView2 != null) {
                imageView2.setOnClickListener(new DismissClickListener(answerDialog));
            }
            // The timer is only constructed and stored as pendingTimer here; this method calls
            // nothing on it.
            activity.pendingTimer = new QuizAnswerTimer(activity);
            // The ad unit id comes from the same ads entry that gated this path.
            // QuizGameAdLoadedListener receives answerDialog and QuizGameAdListener receives the
            // activity, so the handling of a loaded or failed ad lives in those classes.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, ((AdsVO) paperStorage.getAdsList().get(3)).getUnit_id());
            adLoaderBuilder.forNativeAd(new QuizGameAdLoadedListener(activity, answerDialog));
            // The VideoOptions are built without changing any setting, so the native ad options
            // carry the builder's defaults.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            nativeAdOptionsBuilder.setVideoOptions(videoOptions);
            adLoaderBuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());
            adLoaderBuilder.withAdListener(new QuizGameAdListener(activity));
            // loadAd returns at once, and results arrive later through the listeners set above;
            // the loading dialog below covers that wait.
            adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());

            Intrinsics.checkNotNullParameter(activity, "activity");
            // LoadingDialogHolder.dialog is shared and created only once, using the first activity
            // that gets here as its context; later calls reuse it and set its content view again
            // each time.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                // Not cancelable, so the user cannot dismiss it, and this method never dismisses
                // it either.
                dialog.setCancelable(false);
                dialog.show();
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // Clearing the window background after show leaves only the inflated loading
                    // layout visible.
                    window2.setBackgroundDrawable(null);
                }
            }
            // Stored last, after the ad load has started, so the activity holds the same dialog
            // that the ad-loaded listener was given.
            activity.answerDialog = answerDialog;
        }
    }
}
