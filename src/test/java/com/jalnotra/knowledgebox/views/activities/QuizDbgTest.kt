package com.jalnotra.knowledgebox.views.activities

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizDbgTest {
    @After fun tearDown() { stopKoin() }
    @Test
    fun clock() {
        val server = QuizTestKit.startServer()
        val mon = Thread {
            var last = SystemClock.uptimeMillis()
            while (true) {
                val now = SystemClock.uptimeMillis()
                if (now - last > 300) {
                    System.err.println("DBGT jump $last -> $now")
                    for ((t, st) in Thread.getAllStackTraces()) {
                        if (t.state == Thread.State.RUNNABLE) System.err.println("DBGT " + t.name + "\n    " + st.filter { !it.className.startsWith("java.lang.invoke") }.take(14).joinToString("\n    "))
                    }
                }
                last = now
                try { Thread.sleep(0, 100000) } catch (e: InterruptedException) { return@Thread }
            }
        }
        mon.isDaemon = true; mon.start()
        val a = Robolectric.buildActivity(QuizGameActivity::class.java, Intent().putExtra("playtime", 1)).setup().get()
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        server.stop()
    }
}
