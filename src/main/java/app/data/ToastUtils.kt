/*
 * Small helpers shared by the screens: toasts, a two-button dialog, a generic RecyclerView adapter
 * with diff-based updates, Glide image loading, conversion from server dates to display dates, a
 * profile-picture address and a SHA-256 digest. The JvmName annotation makes Java callers reach
 * these top-level functions as static methods of ToastUtils. bind and submitList depend on each
 * other: submitList casts the adapter that bind installed, so it must only follow bind on the same
 * RecyclerView with the same item type.
 */
@file:JvmName("ToastUtils")

package app.data

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalnotra.knowledgebox.utility.ConfirmDialogAction
import com.jalnotra.knowledgebox.utility.UpdateAction
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** How the server starts dates such as updated_at; any time of day after it is not read. */
private const val SERVER_DATE = "yyyy-MM-dd"

/** How dates are shown on screen. */
private const val DISPLAY_DATE = "dd/MM/yyyy"

fun showToast(context: Context, message: String) {
    // Uses the short duration; a toast needs no activity, so any context works.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * A two-button dialog: the positive button runs onPositive, the negative one only closes it.
 */
fun showMessageDialog(
    activity: Activity,
    title: String,
    message: String,
    positive: String,
    negative: String,
    onPositive: () -> Unit = ConfirmDialogAction
) {
    // Built on the activity, so the activity must still be alive; show creates the dialog and
    // displays it in one step.
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .setNegativeButton(negative, null)
        .show()
}

/**
 * Shows items in this list, one row of layout each; binder runs with the row as receiver. Later
 * lists arrive through submitList. Returns this RecyclerView, so the layout manager can be set
 * on the result.
 */
fun <T> RecyclerView.bind(items: List<T>, @LayoutRes layout: Int, binder: View.(T, Int) -> Unit): RecyclerView {
    // The list is copied with toList, so later changes to the caller's list reach the screen only
    // through submitList.
    adapter = BindAdapter(items.toList(), layout, binder)
    return this
}

/**
 * Replaces the items of a list set up by bind.
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.submitList(items: List<T>) {
    (adapter as BindAdapter<T>).update(items)
}

/**
 * Every row uses the same layout and a single view type; all binding is handed to binder, which
 * receives the item and its index.
 */
class BindAdapter<T>(
    private var items: List<T>,
    @LayoutRes private val layout: Int,
    private val binder: View.(T, Int) -> Unit
) : RecyclerView.Adapter<BindAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Always the size of the latest list stored by update.
     */
    override fun getItemCount() = items.size

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent is passed only to
     * supply layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The receiver is the inflated row, so binder can look up its child views directly.
        holder.itemView.binder(items[position], position)
    }

    /**
     * same(old, new, contents) tells whether two items are the same row (contents false) and
     * whether that row still shows the same (contents true).
     */
    fun update(newItems: List<T>, same: (Any?, Any?, Boolean) -> Boolean = UpdateAction) {
        // The old list is captured before items is replaced because the diff compares the two; the
        // new list is copied so the caller may keep changing its own.
        val oldItems = items
        items = newItems.toList()
        // calculateDiff runs on the calling thread, and dispatchUpdatesTo sends insert, remove,
        // move and change notifications, so update belongs on the main thread like any adapter
        // notification.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size

            override fun getNewListSize() = items.size

            // For example, with old [a, b] and new [b, c], b is matched as the same row, a is
            // removed and c is inserted.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                same(oldItems[oldPosition], items[newPosition], false)

            // Asked only for pairs already judged to be the same row; a false answer makes that
            // row be rebound.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                same(oldItems[oldPosition], items[newPosition], true)
        }).dispatchUpdatesTo(this)
    }
}

fun ImageView.loadImage(url: String) {
    // Glide.with(this) ties the request to the view's lifecycle, and a new load into the same view
    // replaces any earlier one.
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadCircleImage(url: String) {
    // circleCrop crops the picture to a circle before it is shown.
    Glide.with(this).load(url).circleCrop().into(this)
}

/**
 * Null for null or text not in the server's date form.
 */
fun parseDate(value: String?): Date? {
    // Checked first because DateFormat.parse does not accept null.
    if (value == null) return null
    return try {
        // A new SimpleDateFormat is made per call because the class is not thread-safe. Locale.US
        // keeps parsing independent of the device locale. Only the leading date is read, and it
        // becomes the start of that day in the default time zone. Parsing is lenient, so an
        // out-of-range month or day rolls over instead of failing.
        SimpleDateFormat(SERVER_DATE, Locale.US).parse(value)
    } catch (e: ParseException) {
        // Only ParseException, raised for text that does not begin in the server form, turns into
        // null.
        null
    }
}

/**
 * Empty text for a null date.
 */
fun formatDate(date: Date?): String =
    if (date == null) "" else SimpleDateFormat(DISPLAY_DATE, Locale.US).format(date)

/**
 * The profile picture of a Facebook user id.
 */
fun getFacebookPhotoUrl(facebookId: String?): String =
    "https://graph.facebook.com/$facebookId/picture?type=large"

/**
 * One-way digest sent to the server as the token: SHA-256 of the UTF-8 text, in lower-case hex.
 */
fun hash(value: String): String =
    MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
