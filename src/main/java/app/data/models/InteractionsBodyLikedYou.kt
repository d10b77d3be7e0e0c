/*
 * Gson wrapper for an untyped list under the interactions key.
 */
package app.data.models

import com.google.gson.annotations.SerializedName

data class InteractionsBodyLikedYou(@SerializedName("interactions") val interactions: List<Any>)
