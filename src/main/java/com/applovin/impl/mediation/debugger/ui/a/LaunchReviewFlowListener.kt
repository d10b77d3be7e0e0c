package com.applovin.impl.mediation.debugger.ui.a

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import kotlin.jvm.functions.Function1

class LaunchReviewFlowListener(
    @JvmField val reviewManager: Any?,
    @JvmField val activity: Any?,
    @JvmField val onReviewCompleted: Any?
) : OnCompleteListener<ReviewInfo> {

    /**
     * The casts here are non-null, so reviewManager, activity and onReviewCompleted must be a
     * ReviewManager, an AppCompatActivity and a Function1, or this throws. The review flow is
     * launched only when the task succeeded.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        val reviewManager = this.reviewManager as ReviewManager
        val activity = this.activity as AppCompatActivity
        val onReviewCompleted = this.onReviewCompleted as Function1<*, *>
        if (task.isSuccessful) {
            val request = task.result
            val flow = reviewManager.launchReviewFlow(activity, request)
            // onReviewCompleted is handed on as the flow's completion listener, so it runs when the
            // launched flow finishes, not when the ReviewInfo task does.
            @Suppress("UNCHECKED_CAST")
            flow.addOnCompleteListener(OnCompleteListener(onReviewCompleted as (Task<Void>) -> Unit))
        }
    }
}
