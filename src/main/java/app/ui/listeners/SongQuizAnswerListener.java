/*
 * Handles a tap on the song quiz's check button by preparing the correct answer and loading a
 * native ad for it. Every tap stops the button's animation and disables it. The rest runs only
 * when the fourth entry of the stored ads list is active. A non-cancellable dialog is inflated
 * into activity.backDialogView, and the first answer flagged correct for the current question is
 * written into it. A native ad load starts with SongAdListener, which receives the dialog, and
 * SongQuizAdListener. The shared loading dialog is shown, and the answer dialog is stored in
 * activity.answerDialog without being shown here.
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
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;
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

public final class SongQuizAnswerListener implements View.OnClickListener {
    public final SongQuizActivity activity;

    public SongQuizAnswerListener(SongQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When the ads entry is inactive the tap ends after disabling the button, leaving it
        // disabled with no dialog.
        Intrinsics.checkNotNullParameter(activity, "activity");
        ((AppCompatImageView) activity.findViewById(R.id.btnCheck)).clearAnimation();
        ((AppCompatImageView) activity.findViewById(R.id.btnCheck)).setEnabled(false);
        PaperStorage storage = PaperStorage.INSTANCE;
        // Reads index 3 of the stored ads list, so that list must hold at least four AdsVO entries
        // or this throws. The same entry later supplies the ad unit id.
        if (((AdsVO) storage.getAdsList().get(3)).getActive() == 1) {
            // Kept on the activity so the lookups below, and other code using backDialogView, work
            // on this inflated layout.
            activity.backDialogView = activity.getLayoutInflater().inflate(R.layout.layout_nad_show_answer, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(activity.backDialogView);
            AlertDialog alertDialog = dialogBuilder.create();
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Back presses and outside taps cannot close this dialog.
            alertDialog.setCancelable(false);
            // The current question is the quizState list at questionPosition. checkNotNull throws
            // when the list value, the question or its answer list is null, and get throws when
            // questionPosition is out of range.
            List<QuizVO> quizList = activity.getViewModel().quizState.getValue();
            QuizVO quiz = quizList == null ? null : quizList.get(activity.getViewModel().questionPosition);
            List<AnswerVO> answers = quiz == null ? null : quiz.getAnswer_list();
            Intrinsics.checkNotNull(answers);
            // Answers are tried in order 0, 1, 2, 3 and the first with is_correct == 1 is shown.
            // Each deeper branch re-reads the question from quizState. Example: flags [0, 0, 1, 0]
            // fail at indexes 0 and 1, so answer 2's text goes through MDetect.getText into
            // tv_correct_ans.
            if (answers.get(0).is_correct() == 1) {
                View correctAnswerView = activity.backDialogView;
                if (correctAnswerView == null) {
                    correctAnswerView = null;
                } else {
                    correctAnswerView = correctAnswerView.findViewById(R.id.tv_correct_ans);
                }
                if (correctAnswerView != null) {
                    MDetect converter = MDetect.INSTANCE;
                    List<QuizVO> quizList1 = activity.getViewModel().quizState.getValue();
                    QuizVO quiz1 = quizList1 == null ? null : quizList1.get(activity.getViewModel().questionPosition);
                    List<AnswerVO> answers1 = quiz1 == null ? null : quiz1.getAnswer_list();
                    Intrinsics.checkNotNull(answers1);
                    ((MMTextView) correctAnswerView).setText(converter.getText(answers1.get(0).getAnswer()));
                }
            } else {
                // Reaching index 3 requires the answer list to hold four entries. If none of the
                // four is flagged, tv_correct_ans keeps the text from the layout.
                List<QuizVO> quizList1 = activity.getViewModel().quizState.getValue();
                QuizVO quiz1 = quizList1 == null ? null : quizList1.get(activity.getViewModel().questionPosition);
                List<AnswerVO> answers1 = quiz1 == null ? null : quiz1.getAnswer_list();
                Intrinsics.checkNotNull(answers1);
                if (answers1.get(1).is_correct() == 1) {
                    View correctAnswerView = activity.backDialogView;
                    if (correctAnswerView == null) {
                        correctAnswerView = null;
                    } else {
                        correctAnswerView = correctAnswerView.findViewById(R.id.tv_correct_ans);
                    }
                    if (correctAnswerView != null) {
                        MDetect converter = MDetect.INSTANCE;
                        List<QuizVO> quizList2 = activity.getViewModel().quizState.getValue();
                        QuizVO quiz2 = quizList2 == null ? null : quizList2.get(activity.getViewModel().questionPosition);
                        List<AnswerVO> answers2 = quiz2 == null ? null : quiz2.getAnswer_list();
                        Intrinsics.checkNotNull(answers2);
                        ((MMTextView) correctAnswerView).setText(converter.getText(answers2.get(1).getAnswer()));
                    }
                } else {
                    List<QuizVO> quizList2 = activity.getViewModel().quizState.getValue();
                    QuizVO quiz2 = quizList2 == null ? null : quizList2.get(activity.getViewModel().questionPosition);
                    List<AnswerVO> answers2 = quiz2 == null ? null : quiz2.getAnswer_list();
                    Intrinsics.checkNotNull(answers2);
                    if (answers2.get(2).is_correct() == 1) {
                        View correctAnswerView = activity.backDialogView;
                        if (correctAnswerView == null) {
                            correctAnswerView = null;
                        } else {
                            correctAnswerView = correctAnswerView.findViewById(R.id.tv_correct_ans);
                        }
                        if (correctAnswerView != null) {
                            MDetect converter = MDetect.INSTANCE;
                            List<QuizVO> quizList3 = activity.getViewModel().quizState.getValue();
                            QuizVO quiz3 = quizList3 == null ? null : quizList3.get(activity.getViewModel().questionPosition);
                            List<AnswerVO> answers3 = quiz3 == null ? null : quiz3.getAnswer_list();
                            Intrinsics.checkNotNull(answers3);
                            ((MMTextView) correctAnswerView).setText(converter.getText(answers3.get(2).getAnswer()));
                        }
                    } else {
                        List<QuizVO> quizList3 = activity.getViewModel().quizState.getValue();
                        QuizVO quiz3 = quizList3 == null ? null : quizList3.get(activity.getViewModel().questionPosition);
                        List<AnswerVO> answers3 = quiz3 == null ? null : quiz3.getAnswer_list();
                        Intrinsics.checkNotNull(answers3);
                        if (answers3.get(3).is_correct() == 1) {
                            View correctAnswerView = activity.backDialogView;
                            if (correctAnswerView == null) {
                                correctAnswerView = null;
                            } else {
                                correctAnswerView = correctAnswerView.findViewById(R.id.tv_correct_ans);
                            }
                            if (correctAnswerView != null) {
                                MDetect converter = MDetect.INSTANCE;
                                List<QuizVO> quizList4 = activity.getViewModel().quizState.getValue();
                                QuizVO quiz4 = quizList4 == null ? null : quizList4.get(activity.getViewModel().questionPosition);
                                List<AnswerVO> answers4 = quiz4 == null ? null : quiz4.getAnswer_list();
                                Intrinsics.checkNotNull(answers4);
                                ((MMTextView) correctAnswerView).setText(converter.getText(answers4.get(3).getAnswer()));
                            }
                        }
                    }
                }
            }
            // The close icon is hidden, yet the lookup below still gives it
            // SongQuizDismissListener for this dialog, so it dismisses only once it is made
            // visible.
            View closeIconView = activity.backDialogView;
            if (closeIconView == null) {
                closeIconView = null;
            } else {
                closeIconView = closeIconView.findViewById(R.id.imvCloseAnswer);
            }
            if (closeIconView != null) {
                closeIconView.setVisibility(View.GONE);
            }
            View dialogView = activity.backDialogView;
            if (dialogView != null) {
                ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imvCloseAnswer);
                if (closeButton != null) {
                    closeButton.setOnClickListener(new SongQuizDismissListener(alertDialog));
                }
            }
            // Every tap that gets this far replaces idleTimer with a new AnswerCountdownTimer; it
            // is created but not started here.
            activity.idleTimer = new AnswerCountdownTimer(activity);
            // The ad request uses the unit id of the same fourth ads entry that enabled this
            // branch.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, ((AdsVO) storage.getAdsList().get(3)).getUnit_id());
            // A loaded native ad goes to SongAdListener together with the answer dialog. Default
            // video options are wrapped in the native ad options.
            adLoaderBuilder.forNativeAd(new SongAdListener(activity, alertDialog));
            VideoOptions.Builder builder = new VideoOptions.Builder();
            VideoOptions videoOptions = builder.build();
            NativeAdOptions.Builder builder2 = new NativeAdOptions.Builder();
            builder2.setVideoOptions(videoOptions);
            NativeAdOptions nativeAdOptions = builder2.build();
            adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
            // General ad events from this loader, such as a failed load, go to SongQuizAdListener.
            adLoaderBuilder.withAdListener(new SongQuizAdListener(activity));
            AdLoader adLoader = adLoaderBuilder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            // The load starts before the loading dialog is shown and finishes asynchronously, so
            // its listeners run after this method returns.
            adLoader.loadAd(requestBuilder.build());
            // One static loading dialog is shared and created only on first use with the current
            // activity. Its content view is re-inflated on every tap. It has no background and
            // cannot be cancelled, so it covers the wait for the ad.
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Window loadingWindow = loadingDialog.getWindow();
                if (loadingWindow != null) {
                    loadingWindow.setBackgroundDrawable(null);
                }
            }
            // Saved after the load is started; the dialog itself is not shown by this method.
            activity.answerDialog = alertDialog;
        }
    }
}
