package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable

internal interface d_2 {
    fun a(url: String): Result<Drawable>
}
