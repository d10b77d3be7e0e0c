/*
 * Gson model whose single field, type, is filled from the JSON key "type".
 */
package app.user.coroutines

import com.google.gson.annotations.SerializedName

class ErrorType {
    @SerializedName("type")
    val type: String? = null
}
