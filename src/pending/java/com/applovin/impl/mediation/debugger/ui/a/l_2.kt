package com.applovin.impl.mediation.debugger.ui.a

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.impl.j_2
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import kotlin.jvm.functions.Function1

// Serves two roles; what c, d and e hold depends on which callback is used.
class l_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
    OnCompleteListener<ReviewInfo> {

    /**
     * Forwards the three held values to d_2.c. The casts are nullable, so a null field passes
     * through, but a field of any other type throws ClassCastException.
     */
    override fun onClick(
        position: com.applovin.impl.mediation.debugger.ui.d.a_2,
        item: com.applovin.impl.mediation.debugger.ui.d.c_2
    ) {
        d_2.c(
            c as d_2?,
            d as List<*>?,
            e as com.applovin.impl.sdk.o_2?,
            position,
            item
        )
    }

    /**
     * The casts here are non-null, so c, d and e must be a ReviewManager, an AppCompatActivity and
     * a Function1, or this throws. The review flow is launched only when task.h() is true.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        val reviewManager = c as ReviewManager
        val activity = d as AppCompatActivity
        val onReviewCompleted = e as Function1<*, *>
        if (task.h()) {
            val request = task.result
            val flow = reviewManager.launchReviewFlow(activity, request)
            // onReviewCompleted is handed on wrapped in j_2, so it runs when the launched flow
            // finishes, not when the ReviewInfo task does.
            flow.a(j_2(onReviewCompleted, 5))
        }
    }
}
