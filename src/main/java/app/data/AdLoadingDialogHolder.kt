/*
 * Holds a second loading-dialog reference in a static field, tracked separately.
 */
package app.data

import android.app.Dialog

/**
 * The "loading ad" dialog, kept apart from LoadingDialogHolder's so that both can be open at once.
 */
object AdLoadingDialogHolder {
    @JvmField
    var dialog: Dialog? = null
}
