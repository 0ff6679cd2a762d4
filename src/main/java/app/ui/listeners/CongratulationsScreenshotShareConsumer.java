/*
 * RxJava consumer that turns a screenshotty result into a share. accept forwards each item to
 * shareScreenshot, which runs the file, stream, URI and chooser steps in that order. Any
 * exception, including FileNotFoundException when the file cannot be opened, propagates out of
 * accept.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import kotlin.NoWhenBranchMatchedException;

/**
 * Writes a captured bitmap to screenshot.png in the app's external DCIM folder, then opens a share
 * chooser for it.
 */
public final class CongratulationsScreenshotShareConsumer implements io.reactivex.functions.Consumer {

    /**
     * Supplies the external files directory, the package name for the provider authority, and the
     * context for startActivity.
     */
    public final CongratulationsActivity activity;
    private void shareScreenshot(Object object) throws FileNotFoundException {
        // The cast throws ClassCastException for an item that is not a Screenshot at all.
        eu.mirivo.screenshotty.Screenshot result = (eu.mirivo.screenshotty.Screenshot)object;
        // Only an eu.mirivo.screenshotty.ScreenshotBitmap result holds a bitmap. Any other eu.mirivo.screenshotty.Screenshot ends in
        // NoWhenBranchMatchedException.
        if (!(result instanceof eu.mirivo.screenshotty.ScreenshotBitmap)) {
            throw new NoWhenBranchMatchedException();
        }
        Bitmap bitmap = ((eu.mirivo.screenshotty.ScreenshotBitmap)result).getBitmap();
        // Every share writes the same file name and truncates it, so only the latest screenshot is
        // kept.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "screenshot.png");
        // Opening the stream creates the file or truncates an existing one. If the file cannot be
        // opened, FileNotFoundException is thrown before anything is written.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
            int quality = 100;
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(compressFormat, quality, fileOutputStream);
        }
        catch (Throwable throwable) {
            // On a failure the stream is closed with the throwable and the error is rethrown. On
            // success it is closed with null instead.
            try {
                throw throwable;
            }
            finally {
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, throwable);
            }
        }
        // Reached only when compress returned without throwing. closeFinally with null just closes
        // the stream.
        kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
        // This is a second File for the same path, naming the file just written.
        File file2 = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "screenshot.png");
        // The file is shared as a FileProvider content URI, not as a file path.
        Uri uri = FileProvider.getUriForFile(activity, kotlin.jvm.internal.Intrinsics.stringPlus(activity.getApplicationContext().getPackageName(), ".provider"), file2);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Grants read access on the URI to whichever app receives the share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the receiving app each time.
        activity.startActivity(Intent.createChooser(intent, "Share Via"));
    }

    public CongratulationsScreenshotShareConsumer(CongratulationsActivity congratulationsActivity) {
        this.activity = congratulationsActivity;
    }

    @Override
    public final void accept(Object object) throws FileNotFoundException {
        this.shareScreenshot(object);
    }
}
