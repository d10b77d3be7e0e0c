/*
 * Data-binding adapters that take values from layout expressions and apply them to views. Most of
 * them load images with Glide from a URL passed through toCdnUrl, often with a spinning
 * CircularProgressDrawable as the placeholder and an error drawable. The choice adapters join the
 * selected names into text or show a silver placeholder. The other adapters set typefaces, colors,
 * visibility, distance text and the look of a failed chat bubble. Every adapter reads only its
 * arguments and the view's context, so the order of calls does not matter.
 */
package app.util2

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.galleren.android.R
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType
import com.galleren.android.views.CostumBubbleLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.MultiTransformation
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.roundToInt

object BindingAdapters {
    /**
     * Spans annotated with the key "font" get the given color and the typeface named by the annotation's value.
     */
    @JvmStatic
    @BindingAdapter(value = ["addDifferentTypeface", "typefaceColor"], requireAll = true)
    fun bindTypefaceSpans(textView: TextView, addDifferentTypeface: Int?, typefaceColor: Int) {
        // A null id or text that getText does not return as a SpannedString fails the cast. The
        // catch then shows the plain string, or null when the id is null.
        try {
            (addDifferentTypeface?.let {
                textView.context.getText(it)
            } as SpannedString).apply {
                val spans = getSpans(0, this.length, Annotation::class.java)
                // Span positions are read from the original SpannedString, and the styling goes
                // onto this copy over the same ranges.
                val spannable = SpannableString(this)
                for (span in spans) {
                    // Annotations with any other key are left as they are and get no styling.
                    if (span.key == "font") {
                        // typefaceColor is a color resource id, and it is resolved again for each
                        // annotation.
                        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(textView.context, typefaceColor))
                        // Names that are not listed fall back to the normal weight, the same as
                        // "tt_norms_pro_normal".
                        val font = when (span.value) {
                            "tt_norms_pro_light" -> ResourcesCompat.getFont(textView.context, R.font.tt_norms_pro_light)
                            "tt_norms_pro_regular" -> ResourcesCompat.getFont(textView.context, R.font.tt_norms_pro_regular)
                            "tt_norms_pro_demibold" -> ResourcesCompat.getFont(textView.context, R.font.tt_norms_pro_demibold)
                            "tt_norms_pro_bold" -> ResourcesCompat.getFont(textView.context, R.font.tt_norms_pro_bold)
                            "tt_norms_pro_medium" -> ResourcesCompat.getFont(textView.context, R.font.tt_norms_pro_medium)
                            "tt_norms_pro_normal" -> ResourcesCompat.getFont(textView.context, R.font.tt_norms_pro_normal)
                            else -> ResourcesCompat.getFont(textView.context, R.font.tt_norms_pro_normal)
                        }
                        spannable.setSpan(colorSpan, getSpanStart(span), getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(
                            font?.let {
                                TypefaceSpan(it)
                            },
                            getSpanStart(span),
                            getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                textView.text = spannable
            }
        } catch (e: Exception) {
            textView.text = addDifferentTypeface?.let { textView.context.getString(it) }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bindAdditionalTextView"])
    fun bindAdditionalInfo(textView: TextView, value: List<AdditionalInfoChoicesModel>) {
        // With [A selected, B not, C selected] the view shows "A, C" in black. With nothing
        // selected it shows the shared placeholder string in silver.
        value.filter { it.isSelected }.apply {
            if (isNotEmpty()) {
                textView.text = this.joinToString(", ") { it.name }
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.black))
            } else {
                textView.text = textView.context.getString(R.string.common_choice_title)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.silver))
            }
        }
    }

    @BindingAdapter(value = ["bindEditProfileIcons"])
    @JvmStatic
    fun bindEditProfileIcons(imageView: ImageView) {
    }

    @BindingAdapter("bindGif")
    @JvmStatic
    fun bindGif(view: ImageView, url: String?) {
        // The width is the text between "width=" and "height", and the height is everything after
        // "height=". Both must parse as integers.
        val width = url?.let { it.substringAfter("width=").substringBefore("height").toInt() }
        val height = url?.let { it.substringAfter("height=").toInt() }

        // The spinner is started before the request so that it animates while the GIF loads.
        CircularProgressDrawable(view.context)
            .apply {
                this.strokeWidth = 5f
                this.centerRadius = 30f
                this.setColorSchemeColors(
                    ContextCompat.getColor(view.context, R.color.neutral_grey)
                )
                this.start()
            }
            .let { circularProgressDrawable ->
                RequestOptions()
                    .placeholder(circularProgressDrawable)
                    .apply {
                        // The size override is applied only when both dimensions were found. With
                        // a null URL neither is found.
                        width?.also { width ->
                            height?.also { height ->
                                this.override(width, height)
                            }
                        }
                    }
                    .let { requestOptions ->
                        Glide.with(view.context)
                            .load(url
                                ?.let { url ->
                                    url.substringBefore(" ").replace(".mp4", ".gif")
                                }
                            )
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .apply(requestOptions)
                            .into(view)
                    }
            }
    }

    /**
     * Loads a local drawable resource id through Glide instead of setting it directly.
     */
    @BindingAdapter(value = ["imageRes"])
    @JvmStatic
    fun bindImageRes(imageView: ImageView, image: Int) {
        com.bumptech.glide.Glide.with(imageView.context)
            .load(image)
            .into(imageView)
    }

    /**
     * Because requireAll is false, blurred is false when the layout leaves it unset.
     */
    @BindingAdapter(value = ["imageUrl", "blurred"], requireAll = false)
    @JvmStatic
    fun bindImageUrl(imageView: ImageView, imageUrl: String?, blurred: Boolean) {
        // A null URL starts no request, so the view keeps whatever it showed before.
        imageUrl
            ?.apply {
                RequestOptions()
                    .error(R.drawable.ic_broken_image)
                    .apply {
                        // Blur radius 5 is applied only when blurred is true.
                        // DiskCacheStrategy.RESOURCE below caches the decoded, transformed result.
                        if (blurred) transform(BlurTransformation(5))
                    }
                    .let { requestOptions ->
                        com.bumptech.glide.Glide.with(imageView.context)
                            .load(
                                this
                                    .toCdnUrl()
                            )
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .apply(requestOptions)
                            .into(imageView)
                    }
            }
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image. The
     * radius is dpToPxWithContext(5f) truncated to an Int.
     */
    @BindingAdapter(value = ["app:imageUrlCorner"])
    @JvmStatic
    fun bindImageUrlCorner(toolbarBgImageView: ImageView, imageUrl: String?) {
        imageUrl?.apply {
            RequestOptions()
                .error(R.drawable.ic_broken_image)
                .let { requestOptions ->
                    com.bumptech.glide.Glide.with(toolbarBgImageView.context)
                        .load(
                            this
                                .toCdnUrl()
                        )
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .apply(requestOptions)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(toolbarBgImageView.context.dpToPxWithContext(5f).toInt())
                        )
                        .into(toolbarBgImageView)
                }
        }
    }

    @BindingAdapter(value = ["bindMyInformationTextView"])
    @JvmStatic
    fun bindMyInformation(textView: TextView, value: List<MyInformationChoicesModel>) {
        // Uses the same rule as bindAdditionalInfo, applied to MyInformationChoicesModel items.
        value.filter { it.isSelected }.apply {
            if (isNotEmpty()) {
                textView.text = this.joinToString(", ") { it.name }

                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.black))
            } else {
                textView.text = textView.context.getString(R.string.common_choice_title)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.silver))
            }
        }
    }


    @BindingAdapter("myInformationTitle")
    @JvmStatic
    fun bindMyInformationTitle(textView: TextView, type: MyInformationSearchableType) {
        // The when is exhaustive over the enum, so adding a new MyInformationSearchableType
        // requires a title branch here.
        textView.text =
            when (type) {
                MyInformationSearchableType.ACTIVITIES -> textView.context.getString(R.string.activities_title)
                MyInformationSearchableType.HOMETOWN -> textView.context.getString(R.string.from_title)
                MyInformationSearchableType.LANGUAGES -> textView.context.getString(R.string.languages_title)
                MyInformationSearchableType.JOB_EDUCATION -> textView.context.getString(R.string.job_education_title)
                MyInformationSearchableType.DESCRIPTION -> textView.context.getString(R.string.common_description)
            }
    }

    @BindingAdapter("app:source")
    @JvmStatic
    fun bindSource(imageView: ImageView, reference: Boolean?) {
        if (reference == true) {
            imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.shape_circle_white)
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_info_icon))
        } else {
            imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.shape_circle_white)
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_info_icon))
        }
    }

    @BindingAdapter("bindVisibility")
    @JvmStatic
    fun bindVisibility(view: View, type: MyInformationSearchableType) {
        // INVISIBLE hides the description view but keeps its space in the layout.
        view.visibility = when (type) {
            MyInformationSearchableType.DESCRIPTION -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    /**
     * A non-empty address takes priority over the distance. Otherwise any distance below 2 shows
     * as 2; for example, 0.4 becomes 2. Larger values go through roundToOneDecimal and then
     * roundToInt.
     */
    @BindingAdapter(value = ["distance", "actualAddress"], requireAll = false)
    @JvmStatic
    fun bindDistance(textView: TextView, distance: Float?, actualAddress: String?) {
        actualAddress?.apply {
            if (actualAddress.isNotEmpty())
                textView.text = actualAddress
            else {
                // An empty address with a null distance leaves the text unchanged.
                distance?.also { distance ->
                    (if (distance < 2)
                        2
                    else distance.toDouble().roundToOneDecimal().roundToInt()).also { finalDistance ->
                        textView.text = textView.context.getString(R.string.distance, finalDistance)
                    }
                }
            }
        } ?: run {
            // The run branch is reached only when actualAddress is null, because apply returns its
            // non-null receiver. With both arguments null nothing is set.
            distance?.also { distance ->
                (if (distance < 2)
                    2
                else distance.toDouble().roundToOneDecimal().roundToInt()).also { finalDistance ->
                    textView.text = textView.context.getString(R.string.distance, finalDistance)
                }
            }
        }
    }

    /** The icon's state (0 for a plain chat, 2 for an instachat) picks the level of its level-list drawable. */
    @BindingAdapter("app:iconState")
    @JvmStatic
    fun bindIconState(view: ImageView, state: Int) {
        view.setImageLevel(state)
    }

    /**
     * Does the same as bindImageRes under a different attribute name.
     */
    @BindingAdapter("app:drawableFromInt")
    @JvmStatic
    fun bindDrawableFromInt(v: ImageView, icon: Int) {
        com.bumptech.glide.Glide.with(v.context)
            .load(icon)
            .into(v)
    }

    /**
     * Because requireAll is false, blurred defaults to false. The URL is never null inside the
     * also block.
     */
    @BindingAdapter(value = ["imageCircleUrl", "blurred"], requireAll = false)
    @JvmStatic
    fun bindImageCircleUrl(imageView: ImageView, url: String?, blurred: Boolean) {
        url?.also { imageUrl ->
            CircularProgressDrawable(imageView.context)
                .apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }
                .apply {
                    // Inside apply, this is the spinner, which is used as the placeholder. When
                    // blurred is true, the blur runs before CircleCrop, so the circle is cut from
                    // the blurred image.
                    RequestOptions()
                        .transform(
                            if (blurred) MultiTransformation(BlurTransformation(5), CircleCrop()) else MultiTransformation(CircleCrop())
                        )
                        .placeholder(this)
                        .error(R.drawable.ic_broken_image)
                        .let { requestOptions ->
                            com.bumptech.glide.Glide.with(imageView.context)
                                .load(
                                    imageUrl
                                        .toCdnUrl()
                                )
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .apply(requestOptions)
                                .into(imageView)
                        }
                }
        }
    }

    /**
     * override(250, 250) asks Glide for a 250 by 250 pixel result before the circle crop. This
     * keeps the decoded bitmap small whatever the view's size.
     */
    @BindingAdapter(value = ["app:imageUrlCircle"])
    @JvmStatic
    fun bindImageUrlCircle(view: ImageView, src: String?) {
        src?.apply {
            CircularProgressDrawable(view.context)
                .apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }
                .let { circularProgressDrawable ->
                    Glide.with(view.context)
                        .load(
                            this
                                .toCdnUrl()
                        )
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(250, 250)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .placeholder(circularProgressDrawable)
                                .error(R.drawable.ic_broken_image)
                        )
                        .into(view)
                }
        }
    }

    /**
     * Unlike bindImageUrlCircle, this shows no placeholder or error drawable, so a failed load
     * leaves the view as it was.
     */
    @BindingAdapter(value = ["app:imageUrlCircleCrop"])
    @JvmStatic
    fun bindImageUrlCircleCrop(view: ImageView, src: String?) {
        src?.also {
            Glide.with(view.context)
                .load(
                    src.toCdnUrl()
                )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(250, 250)
                .apply(
                    RequestOptions()
                        .circleCrop()
                )
                .into(view)
        }
    }

    /**
     * Uses the same spinner, circle crop and error drawable as bindImageUrlCircle but has no size
     * override, so Glide sizes the image to the view.
     */
    @BindingAdapter(value = ["app:imageUrlCircle"])
    @JvmStatic
    fun bindImageUrlCircleWithDrawable(toolbarBgImageView: ImageView, imageUrl: String?) {
        imageUrl?.apply {
            CircularProgressDrawable(toolbarBgImageView.context)
                .apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }
                .let { circularProgressDrawable ->
                    RequestOptions()
                        .circleCrop()
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.ic_broken_image)
                        .let { requestOptions ->
                            com.bumptech.glide.Glide.with(toolbarBgImageView.context)
                                .load(
                                    this
                                        .toCdnUrl()
                                )
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .apply(requestOptions)
                                .into(toolbarBgImageView)
                        }
                }
        }
    }

    /**
     * The URL is loaded as given, without toCdnUrl. The result is center-cropped and rounded with
     * dpToPxWithContext(12f) as the radius.
     */
    @BindingAdapter(value = ["app:instagramImage"])
    @JvmStatic
    fun bindInstagramImage(toolbarBgImageView: ImageView, imageUrl: String?) {
        imageUrl?.apply {
            CircularProgressDrawable(toolbarBgImageView.context)
                .apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }
                .let { circularProgressDrawable ->
                    RequestOptions()
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.ic_broken_image)
                        .let { requestOptions ->
                            com.bumptech.glide.Glide.with(toolbarBgImageView.context)
                                .load(this)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .apply(requestOptions)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(toolbarBgImageView.context.dpToPxWithContext(12f).toInt())
                                )
                                .into(toolbarBgImageView)
                        }
                }
        }
    }

    @BindingAdapter("itemSelected")
    @JvmStatic
    fun bindItemSelected(view: ImageView, itemSelected: Boolean) {
        // Shows the filled checkbox when itemSelected is true and the empty one otherwise.
        com.bumptech.glide.Glide.with(view.context)
            .load(
                when (itemSelected) {
                    true -> {
                        R.drawable.ic_checkbox
                    }
                    else -> {
                        R.drawable.check_box_empty
                    }
                }
            ).into(view)
    }

    @BindingAdapter("app:sendFailed")
    @JvmStatic
    fun bindSendFailed(view: CostumBubbleLayout, sendFailed: Boolean) {
        // Both branches set the message text to black. Only the tint and the alpha of the
        // background mark the failure.
        when (sendFailed) {
            true -> {
                // The bubble is tinted firebrick red at alpha 178 of 255, about 70% opaque.
                view.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.red_firebrick))
                view.background.alpha = 178
                view.findViewById<TextView>(R.id.tvMessage).setTextColor(Color.BLACK)
            }
            else -> {
                // Resetting alpha to 255 and clearing the tint undoes the failed state when a
                // recycled view is bound to a message that sent.
                view.background.alpha = 255
                view.backgroundTintList = null
                view.findViewById<TextView>(R.id.tvMessage).setTextColor(Color.BLACK)
            }
        }
    }

    @BindingAdapter("app:visibility")
    @JvmStatic
    fun bindVisibilityFlag(view: View, isVisible: Boolean) {
        // GONE removes the view from the layout, unlike the INVISIBLE used by bindVisibility.
        view.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    @BindingAdapter("app:typeface")
    @JvmStatic
    fun bindTypeface(view: TextView, tfs: Int?) {
        // 0 maps to normal, 1 to medium, 2 to demibold and 3 to bold. Null and any other value map
        // to regular.
        view.typeface =
            ResourcesCompat.getFont(view.context,
                when (tfs) {
                    0 -> R.font.tt_norms_pro_normal
                    1 -> R.font.tt_norms_pro_medium
                    2 -> R.font.tt_norms_pro_demibold
                    3 -> R.font.tt_norms_pro_bold
                    else -> R.font.tt_norms_pro_regular
                })
    }
}
