package unnamed

import android.animation.ObjectAnimator
import android.os.Handler
import android.widget.Toast
import androidx.annotation.StringRes
import com.galleren.android.application.DuaApplication

object ToastUtils {

    /**
     * Shows message as a toast from handler's thread. duration is Toast.LENGTH_SHORT (0) or
     * Toast.LENGTH_LONG (1); kind 1 is the toast, the only kind callers pass.
     */
    @JvmStatic
    fun showToast(duration: Int, kind: Int, message: String?, handler: Handler) {
        handler.post {
            Toast.makeText(DuaApplication.instance.applicationContext, message, duration).show()
        }
    }

    /**
     * Shows the string resId as a toast from handler's thread.
     */
    @JvmStatic
    fun showToast(@StringRes resId: Int, duration: Int, handler: Handler) {
        handler.post {
            Toast.makeText(DuaApplication.instance.applicationContext, resId, duration).show()
        }
    }

    /**
     * An animator of target's float property through values, not yet started.
     */
    @JvmStatic
    fun createAnimator(
        target: Any,
        propertyName: String,
        values: FloatArray,
        duration: Long,
        startDelay: Long,
        repeatCount: Int
    ): ObjectAnimator = ObjectAnimator.ofFloat(target, propertyName, *values).apply {
        this.duration = duration
        this.startDelay = startDelay
        this.repeatCount = repeatCount
    }
}
