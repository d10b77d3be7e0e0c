/*
 * Holds one saved location as a Room row in the locations table, a Gson-mapped object and a
 * Parcelable. The creation time in milliseconds is both the primary key and the first value in the
 * parcel. The parcel holds that time and then the four strings. CREATOR must read them back in
 * that same order.
 */
package com.galleren.android.change_location.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "locations")
data class LocationModel @JvmOverloads constructor(
    @SerializedName("city") val city: String,
    @SerializedName("country") val country: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
    @PrimaryKey
    val time: Long = System.currentTimeMillis()
): Parcelable{

    /**
     * Computed on each access and not a constructor property, so it is left out of equality and
     * the parcel. For example, "Oslo" and "Norway" give "Oslo, Norway".
     */
    val displayName: String
        get() = "$city, $country"

    override fun describeContents() = 0

    // Time comes first in hash and text form
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationModel(time=$time, city=$city, country=$country, latitude=$latitude, longitude=$longitude)"
    }

    /**
     * Writing inside Unit.run makes the function return Unit. The write order of time, city,
     * country, latitude and longitude is the contract that createFromParcel reads back.
     */
    override fun writeToParcel(writeParcel: Parcel, flags: Int) = Unit.run {
        writeParcel.writeLong(time)
        writeParcel.writeString(city)
        writeParcel.writeString(country)
        writeParcel.writeString(latitude)
        writeParcel.writeString(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationModel> = object : Parcelable.Creator<LocationModel> {

            override fun createFromParcel(source: Parcel): LocationModel {
                // Time is read first because it was written first, though the constructor takes it
                // last.
                val time = source.readLong()
                return LocationModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    time
                )
            }

            override fun newArray(size: Int): Array<LocationModel?> {
                return arrayOfNulls(size)
            }
        }
    }


}
