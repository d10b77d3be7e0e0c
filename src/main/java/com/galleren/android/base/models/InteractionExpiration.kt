/*
 * Holds nullable dislike and like Long values mapped by Gson. Each is parcelled as an int presence
 * marker, followed by the long only when present, with dislike first.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InteractionExpiration(
    @SerializedName("dislike")
    val dislike: Long?,
    @SerializedName("like")
    val like: Long?
) : Parcelable {

    // region - Parcel operations

    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong()
    ) {
    }

    /**
     * Example: with dislike = null and like = 60, this writes 0, 1, 60. The constructor reads 0
     * (dislike is null and no long is read), then reads 1 and 60 for like.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dislike == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(dislike)
        }
        if (like == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(like)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractionExpiration> {
        override fun createFromParcel(source: Parcel): InteractionExpiration {
            return InteractionExpiration(source)
        }

        override fun newArray(size: Int): Array<InteractionExpiration?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
