/*
 * Reacts to any delivered Intent by running ChoosePicturesBottomSheet.handleIntent for the sheet
 * it was built with.
 */
package app.signup.ui

import android.content.Intent
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet

class ChoosePicturesIntentHandler(private val sheet: ChoosePicturesBottomSheet) : (Intent?) -> Unit {
    
    override fun invoke(intent: Intent?) {
        ChoosePicturesBottomSheet.handleIntent(sheet)
    }

}
