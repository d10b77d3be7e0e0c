/*
 * Contract for loading a drawable from a location string, with failure carried in the returned
 * Result.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable

internal interface DrawableLoader {
    fun load(url: String): Result<Drawable>
}
