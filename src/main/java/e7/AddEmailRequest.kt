/*
 * Gson request body holding one email under key "email".
 */
package e7

import com.google.gson.annotations.SerializedName

data class AddEmailRequest(@SerializedName("email") val email: String)
