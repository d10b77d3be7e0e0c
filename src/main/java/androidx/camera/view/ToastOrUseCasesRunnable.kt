package androidx.camera.view

import android.widget.Toast

import com.galleren.android.application.DuaApplication

/**
 * For non-zero types, position is used as the Toast duration and target as the text.
 */
class a_2(val position: Int, val type: Int, val target: Any?) : Runnable {
    override fun run() {
        when(type) {
            0 -> (target as CameraController).setEnabledUseCases(position)
            else -> Toast.makeText(DuaApplication.getInstance().applicationContext, target as String, position).show()
        }
    }
}
