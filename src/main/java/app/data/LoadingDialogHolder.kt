package app.data

import android.app.Dialog

/**
 * The one loading dialog the screens share. Java reads and writes the static field dialog or calls
 * getDialog()/setDialog(); Kotlin uses dialog or loadingDialog. All of them are the same value.
 */
object LoadingDialogHolder {
    @JvmField
    var dialog: Dialog? = null

    var loadingDialog: Dialog?
        get() = dialog
        set(value) {
            dialog = value
        }

    @JvmStatic
    fun getDialog(): Dialog? = dialog

    @JvmStatic
    fun setDialog(value: Dialog?) {
        dialog = value
    }
}
