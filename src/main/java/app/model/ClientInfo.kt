/*
 * Gathers app version, device, token, language and instance details for Gson to write as JSON;
 * values come in only through the constructor and stay private.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ClientInfo(
    @field:SerializedName("version") private val version: String,
    @field:SerializedName("appVersion") private val appVersion: String,
    @field:SerializedName("deviceId") private val deviceId: String,
    @field:SerializedName("deviceType") private val deviceType: String?,
    @field:SerializedName("oldToken") private val oldToken: String?,
    @field:SerializedName("language") private val language: String,
    @field:SerializedName("appInstanceId") private val appInstanceId: String?
) {
    /**
     * Not a constructor parameter, so every instance carries os as android.
     */
    @SerializedName("os")
    private val os: String = "android"

}
