/*
 * Latitude and longitude pair read from the "lat" and "long" JSON keys and passed as a Parcelable.
 * Both fields are private. toString prints them under their JSON names, for example
 * Location(lat=1.5, long=2.0).
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("lat")
    private val latitude: Double,
    @SerializedName("long")
    private val longitude: Double
) : Parcelable {
    /**
     * Reads latitude before longitude, matching the write order in writeToParcel. Swapping either
     * side would silently swap the coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun toString(): String {
        return "Location(lat=$latitude, long=$longitude)"
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }
}
