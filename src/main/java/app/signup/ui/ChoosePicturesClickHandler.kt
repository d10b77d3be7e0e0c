/*
 * Clicks the sheet's action button when given true; false does nothing.
 */
package app.signup.ui

import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet

class ChoosePicturesClickHandler(private val sheet: ChoosePicturesBottomSheet) : (Boolean) -> Unit {
    
    override fun invoke(performClick: Boolean) {
        if (performClick) {
            // The !! throws if the sheet's view binding has been cleared.
            sheet.binding!!.actionButton.performClick()
        }
    }

}
