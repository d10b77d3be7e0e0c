/*
 * Holds thirteen counter configuration name strings that Gson fills from the JSON keys in
 * @SerializedName, and carries them between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor work as a pair: one writes the fields in declaration order and the other
 * reads them back in that same order, so they must change together.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CounterConfigurationNames(
    @SerializedName("interactionCounterConfigurationName")
    val interactionCounterCN: String,
    @SerializedName("instachatCounterConfigurationName")
    val instachatCounterCN: String,
    @SerializedName("boostCounterConfigurationName")
    val boostCounterCN: String,
    @SerializedName("undoCounterConfigurationName")
    val undoCounterCN: String,
    @SerializedName("unblurCounterConfigurationName")
    val unblurCounterCN: String,
    @SerializedName("flyCounterConfigurationName")
    val flyCounterCN: String,
    @SerializedName("nameChangeCounterConfigurationName")
    val nameChangeCounterCN: String,
    @SerializedName("communityCounterConfigurationName")
    val communityCN: String,
    @SerializedName("birthdayCounterConfigurationName")
    val birthdayCounterCN: String,
    @SerializedName("genderChangeCounterConfigurationName")
    val genderCounterCN: String,
    @SerializedName("superlikeCounterConfigurationName")
    val superlikeCounterCN: String,
    @SerializedName("rewardVideosCounterConfigurationName")
    val rewardVideosCounterCN: String,
    @SerializedName("rewardedAdUnblurCounterConfigurationName")
    val rewardedAdUnblurCounterCN: String
) : Parcelable {

    /**
     * Reads thirteen strings by position. Each !! throws NullPointerException if that slot reads
     * back null. Adding, removing or reordering a property means making the same edit here and in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes every property as a string, in the order the constructor reads them. The flags
     * argument is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interactionCounterCN)
        parcel.writeString(instachatCounterCN)
        parcel.writeString(boostCounterCN)
        parcel.writeString(undoCounterCN)
        parcel.writeString(unblurCounterCN)
        parcel.writeString(flyCounterCN)
        parcel.writeString(nameChangeCounterCN)
        parcel.writeString(communityCN)
        parcel.writeString(birthdayCounterCN)
        parcel.writeString(genderCounterCN)
        parcel.writeString(superlikeCounterCN)
        parcel.writeString(rewardVideosCounterCN)
        parcel.writeString(rewardedAdUnblurCounterCN)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR because Android's Parcelable machinery looks for a static field of that
     * name. createFromParcel hands the Parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<CounterConfigurationNames> {
        override fun createFromParcel(parcel: Parcel): CounterConfigurationNames {
            return CounterConfigurationNames(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<CounterConfigurationNames?> {
            return arrayOfNulls(size)
        }
    }
}
