/*
 * Closes the loading dialog, then closes the picture sheet only when its host activity is
 * SignUpActivity; under any other host the sheet stays open.
 */
package app.signup.ui

import com.galleren.android.signup.SignUpActivity
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet

class ChoosePicturesDismissHandler(private val sheet: ChoosePicturesBottomSheet) : (Void?) -> Unit {

    override fun invoke(v: Void?) {
        sheet.loadingDialog?.dismiss()
        if (sheet.activity is SignUpActivity) {
            sheet.dismiss()
        }
    }

}
