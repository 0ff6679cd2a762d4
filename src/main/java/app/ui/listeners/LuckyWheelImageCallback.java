/*
 * Picasso target for the lucky wheel image. On success it puts the bitmap into the wheel view,
 * closes the shared loading dialog and shows the spin button and indicator. On failure it only
 * closes the dialog. The dialog is read from the static LoadingDialogHolder field, which is
 * cleared after dismissal so a later show creates a new dialog.
 */
package app.ui.listeners;

import android.view.View;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.data.LoadingDialogHolder;
import app.util.AppUtils;

public final class LuckyWheelImageCallback implements Target {
    public final LuckyWheelActivity activity;

    public LuckyWheelImageCallback(LuckyWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        // On failure the spin button and indicator are left as they were, since only the success
        // path makes them visible.
        Dialog dialog = LoadingDialogHolder.dialog;
        if(dialog != null && dialog.isShowing()){
            AppUtils.dismissDialog(dialog);
            // When the dialog exists but is not showing, the holder keeps it for reuse.
            LoadingDialogHolder.dialog = null;
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ((AppCompatImageView)activity.findViewById(R.id.lwv)).setImageBitmap(bitmap);
        Dialog dialog = LoadingDialogHolder.dialog;
        if(dialog != null && dialog.isShowing()){
            AppUtils.dismissDialog(dialog);
            LoadingDialogHolder.dialog = null;
        }
        ((AppCompatImageView)activity.findViewById(R.id.btnPlaySpin)).setVisibility(View.VISIBLE);
        ((AppCompatImageView)activity.findViewById(R.id.imv_indicator)).setVisibility(View.VISIBLE);
    }
}
