/*
 * Drives the memory game screen from MemoryGameResult updates. Idle and Initial both show the
 * shared loading dialog from LoadingDialogHolder, and the four other results close it before
 * acting. A count success stores the pictures in the view model and opens a preview dialog with a
 * MemoryGamePreviewTimer attached. A points update success saves the returned player to
 * PaperStorage and observes the view model's busy flag with a TimeUpObserver. Failures of either
 * request only show a toast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.PictureGameVO;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;
import com.jalnotra.knowledgebox.views.activities.PictureDialogBinder;

import java.util.List;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;
import app.game.result.MemoryGameResult;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MemoryGameStateObserver implements Observer<MemoryGameResult> {
    public final MemoryGameActivity memoryGameActivity;

    public MemoryGameStateObserver(MemoryGameActivity activity) {
        memoryGameActivity = activity;
    }

    @Override
    public final void onChanged(MemoryGameResult result) {
        Intrinsics.checkNotNullParameter(memoryGameActivity, "memoryGameActivity");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result instanceof MemoryGameResult.Idle) {
            Intrinsics.checkNotNullParameter(memoryGameActivity, "context");
            // Same setup as the Initial branch below: a held dialog is reused and shown again,
            // otherwise a new one is built on this activity.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(memoryGameActivity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.setContentView(LayoutInflater.from(memoryGameActivity).inflate(R.layout
                        .layout_loading_dialog_login, null));
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (result instanceof MemoryGameResult.MemoryGameCountSuccess) {
            MemoryGameResult.MemoryGameCountSuccess success = (MemoryGameResult.MemoryGameCountSuccess) result;
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                AppUtils.dismissDialog(loadingDialog);
                LoadingDialogHolder.dialog = null;
            }
            // setValue is allowed here because LiveData calls onChanged on the main thread; a null
            // photo list is stored as null, otherwise as a mutable copy.
            MutableLiveData<List<PictureGameVO>> liveData = memoryGameActivity.getViewModel().pictureList;
            List<PictureGameVO> pictures = success.memoryGame.photo;
            liveData.setValue(pictures == null ? null : CollectionsKt.toMutableList(pictures));
            if (pictures != null) {
                // The adapter gets its own mutable copy, apart from the one put into pictureList,
                // so adding or removing items in one list leaves the other unchanged.
                List list = CollectionsKt.toMutableList(pictures);
                // The inflated view is kept on the activity as pendingView; it is both the
                // dialog's content and where rvPictures is looked up.
                memoryGameActivity.pendingView = memoryGameActivity.getLayoutInflater().inflate(R.layout.layout_memory_game_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(memoryGameActivity);
                builder.setView(memoryGameActivity.pendingView);
                AlertDialog previewDialog = builder.create();
                Window window = previewDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                // With cancelable off, back presses and outside taps do not close the preview.
                previewDialog.setCancelable(false);
                View view = memoryGameActivity.pendingView;
                if (view != null) {
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvPictures);
                    if (recyclerView != null) {
                        // Span 3 with orientation 0, RecyclerView's horizontal value, lays the
                        // pictures out in three rows that scroll sideways, so nine pictures fill
                        // three columns.
                        ToastUtils.bind(recyclerView, list, R.layout.layout_item_memory_game_pictures, new PictureDialogBinder(memoryGameActivity)).setLayoutManager(new GridLayoutManager(memoryGameActivity, 3, 0, false));
                    }
                }
                // The timer is built with the preview dialog and stored in previewTimer before the
                // dialog is shown; it is not started in this method.
                memoryGameActivity.previewTimer = new MemoryGamePreviewTimer(memoryGameActivity, previewDialog);
                previewDialog.show();
            }
        } else if (result instanceof MemoryGameResult.MemoryGameCountFailure) {
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            // A count failure leaves pictureList and the preview untouched.
            ToastUtils.showToast(memoryGameActivity, "Cannot fetch data!!");
        } else if (result instanceof MemoryGameResult.Initial) {
            Intrinsics.checkNotNullParameter(memoryGameActivity, "context");
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(memoryGameActivity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.setContentView(LayoutInflater.from(memoryGameActivity).inflate(R.layout
                        .layout_loading_dialog_login, null));
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (result instanceof MemoryGameResult.GamePointsUpdateSuccess) {
            MemoryGameResult.GamePointsUpdateSuccess pointsSuccess = (MemoryGameResult.GamePointsUpdateSuccess) result;
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            // The status must be exactly lowercase "success" here, unlike the capitalised check in
            // the lucky draw observer; anything else, including a null status, shows "Failed".
            if (Intrinsics.areEqual(pointsSuccess.data.status, "success")) {
                UserProfileInfoVO userProfile = pointsSuccess.data.player;
                // A missing player keeps the stored profile unchanged, but the busy observer is
                // still attached.
                if (userProfile != null) {
                    PaperStorage.INSTANCE.setUserProfile(userProfile);
                }
                // The TimeUpObserver is bound to the activity's lifecycle, so LiveData removes it
                // when the activity is destroyed.
                memoryGameActivity.getViewModel().busy.observe(memoryGameActivity, new TimeUpObserver(memoryGameActivity));
            } else {
                ToastUtils.showToast(memoryGameActivity, "Failed");
            }
        } else if (result instanceof MemoryGameResult.GamePointsUpdateFailure) {
            // A points update failure closes the loading dialog and shows the same toast as a
            // refused one.
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                AppUtils.dismissDialog(loadingDialog);
                LoadingDialogHolder.dialog = null;
            }
            ToastUtils.showToast(memoryGameActivity, "Failed");
        }
    }
}
