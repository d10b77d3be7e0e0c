/*
 * Gson request body holding one phone number under key "phone".
 */
package e7

import com.google.gson.annotations.SerializedName

data class AddPhoneNumberRequest(@SerializedName("phone") val phone: String)
