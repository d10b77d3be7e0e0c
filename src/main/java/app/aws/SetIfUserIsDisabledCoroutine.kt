/*
 * Reads the signed-in user's ID token, decodes its JWT payload and stores the user's Cognito group
 * list as a JSON string under "DisabledUsers" in non-shared storage.
 */
package app.aws

import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser
import com.galleren.android.application.DuaApplication
import org.json.JSONArray
import org.json.JSONObject
import util.StringUtils

suspend fun setIfUserIsDisabled() {
        try {
            val idToken: String = AwsInteractor.getToken()
            DuaApplication.getInstance()
            val claims: JSONObject = CognitoJWTParser.getPayload(idToken)
            // A missing claim makes the JSONObject lookup throw, and a non-array value fails the
            // cast; both land in the catch, so nothing is stored and the caller sees no error.
            val groups: JSONArray = claims["cognito:groups"] as JSONArray
            val groupString = groups.toString()
            StringUtils.store(
                groupString, "DisabledUsers",
                shared = false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

}
