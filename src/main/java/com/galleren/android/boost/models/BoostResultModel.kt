/*
 * Carries a boost outcome that Gson maps from JSON by the serialized names and that Android can
 * pass between components as a Parcelable. Writing and reading follow one fixed order: id string,
 * result int, then the flag as an int.
 */
package com.galleren.android.boost.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BoostResultModel(
    @SerializedName("cognitoUserId")
    val cognitoUserId: String?,
    @SerializedName("boostResult")
    val boostResult: Int,
    @SerializedName("boostSuccess")
    val boostSuccess: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cognitoUserId)
        parcel.writeInt(boostResult)
        // The flag goes out as 1 or 0, and reading it back treats any nonzero value as true.
        parcel.writeInt(if (boostSuccess) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BoostResultModel> {

        override fun createFromParcel(parcel: Parcel): BoostResultModel {
            return BoostResultModel(
                cognitoUserId = parcel.readString(),
                boostResult = parcel.readInt(),
                boostSuccess = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BoostResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
