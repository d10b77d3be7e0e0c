/*
 * Gson-filled profile holding one thumbnail URL, with equality on that URL so that user models can
 * compare profiles by content.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ProfileUserLikedYouModel {
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null
        private set

    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is ProfileUserLikedYouModel) return false
        val other = o
        if (this.thumbnailUrl != other.thumbnailUrl) return false
        return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for a null URL, so two empty profiles are equal and also
     * hash alike.
     */
    override fun hashCode(): Int {
        return thumbnailUrl.hashCode()
    }

    override fun toString(): String {
        return ("ProfileUserLikedYouModel(thumbnailUrl="
                + this.thumbnailUrl) + ")"
    }
}
