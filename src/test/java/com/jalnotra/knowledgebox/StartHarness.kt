/*
 * View helpers for the screen tests and StartApp. They lay a view tree out at a fixed phone size,
 * read its visible texts in reading order, draw it into a PNG, and find the build directory that
 * these files go to. freshInstall resets library statics between tests.
 */
package com.jalnotra.knowledgebox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/**
 * Each test is a fresh install: Robolectric keeps a library's static state between tests, so Paper's cached book
 * (the stored profile, ads, players) and Dexter's pending permission request are dropped first.
 */
fun freshInstall() {
    io.paperdb.Paper.book().destroy()
    // Cleared by reflection, because the field is private and static.
    com.karumi.dexter.Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** Lays the view tree out at 480×800, as a phone screen would. */
fun layOut(root: View) {
    // EXACTLY fixes the size whatever the views ask for.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 480, 800)
}

/** The texts a person sees on [root], top to bottom, then left to right. */
fun visibleTexts(root: View): List<String> {
    layOut(root)
    val found = mutableListOf<Triple<Int, Int, String>>()
    fun walk(view: View) {
        // An INVISIBLE or GONE view hides its whole subtree, so its children are not visited.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // Stored as (y, x, text) so the sort below orders by row first, then by column within
            // a row.
            found += Triple(at[1], at[0], view.text.toString())
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return found.sortedWith(compareBy({ it.first }, { it.second })).map { it.third }
}

/** Draws [root] at 480×800 into a PNG under the build directory and gives its file. */
fun savePng(root: View, name: String): File {
    layOut(root)
    val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // A new ARGB bitmap is fully transparent, so white fills any area the views leave undrawn.
    canvas.drawColor(Color.WHITE)
    root.draw(canvas)
    val file = File(buildDir(), "$name.png")
    // PNG is lossless, so the quality of 100 has no effect.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** The build directory (target/ or the -Dbuild.dir given): where the linked resources of this run lie. */
fun buildDir(): File {
    val config = java.util.Properties()
    Thread.currentThread().contextClassLoader!!.getResourceAsStream("com/android/tools/test_config.properties")!!
        .use { config.load(it) }
    // The resource APK's folder is the build directory; if the config is missing, the !! above
    // throws.
    return File(config.getProperty("android_resource_apk")).parentFile
}
