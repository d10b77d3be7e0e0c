/*
 * Holds an image URL and a likes string, with a string key for each field.
 */
package com.galleren.android.ads.impressions.persantation.routing

import androidx.annotation.Keep

@Keep
data class WatchAdArgs(
    val imageUrl: String,
    val xLikes:String
) {
    companion object {
        const val IMAGE_URL = "image_url"
        const val X_LIKES = "x_likes"
    }
}
