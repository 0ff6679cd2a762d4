/*
 * Handles the result of loading the jigsaw puzzle image through Picasso for GameZoneActivity. On
 * success, the bitmap goes into JigsawGameActivity.puzzleBitmap, the shared loading dialog in
 * LoadingDialogHolder is dismissed and cleared, and JigsawGameActivity starts with the photo name
 * and the user's gtwo_count as extras. On failure, the dialog is dismissed and a message dialog
 * offers a retry. The retry shows the loading dialog again and loads the same image into a new
 * target kept in activity.imageTarget. A second failure shows a message dialog whose action is
 * empty.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import app.data.LoadingDialogHolder
import app.data.showMessageDialog
import com.jalnotra.knowledgebox.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.network.RetrofitProvider
import me.myatminsoe.mdetect.MDetect
import org.jetbrains.anko.startActivity

class GameZoneImageCallback(private val activity: GameZoneActivity) : Target {
    /**
     * The dialog is dismissed only when it exists and is showing, and only then is the holder
     * cleared. In that case the retry creates a new Dialog; if the dialog existed but was hidden,
     * the retry reuses it.
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        val loadingDialog = LoadingDialogHolder.dialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
            LoadingDialogHolder.dialog = null
        }

        // The last argument is the retry action. It repeats the load inline with its own target
        // instead of reusing this callback.
        showMessageDialog(
            activity,
            MDetect.getText("Error"),
            MDetect.getText("Please Try Again"),
            "Try Again",
            "Cancel",
            {
                // Retry loading the puzzle image
                if (LoadingDialogHolder.dialog == null) {
                    LoadingDialogHolder.dialog = Dialog(activity)
                }
                LoadingDialogHolder.dialog?.apply {
                    setContentView(
                        LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null)
                    )
                    setCancelable(false)
                    show()
                    window?.setBackgroundDrawable(null)
                }
                // The URL is RetrofitProvider's base URL, then /images/, then the photo name from
                // viewModel.pictureGame, the same name later passed under hintKey.
                Picasso.get()
                    .load(RetrofitProvider.getBaseUrl() + "/images/" + activity.viewModel.pictureGame.photo)
                    .into(object : Target {
                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            val retryDialog = LoadingDialogHolder.dialog
                            if (retryDialog != null && retryDialog.isShowing) {
                                retryDialog.dismiss()
                                LoadingDialogHolder.dialog = null
                            }

                            // The empty action means a failed retry leads to no further load.
                            showMessageDialog(
                                activity,
                                MDetect.getText("Error"),
                                MDetect.getText("Please Try Again"),
                                "Try Again",
                                "Cancel",
                                {}
                            )
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // Stored before the launch, so the static field already holds this
                            // bitmap when JigsawGameActivity is started.
                            JigsawGameActivity.puzzleBitmap = bitmap
                            val retryDialog = LoadingDialogHolder.dialog
                            if (retryDialog != null && retryDialog.isShowing) {
                                retryDialog.dismiss()
                                LoadingDialogHolder.dialog = null
                            }

                            activity.startActivity<JigsawGameActivity>(
                                JigsawGameActivity.hintKey to activity.viewModel.pictureGame.photo,
                                "playtime" to activity.viewModel.userProfile.gtwo_count
                            )
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { activity.imageTarget = it })
            }
        )
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // Same steps as the retry target's success: store the bitmap, dismiss and clear the
        // loading dialog, then launch with the same two extras.
        JigsawGameActivity.puzzleBitmap = bitmap
        val loadingDialog = LoadingDialogHolder.dialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
            LoadingDialogHolder.dialog = null
        }

        activity.startActivity<JigsawGameActivity>(
            JigsawGameActivity.hintKey to activity.viewModel.pictureGame.photo,
            "playtime" to activity.viewModel.userProfile.gtwo_count
        )
    }

    /**
     * No placeholder is shown while Picasso loads.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
