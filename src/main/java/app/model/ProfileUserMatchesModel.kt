/*
 * Gson-filled profile of a matched user with picture, thumbnail and blurred-thumbnail URLs.
 * equals, hashCode and toString use all three URLs, but only pictureUrl can be read from outside.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ProfileUserMatchesModel {

    @SerializedName("pictureUrl")
    var pictureUrl: String? = null
        private set

    @SerializedName("thumbnailUrl")
    private var thumbnailUrl: String? = null

    @SerializedName("bluredThumbnailUrl")
    private var bluredThumbnailUrl: String? = null

    /**
     * Two profiles are equal only when all three URLs match, and a null counts as equal to another
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProfileUserMatchesModel) return false
        if (pictureUrl != other.pictureUrl) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (bluredThumbnailUrl != other.bluredThumbnailUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // pictureUrl.hashCode() on a null gives 0 through Kotlin's nullable extension, the same
        // result as the explicit ?: 0 used for the other two URLs.
        var result = pictureUrl.hashCode()
        result = result * 31 + (thumbnailUrl?.hashCode() ?: 0)
        result = result * 31 + (bluredThumbnailUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProfileUserMatchesModel(pictureUrl=$pictureUrl, thumbnailUrl=$thumbnailUrl, bluredThmbunailUrl=$bluredThumbnailUrl)"
    }
}
