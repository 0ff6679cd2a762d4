/*
 * Watches an Integer LiveData from the jigsaw game and acts only when the value is 3. It builds a
 * hash from the stored message plus a fixed constant, then calls updateGamePoints with the
 * player's id, the view model's pointsCap and that hash. After that it posts false to the loading
 * LiveData and clears the view model's active flag. Null or any other value is ignored.
 */
package app.ui.listeners;

import com.jalnotra.knowledgebox.viewmodels.JigsawGameViewModel;
import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

import androidx.lifecycle.Observer;

import app.data.PaperStorage;
import app.data.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class JigsawGameCompletionObserver implements Observer<Integer> {
    public final JigsawGameActivity activity;

    public JigsawGameCompletionObserver(JigsawGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer num) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (num != null && num.intValue() == 3) {
            PaperStorage paperStorage = PaperStorage.INSTANCE;
            // stringPlus concatenates as Java's + operator does, so a null stored message becomes
            // the text null before ToastUtils.hash is applied.
            String hash = ToastUtils.hash(Intrinsics.stringPlus(paperStorage.getMessage(), "Y2xvdWRzYXlhZ3lpc2VjdXJlc2VjcmV0"));
            JigsawGameViewModel jigsawGameViewModel = activity.viewModel;
            // If viewModel was never set, this throws UninitializedPropertyAccessException and no
            // points update is sent; each later read is checked the same way.
            if (jigsawGameViewModel != null) {
                int player_id = paperStorage.getUserProfile().getPlayer_id();
                JigsawGameViewModel jigsawGameViewModel2 = activity.viewModel;
                if (jigsawGameViewModel2 != null) {
                    jigsawGameViewModel.updateGamePoints(player_id, jigsawGameViewModel2.pointsCap, hash);
                    JigsawGameViewModel jigsawGameViewModel3 = activity.viewModel;
                    if (jigsawGameViewModel3 != null) {
                        // postValue queues the change onto the main thread, so clearing the
                        // loading flag works whichever thread delivers this callback.
                        jigsawGameViewModel3.loading.postValue(Boolean.FALSE);
                        JigsawGameViewModel jigsawGameViewModel4 = activity.viewModel;
                        if (jigsawGameViewModel4 != null) {
                            // active is cleared only after the points update call has been made.
                            jigsawGameViewModel4.active = false;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
