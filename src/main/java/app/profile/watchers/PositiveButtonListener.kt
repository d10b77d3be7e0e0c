/*
 * Adapts a plain Kotlin callback to the Material date picker's positive-button listener, passing
 * the selection through unchanged, even when it is null.
 */
package app.profile.watchers

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class PositiveButtonListener internal constructor(private val callback : Function1<Any?, Unit>) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection : Any?) {
        callback.invoke(selection)


    }

}
