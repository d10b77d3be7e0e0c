/*
 * Gson-filled user card for a match notification, with id, name, age, badges and a profile holding
 * picture and thumbnail URLs, all read-only from outside. Equality and hashing cover every field
 * and hand profile to ProfileUserMatchesModel, so match notifications compare users by content.
 */
package app.model

import com.google.gson.annotations.SerializedName

class UserModelMatches {

    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("cognitoUserId")
    var cognitoUserId: String? = null
        private set

    @SerializedName("firstName")
    var firstName: String? = null
        private set

    @SerializedName("age")
    var age: Int? = null
        private set

    @SerializedName("profile")
    var profile: ProfileUserMatchesModel? = null
        private set

    @SerializedName("hasBadge1")
    var hasBadge1: Boolean = false
        private set

    @SerializedName("badge2")
    var badge2: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserModelMatches) return false
        if (id != other.id) return false
        if (cognitoUserId != other.cognitoUserId) return false
        if (firstName != other.firstName) return false
        if (age != other.age) return false
        // Profile equality comes from ProfileUserMatchesModel, so the picture, thumbnail and
        // blurred-thumbnail URLs must all match.
        if (profile != other.profile) return false
        if (hasBadge1 != other.hasBadge1) return false
        if (badge2 != other.badge2) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw id and folds in each later field as result * 31 + hash, with null
        // and false counted as 0. With id = 2 and every other field empty the result is 2 * 31^6 =
        // 1775007362.
        var result = id
        result = result * 31 + (cognitoUserId?.hashCode() ?: 0)
        result = result * 31 + (firstName?.hashCode() ?: 0)
        result = result * 31 + (age?.hashCode() ?: 0)
        result = result * 31 + (profile?.hashCode() ?: 0)
        result = result * 31 + (if (hasBadge1) 1 else 0)
        result = result * 31 + (badge2?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserModelMatches(id=$id, cognitoUserId=$cognitoUserId, firstName=$firstName, age=$age, profile=$profile, hasBadge1=$hasBadge1, badge2=$badge2)"
    }
}
