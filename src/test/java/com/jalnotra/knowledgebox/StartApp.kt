/*
 * Launches SplashActivity against a local GameServer, then follows the first activity it starts,
 * if any. For each screen it records the visible texts and a PNG. The report is written to the
 * build directory even when a step throws, after the server and Koin are stopped.
 */
package com.jalnotra.knowledgebox

import android.app.Activity
import android.view.View
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import com.jalnotra.knowledgebox.views.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app's start in its host (not a test: its name keeps it out of `mvn test`). Robolectric creates KnowledgeBoxApp;
 * this starts the game-server stand-in, launches the launcher SplashActivity, lets the main looper run until the version
 * check answers, then prints what each screen shows and saves it as a PNG.
 * Run: mvn -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val report = StringBuilder()

    @Test
    fun start() {
        val server = serve()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // Waits until the splash starts another activity or shows a dialog. Peeking leaves the
            // started intent in place for nextStartedActivity below.
            waitFor { shadowOf(splash).peekNextStartedActivity() ?: ShadowDialog.getLatestDialog() }
            show("SplashActivity", splash.window.decorView)
            ShadowDialog.getLatestDialog()?.let { show("SplashActivity dialog", it.window!!.decorView) }
            shadowOf(splash).nextStartedActivity?.let { intent ->
                @Suppress("UNCHECKED_CAST")
                val next = Class.forName(intent.component!!.className) as Class<out Activity>
                val activity = Robolectric.buildActivity(next, intent).setup().get()
                layOut(activity.window.decorView)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                show(next.simpleName + " (opened by the splash screen)", activity.window.decorView)
            }
        } finally {
            server.stop()
            stopKoin()
            val file = File(buildDir(), "start-screens.txt")
            file.writeText(report.toString())
        }
    }

    private fun show(title: String, root: View) {
        // The file name comes from the title's first word, lowercased: "SplashActivity dialog"
        // gives start-splashactivity-dialog.png.
        val png = savePng(root, "start-" + title.substringBefore(' ').lowercase() +
            if (title.contains("dialog")) "-dialog" else "")
        val text = buildString {
            appendLine("== $title shows, top to bottom:")
            visibleTexts(root).forEach { appendLine("   $it") }
            appendLine("   PNG: ${png.absolutePath}")
        }
        print(text)
        // Each screen is also appended to report, which the finally block writes out.
        report.append(text)
    }
}
