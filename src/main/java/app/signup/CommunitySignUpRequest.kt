package app.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of POST users/current, the profile made at the end of sign-up: the name, gender, birth date
 * and language, the chosen community, the location and the uploaded pictures' keys.
 */
@Keep
data class CommunitySignUpRequest(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("birthDate") val birthDate: String,
    @SerializedName("language") val language: String,
    @SerializedName("community") val community: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("pictures") val pictures: List<String>
)
