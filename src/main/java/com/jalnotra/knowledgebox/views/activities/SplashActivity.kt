/*
 * Shows the splash screen, asks the view model to check the given app version and hands its UI
 * state to SplashStateObserver, which gets this activity. showUpdateDialog builds the
 * non-cancelable update dialog. Its later button uses SplashNavigationClickListener and its update
 * button uses OpenStoreClickListener, and both get the dialog and this activity.
 */
package com.jalnotra.knowledgebox.views.activities

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.viewmodels.SplashViewModel

import app.ui.listeners.OpenStoreClickListener
import app.ui.listeners.SplashNavigationClickListener
import app.ui.listeners.SplashStateObserver

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.sufficientlysecure.htmltextview.HtmlTextView

class SplashActivity : AppCompatActivity() {
    val viewModel: SplashViewModel by viewModel()
    var updateDialogView: View? = null
    @JvmField var secondaryView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // FLAG_ALLOW_LOCK_WHILE_SCREEN_ON lets the device lock normally while this window is
        // showing.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )
        viewModel.versionUpdate("1.5.2")
        viewModel.uiState.observe(this,
            SplashStateObserver(this))
    }

    fun showUpdateDialog(
        updateInformation: String,
        isForceUpdate: Boolean,
    ) {
        updateDialogView = this.layoutInflater.inflate(R.layout.layout_update_dialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(updateDialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        // HTML collapses plain newlines, so each one becomes a break; "Fixes\nNew" is shown as two
        // lines.
        updateDialogView?.findViewById<HtmlTextView>(R.id.tv_update_information)
            ?.setHtml(updateInformation.replace("\n", "<br>"))

        // For a forced update, the later button is hidden, so only the store button can be tapped.
        if (isForceUpdate) {
            updateDialogView?.findViewById<AppCompatButton>(R.id.btnLater)?.visibility = View.GONE
        }

        updateDialogView?.findViewById<AppCompatButton>(R.id.btnLater)
            ?.setOnClickListener(SplashNavigationClickListener(dialog, this))

        updateDialogView?.findViewById<AppCompatButton>(R.id.btnForceUpdate)
            ?.setOnClickListener(OpenStoreClickListener(dialog, this))

        // The dialog is shown only when the activity is not already finishing.
        if(!isFinishing)
            dialog.show()

    }



}
