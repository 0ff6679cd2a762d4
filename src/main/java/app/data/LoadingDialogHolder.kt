/*
 * Clears shared loading dialogs when their activity goes away. It acts as activity lifecycle
 * callbacks and reacts only to onActivityDestroyed. There it checks each of the two held dialogs
 * by walking the dialog's context chain back toward the destroyed activity.
 */
package app.data

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle

/**
 * The one loading dialog the screens share, held in dialog.
 * KnowledgeBoxApp registers it for the activities' lifecycle: when an activity is destroyed, a held
 * dialog (this one or AdLoadingDialogHolder's) that it owns is dismissed and let go, so the next
 * screen builds its own and no destroyed activity stays held.
 */
object LoadingDialogHolder : Application.ActivityLifecycleCallbacks {
    @JvmField
    var dialog: Dialog? = null

    override fun onActivityDestroyed(activity: Activity) {
        // Only a dialog built from this activity is dismissed; a dialog belonging to another
        // activity that is still alive stays held.
        if (dialog?.isOwnedBy(activity) == true) {
            dialog?.dismiss()
            dialog = null
        }
        // Checked independently of the first holder, so one destroy can clear both dialogs.
        if (AdLoadingDialogHolder.dialog?.isOwnedBy(activity) == true) {
            AdLoadingDialogHolder.dialog?.dismiss()
            AdLoadingDialogHolder.dialog = null
        }
    }

    /** A dialog's context wraps the activity it was built with (in a theme wrapper). */
    private fun Dialog.isOwnedBy(activity: Activity): Boolean {
        var owner: Context? = context
        // Peels ContextWrapper layers through baseContext until it reaches the activity or a
        // context that is not a wrapper; for example, a theme wrapper around the activity matches
        // after one step.
        while (owner is ContextWrapper && owner !== activity) owner = owner.baseContext
        // Identity comparison, so another instance of the same activity class never matches, and a
        // chain that ends at the application context gives false.
        return owner === activity
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
