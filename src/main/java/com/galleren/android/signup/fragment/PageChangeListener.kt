package com.galleren.android.signup.fragment

import androidx.viewpager2.widget.ViewPager2
import com.galleren.android.R

/**
 * Page change listener; switches the button label on the last page.
 *
 * @property fragment the UI container of the pager and button
 */
class PageChangeListener(
    val fragment: WelcomeScreenFragment
) : ViewPager2.OnPageChangeCallback() {

    /**
     * On the last index (5 of 6 slides) the button reads finish/start, otherwise next. The cast
     * throws if the pager has no WelcomeSlideAdapter. The binding must still be alive.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val button = fragment.binding!!.button
        val itemCount = (fragment.viewPager?.adapter as WelcomeScreenFragment.WelcomeSlideAdapter).itemCount

        val textString = fragment.getString(if (position == itemCount - 1) {
            R.string.welcome_slide_btn_finish_start
        } else {
            R.string.button_next
        })
        button.text = textString
    }
}
