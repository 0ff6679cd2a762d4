/*
 * Reacts to four kinds of game-zone load result and updates GameZoneActivity to match. An idle
 * result shows a shared loading dialog that cannot be cancelled, held in LoadingDialogHolder, and
 * disables the game buttons. A failure closes that dialog and shows a retry alert, and a
 * successful location check starts a new fetchAll in the view model's scope. A fetch success
 * closes the dialog and saves the player profile and the per-game maximum counts through
 * PaperStorage and Paper. It then fills the view model, sets each game's progress bar and count
 * text, and stores the lucky-spin data for LuckyWheelActivity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.Build;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.PictureGameVO;
import com.jalnotra.knowledgebox.models.vos.SpinDataVO;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.myatminsoe.mdetect.MMTextView;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.memory.GameZoneViewModel;
import app.response.FetchPlayerInfoResponse;
import app.game.result.LocationAndDataResult;
import app.util.AppUtils;

/**
 * Keeps no state of its own besides the activity; the shared state lives in LoadingDialogHolder,
 * PaperStorage, the Paper book and the view model.
 */
public final class GameZoneStateObserver implements Observer<LocationAndDataResult> {
    /**
     * Every view lookup, dialog and view model access goes through this activity, which is set
     * once in the constructor.
     */
    public final GameZoneActivity activity;

    /**
     * Branches on the concrete result type; a result of any other type matches none of the four
     * branches and changes nothing.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(LocationAndDataResult locationAndDataResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null result fails here with an exception before any branch runs.
        Intrinsics.checkNotNullExpressionValue(locationAndDataResult, "locationAndDataResult");
        if (locationAndDataResult instanceof LocationAndDataResult.Idle) {
            Intrinsics.checkNotNullParameter(activity, "context");
            // The loading dialog is held statically so that later results can find and close it; a
            // new one is made only when none is held.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                // The layout is set again on every idle result, so a dialog that is reused gets a
                // freshly inflated view.
                loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                // Back or an outside touch cannot close it; it goes away only when a success or
                // failure result finds it showing and dismisses it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    // Removing the window background leaves only the inflated layout visible.
                    window.setBackgroundDrawable(null);
                }
            }
            // The buttons stay disabled until a fetch success enables the six game buttons again.
            activity.disableGameButtons();
        } else if (locationAndDataResult instanceof LocationAndDataResult.FetchDataSuccess) {
            LocationAndDataResult.FetchDataSuccess fetchDataSuccess = (LocationAndDataResult.FetchDataSuccess) locationAndDataResult;
            // The loading dialog is closed and forgotten so that the next idle result builds a new
            // one.
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            // The player may be null; the storage write is skipped then, but a null player still
            // fails further down, where the view model needs it.
            final UserProfileInfoVO userProfileInfoVO = fetchDataSuccess.user.player;
            if (userProfileInfoVO != null) {
                PaperStorage.INSTANCE.setUserProfile(userProfileInfoVO);
            }
            GameZoneViewModel viewModel = activity.getViewModel();
            PictureGameVO pictureGameVO = fetchDataSuccess.jigsaw.photo;
            // A missing jigsaw photo throws here, after the profile write and before the buttons
            // are enabled.
            Intrinsics.checkNotNull(pictureGameVO);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(pictureGameVO, "<set-?>");
            // The photo from this fetch replaces the view model's pictureGame on every success.
            viewModel.pictureGame = pictureGameVO;
            ((AppCompatImageView) activity.findViewById(R.id.btnSongQuizGamePlay)).setEnabled(true);
            ((AppCompatImageView) activity.findViewById(R.id.btnMemoryGamePlay)).setEnabled(true);
            ((AppCompatImageView) activity.findViewById(R.id.btnJigsawGamePlay)).setEnabled(true);
            ((AppCompatImageView) activity.findViewById(R.id.btnSpin)).setEnabled(true);
            ((AppCompatImageView) activity.findViewById(R.id.btnQuizGamePlay)).setEnabled(true);
            ((AppCompatImageView) activity.findViewById(R.id.btnMathQuizGamePlay)).setEnabled(true);
            // Per-game maximum counts in a fixed index order: 0 song quiz, 1 memory, 2 jigsaw, 3
            // spin, 4 quiz, 5 math quiz. The progress code below reads them by these indexes.
            ArrayList<Integer> arrayList = new ArrayList<>();
            // A "Reset" status always overwrites the stored maximums with the player's current
            // counts; for example, counts 3, 5, 2, 1, 4, 0 in index order are stored as [3, 5, 2,
            // 1, 4, 0].
            if (Intrinsics.areEqual(fetchDataSuccess.user.status, "Reset")) {
                // With a null player none of the adds run, and an empty list is stored.
                if (userProfileInfoVO != null) {
                    arrayList.add(0, Integer.valueOf(userProfileInfoVO.getSong_count()));
                }
                if (userProfileInfoVO != null) {
                    arrayList.add(1, Integer.valueOf(userProfileInfoVO.getGone_count()));
                }
                if (userProfileInfoVO != null) {
                    arrayList.add(2, Integer.valueOf(userProfileInfoVO.getGtwo_count()));
                }
                if (userProfileInfoVO != null) {
                    arrayList.add(3, Integer.valueOf(userProfileInfoVO.getSpin_count()));
                }
                if (userProfileInfoVO != null) {
                    arrayList.add(4, Integer.valueOf(userProfileInfoVO.getQuiz_count()));
                }
                if (userProfileInfoVO != null) {
                    arrayList.add(5, Integer.valueOf(userProfileInfoVO.getMath_count()));
                }
                PaperStorage paperStorage = PaperStorage.INSTANCE;
                paperStorage.setMax(arrayList);
            } else {
                // Any other status keeps the stored list. The list is then refilled from the
                // profile only if the one read back under "max" is empty.
                PaperStorage paperStorage = PaperStorage.INSTANCE;
                EmptyList emptyList = EmptyList.INSTANCE;
                // Paper returns the given empty list when nothing is stored under "max", so a
                // first run counts as empty.
                Object read = Paper.book().read("max", emptyList);
                Intrinsics.checkNotNullExpressionValue(read, "book().read(MAXX, listOf())");
                if (((List) read).isEmpty()) {
                    if (userProfileInfoVO != null) {
                        arrayList.add(0, Integer.valueOf(userProfileInfoVO.getSong_count()));
                    }
                    if (userProfileInfoVO != null) {
                        arrayList.add(1, Integer.valueOf(userProfileInfoVO.getGone_count()));
                    }
                    if (userProfileInfoVO != null) {
                        arrayList.add(2, Integer.valueOf(userProfileInfoVO.getGtwo_count()));
                    }
                    if (userProfileInfoVO != null) {
                        arrayList.add(3, Integer.valueOf(userProfileInfoVO.getSpin_count()));
                    }
                    if (userProfileInfoVO != null) {
                        arrayList.add(4, Integer.valueOf(userProfileInfoVO.getQuiz_count()));
                    }
                    if (userProfileInfoVO != null) {
                        arrayList.add(5, Integer.valueOf(userProfileInfoVO.getMath_count()));
                    }
                    paperStorage.setMax(arrayList);
                }
            }
            // From here on the player must be present; a null player throws at this point, after
            // the loading dialog has closed and the buttons are enabled.
            Intrinsics.checkNotNull(userProfileInfoVO);
            Intrinsics.checkNotNullParameter(userProfileInfoVO, "<set-?>");
            viewModel.userProfile = userProfileInfoVO;
            int rank = fetchDataSuccess.user.rank;
            PaperStorage storage = PaperStorage.INSTANCE;
            storage.setUserProfile(fetchDataSuccess.user.player);
            // Reads the maximums back, including a list just written above, and copies them into
            // the mutable list that the index lookups below use.
            Object storedMax = Paper.book().read("max", EmptyList.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(storedMax, "book().read(MAXX, listOf())");
            final List maxCounts = CollectionsKt.toMutableList((java.util.Collection) storedMax);
            FetchPlayerInfoResponse fetchPlayerInfoResponse = fetchDataSuccess.user;
            // When the response carries a max, that single value caps every game's bar. Only when
            // it is null does each game use its own stored maximum; for example, a null max with
            // stored [3, 5, 2, 1, 4, 0] gives the memory bar a max of 5.
            final Integer num = fetchPlayerInfoResponse.max;
            // The animated setProgress(int, boolean) exists only from API 24 (N). Older devices
            // get the count texts, but their progress bars are not touched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((LinearProgressIndicator) activity.findViewById(R.id.freePresentPG)).setMax(12);
                ((LinearProgressIndicator) activity.findViewById(R.id.freePresentPG)).setProgress(storage.getFreePresentCount(), true);
                // The free-present bar and text use a fixed cap of 12, so a count of 7 reads "7 /
                // 12"; a negative count shows just "0".
                if (storage.getFreePresentCount() >= 0) {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_free_present_count)).setText(storage.getFreePresentCount() + " / 12");
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_free_present_count)).setText("0");
                }
                ((LinearProgressIndicator) activity.findViewById(R.id.memoryPG)).setMax(num == null ? ((Number) ((ArrayList) maxCounts).get(1)).intValue() : num.intValue());
                ((LinearProgressIndicator) activity.findViewById(R.id.memoryPG)).setProgress(userProfileInfoVO.getGone_count(), true);
                // A negative memory count shows "0" without the maximum. For example, a count of 4
                // with a max of 10 passes "4 / " and 10 to appendAndSetText for the memory text.
                if (userProfileInfoVO.getGone_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getGone_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(1)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_memory_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_memory_count)).setText("0");
                }
                ((LinearProgressIndicator) activity.findViewById(R.id.jigsawPG)).setMax(num == null ? ((Number) ((ArrayList) maxCounts).get(2)).intValue() : num.intValue());
                ((LinearProgressIndicator) activity.findViewById(R.id.jigsawPG)).setProgress(userProfileInfoVO.getGtwo_count(), true);
                // Jigsaw reads index 2 and the gtwo count; spin below reads index 3.
                if (userProfileInfoVO.getGtwo_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getGtwo_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(2)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_jigsaw_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_jigsaw_count)).setText("0");
                }
                ((LinearProgressIndicator) activity.findViewById(R.id.spinPG)).setMax(num == null ? ((Number) ((ArrayList) maxCounts).get(3)).intValue() : num.intValue());
                ((LinearProgressIndicator) activity.findViewById(R.id.spinPG)).setProgress(userProfileInfoVO.getSpin_count(), true);
                if (userProfileInfoVO.getSpin_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getSpin_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(3)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_spin_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_spin_count)).setText("0");
                }
                ((LinearProgressIndicator) activity.findViewById(R.id.quizPG)).setMax(num == null ? ((Number) ((ArrayList) maxCounts).get(4)).intValue() : num.intValue());
                ((LinearProgressIndicator) activity.findViewById(R.id.quizPG)).setProgress(userProfileInfoVO.getQuiz_count(), true);
                if (userProfileInfoVO.getQuiz_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getQuiz_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(4)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_quiz_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_quiz_count)).setText("0");
                }
                ((LinearProgressIndicator) activity.findViewById(R.id.songQuizPG)).setMax(num == null ? ((Number) ((ArrayList) maxCounts).get(0)).intValue() : num.intValue());
                ((LinearProgressIndicator) activity.findViewById(R.id.songQuizPG)).setProgress(userProfileInfoVO.getSong_count(), true);
                // Song quiz reads index 0, and its text is built inline here instead of through
                // appendAndSetText.
                if (userProfileInfoVO.getSong_count() >= 0) {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_song_quiz_count)).setText(userProfileInfoVO.getSong_count() + " / " + (num == null ? ((Number) ((ArrayList) maxCounts).get(0)).intValue() : num.intValue()));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_song_quiz_count)).setText("0");
                }
                ((LinearProgressIndicator) activity.findViewById(R.id.mathQuizPG)).setMax(num == null ? ((Number) ((ArrayList) maxCounts).get(5)).intValue() : num.intValue());
                ((LinearProgressIndicator) activity.findViewById(R.id.mathQuizPG)).setProgress(userProfileInfoVO.getMath_count(), true);
                // Unlike the other games, a negative math count still shows its maximum, for
                // example "0 / 6".
                if (userProfileInfoVO.getMath_count() >= 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(userProfileInfoVO.getMath_count());
                    sb.append(" / ");
                    sb.append(num == null ? ((Number) ((ArrayList) maxCounts).get(5)).intValue() : num.intValue());
                    ((AppCompatTextView) activity.findViewById(R.id.tv_math_quiz_count)).setText(sb.toString());
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_math_quiz_count)).setText("0 / " + (num == null ? ((Number) ((ArrayList) maxCounts).get(5)).intValue() : num.intValue()));
                }
            } else {
                // Sets the same texts as the API 24 branch, with the same checks in the same
                // order, but touches no progress bar.
                if (storage.getFreePresentCount() >= 0) {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_free_present_count)).setText(storage.getFreePresentCount() + " / 12");
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_free_present_count)).setText("0");
                }
                if (userProfileInfoVO.getGone_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getGone_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(1)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_memory_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_memory_count)).setText("0");
                }
                if (userProfileInfoVO.getGtwo_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getGtwo_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(2)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_jigsaw_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_jigsaw_count)).setText("0");
                }
                if (userProfileInfoVO.getSpin_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getSpin_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(3)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_spin_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_spin_count)).setText("0");
                }
                if (userProfileInfoVO.getQuiz_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getQuiz_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(4)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_quiz_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_quiz_count)).setText("0");
                }
                if (userProfileInfoVO.getSong_count() >= 0) {
                    AppUtils.appendAndSetText(new StringBuilder().append(userProfileInfoVO.getSong_count()).append(" / "), num == null ? ((Number) ((ArrayList) maxCounts).get(0)).intValue() : num.intValue(), (AppCompatTextView) activity.findViewById(R.id.tv_song_quiz_count));
                } else {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_song_quiz_count)).setText("0");
                }
                // The check is written the other way round here but gives the same math text as
                // the API 24 branch.
                if (userProfileInfoVO.getMath_count() < 0) {
                    ((AppCompatTextView) activity.findViewById(R.id.tv_math_quiz_count)).setText("0 / " + (num == null ? ((Number) ((ArrayList) maxCounts).get(5)).intValue() : num.intValue()));
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(userProfileInfoVO.getMath_count());
                    sb.append(" / ");
                    sb.append(num == null ? ((Number) ((ArrayList) maxCounts).get(5)).intValue() : num.intValue());
                    ((AppCompatTextView) activity.findViewById(R.id.tv_math_quiz_count)).setText(sb.toString());
                }
            }
            // The spin list is stored as the Base64 of its Gson JSON, taken from the UTF-8 bytes;
            // a null list throws here.
            final List<SpinDataVO> list = fetchDataSuccess.luckySpin.spindata;
            Intrinsics.checkNotNullParameter(list, "value");
            String json = new Gson().toJson(list);
            Intrinsics.checkNotNullExpressionValue(json, "json");
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            // Base64.DEFAULT breaks long output into lines and ends it with a newline.
            String encodeToString = Base64.encodeToString(bytes, Base64.DEFAULT);
            // Written under "spin-data" in the default Paper book, replacing any earlier value.
            Paper.book().write("spin-data", encodeToString);
            // The spin object must be non-null here, since getSpin is called on it directly.
            String spin = fetchDataSuccess.luckySpin.spin.getSpin();
            // Kept in a static field, so the value stays after this call returns.
            LuckyWheelActivity.imageName = spin;
        } else if (locationAndDataResult instanceof LocationAndDataResult.FetchDataFailure) {
            // Closes the loading dialog as in the success branch before the retry alert is shown.
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            activity.disableGameButtons();
            // The inflated layout is kept on the activity's placeholderView field, so the alert's
            // views can be reached from the activity.
            activity.placeholderView = activity.getLayoutInflater().inflate(R.layout.layout_dialog_back, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(activity.placeholderView);
            final AlertDialog alertDialog = builder.create();
            Window window = alertDialog.getWindow();
            if (window != null) {
                // A transparent window background leaves the layout's own drawing as the only
                // background.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // The alert can only be left through its buttons, not by Back or an outside touch.
            alertDialog.setCancelable(false);
            final View view = activity.placeholderView;
            // Each lookup skips its change when the placeholder view or the child view is missing.
            TextView textView = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_title);
            if (textView != null) {
                textView.setText("Cannot connect to server");
            }
            TextView descriptionView = view == null ? null : (MMTextView) view.findViewById(R.id.tv_title_desc);
            if (descriptionView != null) {
                descriptionView.setText("Please check your internet connection or use with VPN");
            }
            Button button = view == null ? null : (AppCompatButton) view.findViewById(R.id.btnClose);
            if (button != null) {
                // Only the close button's label is cleared here; its visibility and listener are
                // left as they are.
                button.setText("");
            }
            TextView exitButton = view != null ? (AppCompatTextView) view.findViewById(R.id.btnExit) : null;
            if (exitButton != null) {
                exitButton.setText("Try Again");
            }
            // Looks up the exit view again and gives it the listener that handles "Try Again",
            // passing this alert and the activity.
            if (!(view == null || (exitButton = (AppCompatTextView) view.findViewById(R.id.btnExit)) == null)) {
                exitButton.setOnClickListener(new GameZoneDialogClickListener(alertDialog, activity));
            }
            // Showing a dialog for an activity that is finishing can fail with a window token
            // error, so the alert is skipped in that case.
            if (!activity.isFinishing()) {
                alertDialog.show();
            }
        } else if (locationAndDataResult instanceof LocationAndDataResult.CheckLocationSuccess) {
            // The location check that "Try Again" runs hands on to a new fetch of the zone's data.
            final GameZoneViewModel zoneViewModel = activity.getViewModel();
            // Runs fetchAll on the IO dispatcher inside the view model's scope, so the work is
            // cancelled when that scope ends.
            BuildersKt.launch(ViewModelKt.getViewModelScope(zoneViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> zoneViewModel.fetchAll(continuation));
        }
    }

    /**
     * The activity passed here is used for every result; it is checked for null only when
     * onChanged runs.
     */
    public GameZoneStateObserver(GameZoneActivity gameZoneActivity) {
        this.activity = gameZoneActivity;
    }
}
