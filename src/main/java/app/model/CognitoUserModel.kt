/*
 * Wraps a single cognitoUserId that Gson reads or writes through the field.
 */
package app.model

import com.google.gson.annotations.SerializedName

class CognitoUserModel{
    @SerializedName("cognitoUserId")
    private var cognitoUserId: String? = null
}
