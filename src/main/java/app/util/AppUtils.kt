/*
 * Holds small stateless helpers: most append values to a caller's StringBuilder or build a new
 * string from pieces, a group fills and reads the child views of a Google Mobile Ads NativeAdView,
 * and the rest handle a dialog, warning logs, a Parcel, a Kryo trace and some integer or float
 * arithmetic. The object keeps no state, so calls share data only through the builders and views
 * passed in. Among the ad helpers, bindMediaAndViews registers the headline view, and
 * bindAdvertiserAndRequireHeadline then insists on it, so the first must run before the second.
 */
package app.util

import android.app.Dialog
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalnotra.knowledgebox.models.vos.QuizVO
import androidx.appcompat.app.AppCompatActivity
import com.esotericsoftware.kryo.KryoException
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.dynamic.IObjectWrapper
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Objects
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

/**
 * Helpers shared by Java (static calls) and Kotlin (AppUtils.x) callers.
 */
object AppUtils {
    /**
     * Sets v's background from the drawable resource bg, using this activity as the Context. It
     * then looks up id through the AppCompat delegate rather than on v, and returns null when no
     * view has that id.
     */
    fun AppCompatActivity.styleAndFindView(bg: Int, v: View, id: Int): View? {
        v.setBackground(ContextCompat.getDrawable(this, bg))
        return this.delegate.findViewById(id)
    }

    /**
     * A null Type is written as the text "null", because Kotlin string concatenation calls
     * toString on nullable values.
     */
    fun concatWithType(prefix: String, value: Type?) = prefix + value

    /**
     * Returns the builder's whole contents, not only the new part, and the builder keeps the
     * appended text. For example, a builder holding "id=" with 5 and ';' gives "id=5;".
     */
    fun appendIntAndChar(builder: StringBuilder, value: Int, second: Char): String {
        builder.append(value)
        builder.append(second)
        return builder.toString()
    }

    fun appendIntAndString(builder: StringBuilder, value: Int, second: String): String {
        builder.append(value)
        builder.append(second)
        return builder.toString()
    }

    fun appendLongAndString(builder: StringBuilder, value: Long, second: String): String {
        builder.append(value)
        builder.append(second)
        return builder.toString()
    }

    fun appendObjectAndString(builder: StringBuilder, value: Any?, second: String): String {
        builder.append(value)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun appendStringAndChar(builder: StringBuilder, prefix: String, char: Char): String {
        builder.append(prefix)
        builder.append(char)
        return builder.toString()
    }

    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    /**
     * For a null String, Kotlin's toString gives "null", so null counts as length 4: null with
     * offset 2 gives 6.
     */
    fun lengthWithOffset(value: String?, offset: Int): Int = value.toString().length + offset

    fun appendFourStrings(builder: StringBuilder, a: String, b: String, c: String, d: String): String {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
        return builder.toString()
    }

    /**
     * positionDescription is XmlPullParser's text for the current parser state and position, which
     * makes this suited to building parse-error messages.
     */
    fun appendParserPosition(parser: XmlPullParser, builder: StringBuilder, suffix: String): String {
        builder.append(parser.positionDescription)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Only the first count entries of args are used. Arrays.copyOf pads with nulls when count
     * exceeds args.size and throws on a negative count. arrayDesc takes no part in the result. For
     * example, args [a, b, c] with count 2 and "%s-%s" gives "a-b", while too few arguments for
     * the format throws.
     */
    fun formatWithArgs(args: Array<Any?>, count: Int, format: String, arrayDesc: String): String {
        return String.format(format, *Arrays.copyOf(args, count))
    }

    fun newBuilderFromChar(char: Char): StringBuilder = StringBuilder().append(char)

    /**
     * capacity only sizes the builder at the start, and it grows past that as needed. A negative
     * capacity throws NegativeArraySizeException.
     */
    fun newBuilderWithCapacity(capacity: Int, prefix: String): StringBuilder = StringBuilder(capacity).append(prefix)

    /**
     * The pieces are appended in argument order. For example, "(", 3, "/", 10 gives "(3/10".
     */
    fun buildMixedWithInts(capacity: Int, prefix: String, value: Int, suffix: String, maxValue: Int): StringBuilder
            = StringBuilder(capacity).append(prefix).append(value).append(suffix).append(maxValue)

    fun buildMixedWithLong(capacity: Int, prefix: String, value: Long, suffix: String): StringBuilder
            = StringBuilder(capacity).append(prefix).append(value).append(suffix)

    fun buildFourStringsWithCapacity(capacity: Int, a: String, b: String, c: String, d: String): StringBuilder
            = StringBuilder(capacity).append(a).append(b).append(c).append(d)

    @JvmStatic
    fun newBuilderFromString(value: String): StringBuilder = StringBuilder().append(value)

    /**
     * Forwards to newBuilderFromString, as newStringBuilder does, so all three return an equal new
     * builder.
     */
    @JvmStatic
    fun startStringBuilder(value: String): StringBuilder = newBuilderFromString(value)

    @JvmStatic
    fun newStringBuilder(value: String): StringBuilder = newBuilderFromString(value)

    fun newBuilderWithStringIntString(prefix: String, value: Int, suffix: String): StringBuilder
            = StringBuilder().append(prefix).append(value).append(suffix)

    /**
     * Int arithmetic wraps silently on overflow. For example, "a" has hashCode 97, so multiplier 1
     * and factor 31 give (97 + 1) * 31 = 3038.
     */
    fun hashTimesFactor(value: String, multiplier: Int, factor: Int): Int = (value.hashCode() + multiplier) * factor

    fun newBuilderTwoStrings(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)

    fun newBuilderThreeStrings(first: String, second: String, third: String): StringBuilder = StringBuilder().append(first).append(second).append(third)

    /**
     * The returned holder is new and its element is null; value is not used.
     */
    fun createRefHolder(value: Any?): Ref.ObjectRef<Any?> {
        return Ref.ObjectRef()
    }

    /**
     * key is the log tag, and the message is prefix followed by the decimal value of super_length.
     * length only sets the builder's starting capacity.
     */
    fun logWarningWithInt(length: Int, prefix: String, super_length: Int, key: String) {
        Log.w(key, StringBuilder(length).append(prefix).append(super_length).toString())
    }

    /**
     * HashMap.put replaces earlier entries, so when two keys are equal the later value wins. If
     * key1 equals key3, value3 stays.
     */
    fun putIntsIntoMap(value1: Int, map: HashMap<String, Int>, key1: String, value2: Int, key2: String, value3: Int, key3: String, value4: Int, key4: String) {
        map.put(key1, value1)
        map.put(key2, value2)
        map.put(key3, value3)
        map.put(key4, value4)
    }

    @JvmStatic
    fun dismissDialog(dialog: Dialog) {
        dialog.hide()
        dialog.dismiss()
        dialog.cancel()
    }

    /**
     * !! throws NullPointerException when getStarRating() returns null.
     */
    fun getAdDoubleValue(value: NativeAd): Double = value.getStarRating()!!

    /**
     * The !! throws NullPointerException when the ad has no media content, before the view is
     * touched.
     */
    fun setMediaContentFromAd(value: NativeAd, view: MediaView) {
        return view.setMediaContent(value.getMediaContent()!!)
    }

    /**
     * Computes (a - b) * s + t_. For example, 5, 1, 0.5 and 2 give 4 * 0.5 + 2 = 4.
     */
    fun lerpFloat(a: Float, b: Float, s: Float, t_: Float): Float = (a - b) * s + t_

    /**
     * Each id is looked up inside the ad view itself. An id that is not found there registers null
     * for that slot.
     */
    fun bindNativeAdViews(view: NativeAdView, icon: Int, price: Int, rating: Int, store: Int) {
        view.setIconView(view.findViewById(icon))
        view.setPriceView(view.findViewById(price))
        view.setStarRatingView(view.findViewById(rating))
        view.setStoreView(view.findViewById(store))
    }

    /**
     * Throws NullPointerException carrying message unless a headline view was already registered,
     * for instance by bindMediaAndViews. The advertiser view is set before that check either way.
     */
    fun bindAdvertiserAndRequireHeadline(view: NativeAdView, advertiser: Int, message: String): View {
        view.setAdvertiserView(view.findViewById(advertiser))
        return Objects.requireNonNull(view.getHeadlineView(), message)
    }

    /**
     * The media view is registered as the object passed in, while the headline, body and
     * call-to-action views are found by id within the ad view.
     */
    fun bindMediaAndViews(view: NativeAdView, mediaView: MediaView, headline: Int, body: Int, cta: Int) {
        view.setMediaView(mediaView)
        view.setHeadlineView(view.findViewById(headline))
        view.setBodyView(view.findViewById(body))
        view.setCallToActionView(view.findViewById(cta))
    }

    /**
     * The builder keeps the class name and suffix it receives. addTrace adds that text to the Kryo
     * exception's trace, which appears in its message.
     */
    fun addTraceWithClassName(clazz: Class<*>, builder: StringBuilder, suffix: String, kryo: KryoException) {
        builder.append(clazz.name)
        builder.append(suffix)
        kryo.addTrace(builder.toString())
    }

    /**
     * A null headline leaves the TextView empty, since TextView treats null text as empty. The
     * result is null when no media view was registered.
     */
    fun setTextAndGetMediaView(value: NativeAd, tv: TextView, view: NativeAdView): MediaView? {
        tv.setText(value.getHeadline())
        return view.getMediaView()
    }

    /**
     * The binder is read and wrapped first, and the parcel is recycled afterwards, so the caller
     * must not use the parcel after this call.
     */
    fun unwrapBinderFromParcel(parcel: Parcel): IObjectWrapper {
        return IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).apply {
            parcel.recycle()
        }
    }

    @JvmStatic
    fun appendAndSetText(builder: StringBuilder, value: Int, view: AppCompatTextView) {
        // The builder itself is changed: value stays appended after the text is set.
        view.setText(builder.append(value).toString())
    }

    @JvmStatic
    fun getAnswerAt(value: QuizVO?, index: Int): Any? {
        return value!!.answer_list[index]
    }

    /**
     * The builder keeps value, and its whole contents are logged as a warning under tag.
     */
    fun appendAndLogWarn(builder: StringBuilder, value: Long, tag: String) {
        builder.append(value)
        Log.w(tag, builder.toString())
    }

    /**
     * Returns nothing, so the caller reads the result from its own builder.
     */
    fun appendMixedFour(builder: StringBuilder, a: String, b: Int, c: String, d: Int) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    fun buildStringWithIndex(capacity: Int, prefix: String, index: Int): String {
        return StringBuilder(capacity).append(prefix).append(index).toString()
    }

    fun appendStringLongString(builder: StringBuilder, prefix: String, value: Long, suffix: String) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    /**
     * The result is a, then b in decimal, then c, for example "x" + 2 + "y" gives "x2y".
     */
    fun buildStringFour(capacity: Int, a: String, b: Int, c: String): String {
        return StringBuilder(capacity).append(a).append(b).append(c).toString()
    }

    fun buildStringFive(capacity: Int, a: String, b: Int, c: String, d: Int): String {
        return StringBuilder(capacity).append(a).append(b).append(c).append(d).toString()
    }

    fun appendAndLogWithTag(builder: StringBuilder, prefix: String, suffix: String, tag: String) {
        builder.append(prefix)
        builder.append(suffix)
        Log.w(tag, builder.toString())
    }

    fun buildStringWithLong(capacity: Int, prefix: String, value: Long): String {
        return StringBuilder(capacity).append(prefix).append(value).toString()
    }

    fun appendFourStringsToBuilder(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    /**
     * The sum wraps on Int overflow rather than throwing.
     */
    fun sumFourInts(a: Int, b: Int, c: Int, d: Int): Int {
        return a + b + c + d
    }

    /**
     * Only a, b and c are appended, and tag serves as the log tag.
     */
    fun appendAndLogFour(builder: StringBuilder, a: String, b: String, c: String, tag: String) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        Log.w(tag, builder.toString())
    }

    fun buildStringWithLongAndString(capacity: Int, prefix: String, value: Long, suffix: String): String {
        return StringBuilder(capacity).append(prefix).append(value).append(suffix).toString()
    }

    /**
     * Returns a fresh RemoteException with no message or cause.
     */
    fun logAndCreateRemoteException(message: String, t: Throwable): RemoteException {
        return RemoteException()
    }

    fun buildThreeStrings(capacity: Int, a: String, b: String): String {
        return StringBuilder(capacity).append(a).append(b).toString()
    }

    fun buildStringFromFour(capacity: Int, a: String, b: String, c: String): String {
        return StringBuilder(capacity).append(a).append(b).append(c).toString()
    }

    fun setTextAndGetAdvertiserView(value: NativeAd, tv: TextView, view: NativeAdView): View? {
        tv.setText(value.getAdvertiser())
        return view.getAdvertiserView()
    }

    /**
     * The simple name appears twice. For String, with first " vs " and second "!", an empty
     * builder becomes "String vs String!".
     */
    fun appendClassSimpleNames(clazz: Class<*>, builder: StringBuilder, first: String, second: String): String {
        builder.append(clazz.simpleName)
        builder.append(first)
        builder.append(clazz.simpleName)
        builder.append(second)
        return builder.toString()
    }

    fun concatStringInt(prefix: String, next: Int) = prefix + next

    fun concatStringIntString(prefix: String, next: Int, suffix: String) = prefix + next + suffix

    fun concatStringLong(prefix: String, next: Long) = prefix + next

    /**
     * A null Uri is written as "null", and otherwise Uri's toString is used.
     */
    fun concatStringUri(prefix: String, next: Uri?) = prefix + next

    /**
     * The fragment is written through its toString, or as "null" when it is absent.
     */
    fun concatStringFragmentString(prefix: String, next: Fragment?, suffix: String) = prefix + next + suffix

    /**
     * The division is done in Int and truncates toward zero before the offset is added. For
     * example, 7, 3, 2 and 1 give 21 / 2 = 10, then 11. A zero divisor throws ArithmeticException.
     */
    fun scaleInts(base: Int, value: Int, divisor: Int, offset: Int): Int = base * value / divisor + offset

    fun concatTwoStrings(prefix: String, suffix: String) = prefix + suffix

    fun concatThreeStrings(prefix: String, middle: String, suffix: String) = prefix + middle + suffix
}
