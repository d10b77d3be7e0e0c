/*
 * Binds a LocationSearchItem to a row with a title, a subtitle and a clickable container, and
 * reports clicks to a LocationHandler as a LocationModel. setVariable, setHandler and
 * invalidateAll set bits in dirtyFlags under a lock and request a rebind. executeBindings consumes
 * those bits, writing the texts when the location changed or everything was invalidated, and
 * attaching clickListener only on a full invalidate.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.chat.ui.ClickListener
import com.galleren.android.R
import com.galleren.android.change_location.models.LocationModel
import location.LocationSearchItem
import location.ui.LocationHandler

class LocationItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    rootView: View,
    bindings: Array<Any?>
) : ProfileSummaryBinding(
    bindingComponent,
    rootView,
    bindings[2] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[1] as TextView,
    bindings[4] as View
), ClickListener.ClickHandler {
    /**
     * The handler is read at click time, so a null handler drops the click. The location is
     * dereferenced with !! and must already be set. viewId is ignored, and the model is stamped
     * with the current time in milliseconds.
     */
    override fun onClick(viewId: Int) {
        val location = this.location
        val handler = this.handler ?: return
        handler.onClick(
            LocationModel(
                location!!.city,
                location.country,
                location.latitude,
                location.longitude,
                System.currentTimeMillis()
            )
        )
    }

    /**
     * Id 29 sets the location and bit 1, and id 6 goes through setHandler, which sets bit 2.
     * Unknown ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            29 -> {
                this.location = value as LocationSearchItem?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1
                }
                notifyPropertyChanged(29)
                super.requestRebind()
            }
            6 -> {
                setHandler(value as LocationHandler?)
            }
            else -> return false
        }
        return true
    }

    /**
     * Bit 1 is the location, bit 2 the handler and bit 4 a full invalidate. The initial all-ones
     * value becomes 4 when init calls invalidateAll.
     */
    var dirtyFlags: Long = -0x1

    fun setHandler(handler: LocationHandler?) {
        this.handler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    val clickListener: ClickListener

    constructor(rootView: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, sViewsWithIds)
    )

    init {
        this.title.setTag(null)
        this.container.setTag(null)
        this.subtitle.setTag(null)
        setRootTag(rootView)
        // listeners
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    public override fun onFieldChange(
        localFieldId: Int,
        variable: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val location = this.location
        var titleText: String? = null
        var subtitleStringLocationCityLocationCountry: String? = null
        // Mask 5 covers bits 1 and 4, so a handler-only change (flags 2) leaves the texts
        // untouched. City Paris and country France give the subtitle "Paris, France". A null
        // location gives a null title, and the nullable concatenation gives "null, null".
        if ((dirtyFlags and 5L) != 0L) {
            var titleLocationFullLocation: String? = null
            var titleLocationCountry: String? = null
            var titleLocationCity: String? = null
            if (location != null) {
                titleLocationCountry = location.country
                titleLocationFullLocation = location.fullLocation
                titleLocationCity = location.city
            }
            subtitleStringLocationCityLocationCountry =
                titleLocationCity + (", ") + titleLocationCountry
            titleText = titleLocationFullLocation
        }
        if ((dirtyFlags and 5L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleStringLocationCityLocationCountry)
            TextViewBindingAdapter.setText(this.title, titleText)
        }
        // Only invalidateAll sets bit 4, so the listener is attached on the first binding and not
        // again on later location updates.
        if ((dirtyFlags and 4L) != 0L) {
            this.container.setOnClickListener(clickListener)
        }
    }

    companion object {
        /**
         * mapBindings uses these ids to put the icon at index 3 and the text container at index 4
         * of the bindings array. Index 4 is passed to the superclass constructor.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.icon, 3)
            sViewsWithIds.put(R.id.textContainer, 4)
        }
    }
}
