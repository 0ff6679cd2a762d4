/*
 * Logs the result of a Firebase Cloud Messaging topic subscription task: an info line when it
 * succeeds, or a warning that carries the task's exception when it fails.
 */
package app.core.common.messaging

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Receives the result of the FCM topic subscription that KnowledgeBoxApp starts, and logs it.
 */
object TopicSubscriptionListener : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Log.i("FCM", "Subscribed to the topic")
        } else {
            Log.w("FCM", "Topic subscription failed", task.exception)
        }
    }
}
