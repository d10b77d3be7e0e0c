/*
 * The phone number a request sends, serialized by Gson under the key phone.
 */
package j7

import com.google.gson.annotations.SerializedName

data class PhoneNumberModel(@SerializedName("phone") val phone: String)
