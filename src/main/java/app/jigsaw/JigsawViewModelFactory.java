/*
 * Hands the game key, image and grid dimensions to the ViewModel framework so it can build a
 * JigsawGameViewModel with them, and rejects any other requested class.
 */
package app.jigsaw;

import android.graphics.Bitmap;

import com.jalnotra.knowledgebox.viewmodels.JigsawGameViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class JigsawViewModelFactory implements ViewModelProvider.Factory {

    public final String gameKey;
    public final Bitmap image;
    public final int rows;
    public final int columns;

    public JigsawViewModelFactory(String gameKey, Bitmap image, int rows, int columns) {
        this.gameKey = gameKey;
        this.image = image;
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // True when modelClass is JigsawGameViewModel or one of its supertypes, so a request for
        // ViewModel itself also yields a JigsawGameViewModel; the unchecked cast holds in every
        // such case.
        if (modelClass.isAssignableFrom(JigsawGameViewModel.class)) {
            return (T) new JigsawGameViewModel(gameKey, image, rows, columns);
        } else {
            throw new IllegalArgumentException("ViewModel class not found.");
        }
    }
}
