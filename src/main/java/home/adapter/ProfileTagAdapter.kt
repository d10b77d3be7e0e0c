/*
 * This RecyclerView adapter shows tags in two phases. Until its RecyclerView has laid out once, it
 * reports no items. Once the width is known, it sets sizeTracker.density, marks itself measured
 * and reloads. While the tracker's count differs from its limit, each bound item is collapsed to
 * 1px height, and a TagLayoutListener on the item view gets the tracker and the tag. When the
 * count matches, items are bound at full width with the same theme and icon styling.
 */
package home.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.util2.TagLayoutListener
import app.util2.TagLayoutState
import app.util2.dpToPxForView
import com.galleren.android.base.models.TagModel
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoFragment.AdditionalInfoType
import com.galleren.android.R
import java.util.Locale
import kotlin.properties.ObservableProperty

class ProfileTagAdapter(
    var tags: List<TagModel>,
    val darkTheme: Boolean
) : RecyclerView.Adapter<ProfileTagAdapter.TagViewHolder>() {

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The tracker's limit comes from tags.size at construction, and assigning a new list to tags
     * later does not change it.
     */
    val sizeTracker = TagLayoutState(this, tags.size)
    var recyclerView: RecyclerView? = null

    inner class MeasuringDoneProperty(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue)

    var measuringDone: Boolean by MeasuringDoneProperty(false)

    override fun getItemCount(): Int {
        /**
         * Reporting zero until measured keeps the list from binding any item before its width is
         * known.
         */
        return if (measured) tags.size else 0
    }

    private var measured = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Hide the list while the tags are being measured
        recyclerView.visibility = View.INVISIBLE
        // A global layout listener runs after the RecyclerView has a real width, which the density
        // calculation needs.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            MeasureLayoutListener(
                recyclerView,
                this
            )
        )

        // The view is kept so that onBindViewHolder can pass it to each TagLayoutListener.
        this.recyclerView = recyclerView
    }

    internal class MeasureLayoutListener(
        private val recyclerView: RecyclerView,
        private val adapter: ProfileTagAdapter
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        @SuppressLint("NotifyDataSetChanged")
        override fun onGlobalLayout() {
            // Removed at once, so the density is set a single time.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            @Suppress("MagicNumber")
            adapter.sizeTracker.density = (recyclerView.width / 52).toFloat()
            adapter.measured = true
            // A full refresh is needed because the item count jumps from zero to tags.size.
            adapter.notifyDataSetChanged()

        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, pos: Int) {
        val tag = tags[pos]
        // limit comes from the tag count at construction. Measuring lasts until each tag has
        // reported.
        val isMeasuring = sizeTracker.count != sizeTracker.limit

        val selectedBg = if (darkTheme) R.drawable.tag_not_common_home_solid else R.drawable.tag_not_common_solid
        val selectedIconTint = if (darkTheme) R.color.accent_light else R.color.accent
        val selectedTitleTint = if (darkTheme) R.color.accent_light else R.color.accent
        val selectedTitleFont = if (darkTheme) R.font.title_font_dark else R.font.title_font_light

        val container = holder.itemView.findViewById<ViewGroup>(R.id.item_tag_container)
        val titleView = container.findViewById<TextView>(R.id.title)
        val iconView = container.findViewById<ImageView>(R.id.icon)

        // Only the first character is uppercased, so "music" becomes "Music". An empty title is
        // left unchanged.
        val capitalizedTitle = tag.title.replaceFirstChar {
            it.toString().uppercase(Locale.ROOT)
        }

        //format text
        titleView.text = capitalizedTitle
        //colors
        iconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(container.context, selectedIconTint))
        titleView.setTextColor(ContextCompat.getColor(container.context, selectedTitleTint))
        titleView.typeface = ResourcesCompat.getFont(
            titleView.context,
            selectedTitleFont
        )
        //background
        container.background = ContextCompat.getDrawable(container.context, selectedBg)

        //icon
        val iconRes: Int? = when (tag.tagTypeId) {
            AdditionalInfoType.CHILDREN.typeId -> R.drawable.ic_childrens
            AdditionalInfoType.LOOKING_FOR.typeId -> R.drawable.ic_search
            AdditionalInfoType.PETS.typeId -> R.drawable.ic_pets
            AdditionalInfoType.SMOKE.typeId -> R.drawable.ic_cigarette
            AdditionalInfoType.RELIGION.typeId -> R.drawable.ic_religion
            -2 -> R.drawable.ic_zodiac
            else -> null
        }

        // Both branches set the visibility, image and all four paddings, so a recycled view never
        // keeps the icon or spacing of a tag of the other kind. With an icon the left padding is
        // 6dp instead of 12dp and the vertical padding is 4dp instead of 7dp.
        if (iconRes != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
            container.updatePadding(
                left = 6f.dpToPxForView(container),
                top = 4f.dpToPxForView(container),
                right = 12f.dpToPxForView(container),
                bottom = 4f.dpToPxForView(container)
            )
        } else {
            iconView.visibility = View.GONE
            iconView.setImageDrawable(null)
            container.updatePadding(
                left = 12f.dpToPxForView(container),
                top = 7f.dpToPxForView(container),
                right = 12f.dpToPxForView(container),
                bottom = 7f.dpToPxForView(container)
            )
        }

        container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Width is forced to MATCH_PARENT only after measuring is over. During measuring the item
        // keeps the width its layout params already have.
        if (!isMeasuring) {
            container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // While measuring, collapse the item and measure it once it is laid out
        if (isMeasuring) {
            val itemAnimator = if (darkTheme) recyclerView else null

            val safeView = holder.itemView
            // A 1px height keeps the item in the layout pass so it still triggers its layout
            // listener while hardly taking any space.
            safeView.layoutParams.height = 1

            // One listener is added per bind while measuring, so a view bound again in that phase
            // gets another listener.
            val tagMeasureListener = TagLayoutListener(safeView, itemAnimator, sizeTracker, tag)
            safeView.viewTreeObserver.addOnGlobalLayoutListener(tagMeasureListener)
        }
    }

    /**
     * Inflating with attachToRoot false leaves adding the view to the RecyclerView, while the
     * parent still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TagViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false)
        )

}
