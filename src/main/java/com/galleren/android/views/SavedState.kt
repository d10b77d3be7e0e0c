/*
 * Carries a RoundedProgressBar's progress and max through state saving, stacked on the view's base
 * state. The parcel constructor must read the two floats after the base state and in the same
 * order writeToParcel writes them. CREATOR is the static entry point Android uses to rebuild it.
 */
package com.galleren.android.views

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var progress: Float = 0.0f
    var max: Float = 0.0f

    /**
     * Used when saving; the caller fills progress and max after construction.
     */
    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(progress)
        out.writeFloat(max)
    }

    constructor(parcel: Parcel) : super(parcel) {
        progress = parcel.readFloat()
        max = parcel.readFloat()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> =
            object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
