/*
 * Publishes each newly selected ViewPager2 page index to the sign-in view model's resultCode
 * LiveData.
 */
package app.login

import androidx.viewpager2.widget.ViewPager2
import com.galleren.android.login.fragments.SignInFragment

class SignInPageChangeCallback(
    private val fragment: SignInFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.resultCode.value = position
    }

}
