/*
 * Retrofit service that POSTs form-encoded fields to engage/ relative to the client's base URL,
 * one field per map entry.
 */
package com.galleren.android.utils

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class MixPanelUtils {

    interface MixPanelService {
        @FormUrlEncoded
        @POST("engage/")
        fun engage(
            @FieldMap data: Map<String, @JvmSuppressWildcards Any?>
        ): Call<ResponseBody>
    }
}
