/*
 * Holds a radius, minimum and maximum age, and a nullable extended flag, mapped by Gson. The
 * nullable Boolean is parcelled with an int presence marker in front of it.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("radius")
    var radius: Int,
    @SerializedName("minAge")
    var minAge: Int,
    @SerializedName("maxAge")
    var maxAge: Int,
    @SerializedName("areFiltersExtended")
    var areFiltersExtended: Boolean?
) : Parcelable {

    // region - Parcel operations

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        if (source.readInt() == 0) null else source.readInt() != 0
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(radius)
        dest.writeInt(minAge)
        dest.writeInt(maxAge)
        // The argument is evaluated before the outer write. For null, only 0 is written. Otherwise
        // the inner call first writes the marker 1, then the outer call writes the value: true
        // gives 1,1 and false gives 1,0. The constructor reads these back as marker, then value.
        dest.writeInt(if (areFiltersExtended == null) 0 else { dest.writeInt(1); if (areFiltersExtended ?: false) 1 else 0 } )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(source: Parcel): Filter {
            return Filter(source)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }

    // endregion

}
