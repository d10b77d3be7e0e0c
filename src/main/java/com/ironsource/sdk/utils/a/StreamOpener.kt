package com.ironsource.sdk.utils.a

import java.io.InputStream

internal interface a_2 {
    fun a(url: String): InputStream
}
