// Stand-in for the Giphy SDK (com.giphy.sdk:ui and its core/analytics models; the served core 1.0.2
// lacks what the app names, and ui is served by no registry):
// the picker's settings, passed to it in its arguments (a Parcelable, as in the SDK).
package com.giphy.sdk.ui

import android.os.Parcel
import android.os.Parcelable
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType

class GPHSettings(
    val gridType: GridType = GridType.waterfall,
    val theme: GPHTheme = GPHTheme.Automatic,
    val mediaTypeConfig: Array<GPHContentType> = arrayOf(GPHContentType.gif),
    val renditionType: RenditionType? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gridType.name)
        dest.writeString(theme.name)
        dest.writeStringArray(mediaTypeConfig.map { it.name }.toTypedArray())
        dest.writeString(renditionType?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GPHSettings> = object : Parcelable.Creator<GPHSettings> {
            override fun createFromParcel(source: Parcel): GPHSettings = GPHSettings(
                GridType.valueOf(source.readString()!!),
                GPHTheme.valueOf(source.readString()!!),
                source.createStringArray()!!.map { GPHContentType.valueOf(it) }.toTypedArray(),
                source.readString()?.let { RenditionType.valueOf(it) },
            )

            override fun newArray(size: Int): Array<GPHSettings?> = arrayOfNulls(size)
        }
    }
}
