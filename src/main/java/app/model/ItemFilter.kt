/*
 * Carries an id, a type and a mode, each filled or read only by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ItemFilter {
    @SerializedName("id")
    private var Id: Int? = null

    @SerializedName("type")
    private var Type: String? = null

    @SerializedName("mode")
    private var Mode: String? = null
}
