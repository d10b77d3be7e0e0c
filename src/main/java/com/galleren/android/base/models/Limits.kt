/*
 * Wraps an InteractionExpiration. Room's @Embedded flattens it into prefixed columns such as
 * interactionExpiration_dislike, and parcelling delegates to that object's own layout.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName

data class Limits(
    @SerializedName("interactionExpiration")
    @Embedded(prefix = "interactionExpiration_")
    val interactionExpiration: InteractionExpiration
) : Parcelable {

    // region - Parcel operations

    constructor(source: Parcel) : this(
        InteractionExpiration(source)
    ) {
    }

    /**
     * No marker or length is written, so the parcel holds only InteractionExpiration's data. The
     * Parcel constructor reads it back from the same position with InteractionExpiration(source).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        interactionExpiration.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Limits> {
        override fun createFromParcel(source: Parcel): Limits {
            return Limits(source)
        }

        override fun newArray(size: Int): Array<Limits?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
