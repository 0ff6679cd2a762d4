/*
 * Runs once when the process starts and sets up shared services in a fixed order. It stores the
 * application context in a companion field, initializes Paper storage and registers the
 * loading-dialog lifecycle callbacks. It then starts Koin with the app module and the screen
 * modules, and initializes the Facebook SDK and app event logging. Next it subscribes to a
 * Firebase Messaging topic. Last, it measures Myanmar text once to choose how that text should be
 * rendered.
 */
package com.jalnotra.knowledgebox.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.core.common.messaging.TopicSubscriptionListener
import app.data.LoadingDialogHolder
import com.jalnotra.knowledgebox.views.modules.congratQuizModule
import com.jalnotra.knowledgebox.views.modules.congratulateModule
import com.jalnotra.knowledgebox.views.modules.fbLoginModule
import com.jalnotra.knowledgebox.views.modules.gameZoneModule
import com.jalnotra.knowledgebox.views.modules.historyModule
import com.jalnotra.knowledgebox.views.modules.jigsawGameModule
import com.jalnotra.knowledgebox.views.modules.loginModule
import com.jalnotra.knowledgebox.views.modules.luckyWheelModule
import com.jalnotra.knowledgebox.views.modules.mathQuizModule
import com.jalnotra.knowledgebox.views.modules.memoryGameModule
import com.jalnotra.knowledgebox.views.modules.quizGameModule
import com.jalnotra.knowledgebox.views.modules.songQuizGameModule
import com.jalnotra.knowledgebox.views.modules.splashModule
import com.jalnotra.knowledgebox.views.modules.topPlayerModule
import com.jalnotra.knowledgebox.views.modules.exchangeCenterModule
import com.jalnotra.knowledgebox.views.modules.freePresentModule
import com.jalnotra.knowledgebox.views.modules.transactionHistoryModule
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.facebook.FacebookSdk
import io.paperdb.Paper
import me.myatminsoe.mdetect.MDetect
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin

class KnowledgeBoxApp : Application() {

    companion object {
        /**
         * Set in onCreate. Because it is lateinit, reading it before Application.onCreate has run
         * throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()

        // detectUnsafeIntentLaunch exists only from API 31 (S). Older devices get no VM policy
        // from this code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
                .detectUnsafeIntentLaunch()
                .build())
        }

        // Must be set before FacebookSdk.sdkInitialize below, which is passed this value.
        context = applicationContext

        // Paper must be initialized before any Paper book is read or written.
        Paper.init(applicationContext)
        // Lets go of a shared loading dialog when the activity that owns it is destroyed.
        registerActivityLifecycleCallbacks(LoadingDialogHolder)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        startKoin {
            androidContext(this@KnowledgeBoxApp.applicationContext)
            // Loads Koin properties from the default properties file in the app's assets.
            androidFileProperties()
            modules(
                listOf(
                    mainAppModule,
                    splashModule,
                    fbLoginModule,
                    topPlayerModule,
                    memoryGameModule,
                    jigsawGameModule,
                    congratulateModule,
                    loginModule,
                    luckyWheelModule,
                    quizGameModule,
                    congratQuizModule,
                    songQuizGameModule,
                    mathQuizModule,
                    historyModule,
                    gameZoneModule,
                    transactionHistoryModule,
                    exchangeCenterModule,
                    freePresentModule
                )
            )
        }

        FacebookSdk.sdkInitialize(context)
        AppEventsLogger.activateApp(this)

        // The subscription runs asynchronously. TopicSubscriptionListener receives the result, and
        // a failure does not stop startup.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
            .addOnCompleteListener(TopicSubscriptionListener)

        // Compare the width of a single and a stacked Myanmar consonant to pick the rendering mode
        val detectContext = applicationContext
        // A mode of 0 is treated as not yet detected; any other value skips measuring again.
        if (MDetect.mode != 0) {
            Log.i("MDetect", "MDetect was already initialized.")
        } else {
            val textView = TextView(detectContext, null)
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view sizes to its text.
            textView.layoutParams = ViewGroup.LayoutParams(-2, -2)
            textView.text = "\u1000"
            textView.measure(-2, -2)
            val singleWidth = textView.measuredWidth
            // U+1039 joins the two consonants into one stacked cluster. A font that stacks them
            // keeps the width of a single consonant, while a font that does not draws the parts
            // side by side and comes out wider.
            textView.text = "\u1000\u1039\u1000"
            textView.measure(-2, -2)
            val stackedWidth = textView.measuredWidth
            Log.i("MDetect", "$singleWidth, $stackedWidth")
            // Equal widths, for example 30 and 30, select UNICODE. Unequal widths, for example 30
            // and 55, select ZAWGYI.
            MDetect.mode = if (singleWidth == stackedWidth) MDetect.UNICODE else MDetect.ZAWGYI
        }
    }
}
