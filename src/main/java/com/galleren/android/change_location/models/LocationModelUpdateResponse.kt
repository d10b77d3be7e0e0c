/*
 * Carries a location entry as received through Gson. It can travel between components as a
 * Parcelable and can be turned into a LocationModel for local storage. Nullable numbers are
 * written to the parcel with an int flag in front. The Parcel constructor reads every field back
 * in the same order that writeToParcel writes them.
 */
package com.galleren.android.change_location.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class  LocationModelUpdateResponse (
    val id: String,
    @SerializedName("address") val address: String?,
    @SerializedName("latitude") private val latitude: Double?,
    @SerializedName("longitude") private val longitude: Double?,
    val time: Long?,
    val isSelected: Boolean,
    val isCurrentLocation: Boolean
) : Parcelable {

    fun toLocationModel(): LocationModel{
        // The city is the text before the first comma, or the whole address when there is no
        // comma. For example, "Oslo, Norway" gives "Oslo".
        val city = if(address != null) address.substringBefore(",") else ""
        // The country is the trimmed text after the first comma. With no comma, the empty default
        // is used, so "Oslo" gives "".
        val country = if(address != null) address.substringAfter(",", "").trim().toString() else ""
        // The new model gets the current time as its key rather than this response's time field.
        return LocationModel(city,country,latitude.toString(),longitude.toString(),System.currentTimeMillis())
    }

    /**
     * Each nullable number is preceded by an int flag, where 0 means null and the number is
     * skipped. The booleans are stored as ints, and any nonzero value counts as true.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        if(source.readInt() == 0) null else source.readDouble(),
        if(source.readInt() == 0) null else source.readDouble(),
        if(source.readInt() == 0) null else source.readLong(),
        source.readInt() != 0,
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = Unit.run {
        writeParcel.writeString(id)
        writeParcel.writeString(address)

        // The flag is always written, even for null, so the reader stays aligned on the following
        // fields.
        if(latitude == null){
            writeParcel.writeInt(0)
        }else{
            writeParcel.writeInt(1)
            writeParcel.writeDouble(latitude)
        }

        if(longitude == null){
            writeParcel.writeInt(0)
        }else{
            writeParcel.writeInt(1)
            writeParcel.writeDouble(longitude)
        }

        if(time == null){
            writeParcel.writeInt(0)
        }else{
            writeParcel.writeInt(1)
            writeParcel.writeLong(time)
        }

        // Each boolean is written as 1 or 0 to match the nonzero check in the Parcel constructor.
        writeParcel.writeInt(if (isSelected) 1 else 0)
        writeParcel.writeInt(if(isCurrentLocation) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationModelUpdateResponse> = object : Parcelable.Creator<LocationModelUpdateResponse> {

            override fun createFromParcel(source: Parcel): LocationModelUpdateResponse {
                return LocationModelUpdateResponse(source)
            }

            override fun newArray(size: Int): Array<LocationModelUpdateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }


}
