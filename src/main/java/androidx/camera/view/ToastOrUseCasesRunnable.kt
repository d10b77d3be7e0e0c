package androidx.camera.view

import android.widget.Toast

import com.galleren.android.application.DuaApplication

/**
 * For non-zero types, durationOrUseCases is used as the Toast duration and target as the text;
 * type 0 hands it to [CameraController.setEnabledUseCases].
 */
class ToastOrUseCasesRunnable(val durationOrUseCases: Int, val type: Int, val target: Any?) : Runnable {
    override fun run() {
        when(type) {
            0 -> (target as CameraController).setEnabledUseCases(durationOrUseCases)
            else -> Toast.makeText(DuaApplication.getInstance().applicationContext, target as String, durationOrUseCases).show()
        }
    }
}
