/*
 * Click handler where type 0 hides the clicked view and any other type navigates to
 * languagesEditFragment, passing the view's tag as my_information_type.
 */
package app.chat.ui2

import com.galleren.android.R
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController

class ViewClickListener(private val actionType: Int) : View.OnClickListener {
	override fun onClick(v: View) {
		when (actionType) {
			0 -> {
				v.visibility = View.GONE
			}
			else -> {
				val tag = v.tag
				val controller = v.findNavController()

				// The tag must be a String; null or any other type throws.
				controller.navigate(R.id.languagesEditFragment, bundleOf("my_information_type" to tag as String))
			}
		}
	}
}
