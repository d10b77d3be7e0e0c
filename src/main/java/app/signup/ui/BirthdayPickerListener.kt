/*
 * Adapts a plain (Any?) -> Unit function to the Material date picker's positive-button listener
 * and passes the chosen selection straight through.
 */
package app.signup.ui

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class BirthdayPickerListener(private val function: (Any?) -> Unit) :
    MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        function(selection)
    }
}
