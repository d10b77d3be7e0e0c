/*
 * Returns the title string resource for a tag type; because the when is exhaustive, a new type
 * fails to compile until it gets a case.
 */
package app.data.models

import androidx.annotation.StringRes
import com.galleren.android.R

@StringRes
fun getTypeTitleRes(type: ProfileTagType): Int {
    return when(type) {
        ProfileTagType.LANGUAGES -> R.string.my_languages
        ProfileTagType.INTERESTS -> R.string.my_interests
    }
}
