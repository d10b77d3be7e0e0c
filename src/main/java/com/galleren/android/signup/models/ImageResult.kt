/*
 * Gson fills this result from JSON through the SerializedName keys, and it is also passed between
 * Android components as a Parcelable. Parcelling writes isValid, key, location and the nullable
 * badge flag, and CREATOR reads them back in that order. isFromFacebook is not written, so an
 * instance read from a parcel has it false. equals, hashCode and toString all include
 * isFromFacebook, so two results that differ only in that flag are unequal.
 */
package com.galleren.android.signup.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One verified picture: whether it passed, its S3 key and local location, and whether keeping it
 * removes the verification badge.
 */
class ImageResult(@SerializedName("isValid") var isValid: Boolean,
                  @SerializedName("key") val key: String,
                  @SerializedName("location") var location: String? = null,
                  @SerializedName("willBadge2BeRemoved")var willBadge2BeRemoved: Boolean? = false): Parcelable {

    /**
     * This is not a constructor parameter and is not parcelled. It starts false and is set after
     * construction.
     */
    var isFromFacebook = false

    fun markValid() {
        isValid = true
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeInt(if (isValid) 1 else 0)
        out.writeString(key)
        out.writeString(location)
        // A leading 0 marks a null flag, 1 is followed by the flag's value
        if (willBadge2BeRemoved == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The null case is handled above, so here the value is unwrapped and written as 1 or
            // 0.
            out.writeInt(if (willBadge2BeRemoved!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageResult) return false

        if (isValid != other.isValid) return false
        if (key != other.key) return false
        if (location != other.location) return false
        if (willBadge2BeRemoved != other.willBadge2BeRemoved) return false
        if (isFromFacebook != other.isFromFacebook) return false

        return true
    }

    /**
     * Mixes the same five fields as equals with the multiply-by-31 scheme, and counts a null
     * location or flag as 0, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = if (isValid) 1 else 0
        result = 31 * result + key.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (willBadge2BeRemoved?.hashCode() ?: 0)
        result = 31 * result + (if (isFromFacebook) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ImageResult(isValid=$isValid, key=$key, location=$location, willBadge2BeRemoved=$willBadge2BeRemoved, isFromFacebook=$isFromFacebook)"
    }


    companion object CREATOR : Parcelable.Creator<ImageResult> {
        override fun createFromParcel(parcel: Parcel): ImageResult {
            // The key is read with !!, which throws if the parcel held a null there. writeToParcel
            // always writes the non-null key.
            return ImageResult(parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // A marker of 0 means null and no second int is read. Any other marker is
                        // followed by the flag, so the pair 1, 0 gives false.
                        0 -> {
                            null
                        }
                        else -> {
                            parcel.readInt() != 0
                        }
                    })
        }

        override fun newArray(size: Int): Array<ImageResult?> {
            return arrayOfNulls(size)
        }
    }
}
