/*
 * Content of one guideline card: two texts and two drawable resource ids.
 */
package app.guideline

import androidx.annotation.DrawableRes

data class GuidelineItem(
    val title: String,
    val description: String,
    @DrawableRes val firstImage: Int,
    @DrawableRes val secondImage: Int
)
