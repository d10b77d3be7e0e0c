/*
 * Completion callback for a Play Core review-flow task that reads whether the task succeeded.
 */
package app.home.callbacks

import com.google.android.play.core.tasks.Task

class ReviewFlowCompleteFunction : (Task<*>) -> Unit {
    override fun invoke(reviewFlowTask: Task<*>) {
        reviewFlowTask.isSuccessful
    }
}
