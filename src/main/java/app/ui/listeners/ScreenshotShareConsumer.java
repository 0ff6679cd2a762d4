package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Objects;

import eu.mirivo.screenshotty.Screenshot;
import eu.mirivo.screenshotty.ScreenshotBitmap;
import io.reactivex.functions.Consumer;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the captured screenshot as a PNG and opens a share chooser for it.
 */
public final class ScreenshotShareConsumer implements Consumer {

    public final CongratQuizActivity activity;

    public ScreenshotShareConsumer(CongratQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) throws FileNotFoundException {
        CongratQuizActivity quizActivity;
        quizActivity = this.activity;
        Screenshot screenshot = (Screenshot) obj;
        Objects.requireNonNull(quizActivity);
        // Only the ScreenshotBitmap case carries a bitmap; any other value throws
        // NoWhenBranchMatchedException.
        if (screenshot instanceof ScreenshotBitmap) {
            Bitmap bitmap = ((ScreenshotBitmap) screenshot).getBitmap();
            // A fixed file name, so each share overwrites the previous screenshot in the app's
            // external DCIM files directory.
            File file = new File(quizActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "screenshot.png");
            // If the file cannot be opened, FileNotFoundException propagates out of accept.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, error);
                }
            }
            CloseableKt.closeFinally(fileOutputStream, null);
            // The same path as the file just written, rebuilt to obtain its content URI.
            File image = new File(quizActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "screenshot.png");

            // The receiving app gets a content URI built with the package name and ".provider",
            // not a raw file path.
            Uri img = FileProvider.getUriForFile(quizActivity, Intrinsics.stringPlus(quizActivity.getApplicationContext().getPackageName(), ".provider"), image);
            Intent share = new Intent(Intent.ACTION_SEND);
            // Without this read grant, the chosen app cannot open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, img);
            quizActivity.startActivity(Intent.createChooser(share, "Share Via"));
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
