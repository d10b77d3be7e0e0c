/*
 * Holds fixed resource ids for an envelope icon, a new-messages title and a premium message; the
 * annotations let lint check where they are used.
 */
package app.home.callbacks

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galleren.android.R

class ResourceIds {

    @DrawableRes
    val iconResId: Int = R.drawable.ic_envelope

    @StringRes
    val titleResId: Int = R.string.new_messages_received

    @StringRes
    val messageResId: Int = R.string.premium_simple_message
}
