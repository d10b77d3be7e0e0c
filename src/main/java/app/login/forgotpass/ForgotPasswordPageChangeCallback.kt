/*
 * Forwards each ViewPager2 page selection to the fragment's view model by writing the position
 * into resultCode.
 */
package app.login.forgotpass

import androidx.viewpager2.widget.ViewPager2
import com.galleren.android.login.fragments.forgotpass.ForgotPasswordFragment

class ForgotPasswordPageChangeCallback(private val fragment: ForgotPasswordFragment) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.resultCode.value = position
    }
}
