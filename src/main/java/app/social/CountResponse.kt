/*
 * Gson model holding the totalCount field of a count response.
 */
package app.social

import com.google.gson.annotations.SerializedName

class CountResponse {
    @SerializedName("totalCount")
    val totalCount = 100
}
