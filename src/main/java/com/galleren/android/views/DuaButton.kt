/*
 * Button that takes its base look from ButtonStylePrimary and then applies one of six ButtonType
 * presets, chosen by the buttonType XML attribute or later through setButtonType. Each preset sets
 * a background and either a plain text color or a color state list. Every preset also sets the
 * same bold font, turns off all caps and clears the state list animator.
 */
package com.galleren.android.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.galleren.android.R

/**
 * The button is built on a context themed with ButtonStylePrimary over the caller's theme, so
 * theme lookups, including those in init, resolve there first.
 */
class DuaButton(context: Context, attrs: AttributeSet?): AppCompatButton(
    ContextThemeWrapper(context, R.style.ButtonStylePrimary),
    attrs
) {
    init {
        val styledAttributes = this.context.obtainStyledAttributes(attrs, R.styleable.DuaButton)
        // The value picks an entry by declaration position, so 0..5 are valid and any other value
        // throws at values()[type]; a missing attribute gives PRIMARY.
        val type = styledAttributes.getInt(R.styleable.DuaButton_buttonType, 0)

        setButtonType(ButtonType.values()[type])
        styledAttributes.recycle()

    }

    enum class ButtonType(val value: Int) {
        PRIMARY(0), SECONDARY(1), LINK(2), PRIMARY_WITH_STATE(4), SECONDARY_TYPE_TWO(5), CONTRAST(6)
    }

    fun setButtonType(buttonType: ButtonType) {
        var drawable: Drawable? = null
        // Every branch either sets a color or sets null; null sends the elvis below to the color
        // state list.
        var colorId: Int? = -1
        var colorS: ColorStateList? = null
        var allCaps: Boolean = false
        when (buttonType) {
            ButtonType.PRIMARY -> {
                drawable = ContextCompat.getDrawable(context, R.drawable.primary_button_shape)
                colorId = ContextCompat.getColor(context, R.color.white)
            }
            ButtonType.PRIMARY_WITH_STATE -> {
                drawable = ContextCompat.getDrawable(context, R.drawable.primary_with_state_button)
                colorS = resources.getColorStateList(R.color.button_text_color)
                colorId = null
            }
            ButtonType.SECONDARY -> {
                drawable = ContextCompat.getDrawable(context, R.drawable.secondary_button_shape)
                colorId = ContextCompat.getColor(context, R.color.colorPrimary)
            }
            ButtonType.SECONDARY_TYPE_TWO -> {
                drawable = ContextCompat.getDrawable(context, R.drawable.secondary_button_shape)
                colorId = ContextCompat.getColor(context, R.color.black)
            }
            ButtonType.CONTRAST -> {
                drawable = ContextCompat.getDrawable(context, R.drawable.contrast_button_shape)
                colorId = ContextCompat.getColor(context, R.color.black)
            }
            ButtonType.LINK -> {
                drawable = ContextCompat.getDrawable(context, R.drawable.link_button_background)
                colorId = ContextCompat.getColor(context, R.color.black)
                allCaps= false
            }
        }
        background = drawable
        // let returns Unit when colorId is set, so the state-list fallback only runs for null.
        colorId?.let {
            setTextColor(it)
        } ?: setTextColor(colorS)

        typeface =  ResourcesCompat.getFont(context, R.font.helvetica_neue_bold)
        isAllCaps = allCaps
        stateListAnimator = null
    }

}
