/*
 * Describes an account record that Gson maps from JSON, Room stores in the account table keyed by
 * cognitoUserId, and Parcelable passes between Android components. A parcel holds no field names,
 * so createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity(tableName = "account")
data class AccountModel(
  @SerializedName("id") val id: Int?,
  @SerializedName("cognitoUserId") @PrimaryKey val cognitoUserId: String,
  @SerializedName("appleId") val appleId: String?,
  @SerializedName("createdAt") val createdAt: String?,
  @SerializedName("email") val email: String?,
  @SerializedName("facebookId") val facebookId: String?,
  @SerializedName("googleId") val googleId: String?,
  @SerializedName("phone") val phone: String?
) : Parcelable {

  override fun describeContents(): Int = 0
  
  /**
   * For example, id 42 writes 1 and then 42, while a null id writes only 0; the seven strings
   * follow in declaration order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A leading flag marks whether the id is present
    if (id == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(id)
    }
    parcel.writeString(cognitoUserId)
    parcel.writeString(appleId)
    parcel.writeString(createdAt)
    parcel.writeString(email)
    parcel.writeString(facebookId)
    parcel.writeString(googleId)
    parcel.writeString(phone)
  }

  companion object CREATOR : Parcelable.Creator<AccountModel> {
    override fun createFromParcel(source: Parcel): AccountModel {
      // Kotlin evaluates these arguments left to right, matching the write order, so the flag is
      // read first and decides whether a second int follows. A null cognitoUserId in the parcel
      // throws.
      return AccountModel(
        if (source.readInt() == 0) null else source.readInt(),
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
      )
    }

    override fun newArray(size: Int): Array<AccountModel?> {
      return arrayOfNulls(size)
    }
  }
}
