/*
 * Gson request body holding one verification code under key "code".
 */
package e7

import com.google.gson.annotations.SerializedName

data class VerifyEmailRequest(@SerializedName("code") val code: String)
