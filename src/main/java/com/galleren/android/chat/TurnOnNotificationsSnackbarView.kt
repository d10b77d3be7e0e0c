/*
 * Defines the custom content view for a Material snackbar that asks the user to turn on
 * notifications. Construction inflates a layout into this view and caches its child views. When
 * the snackbar shows, animateContentIn pops the left image in by scaling it from zero to full size
 * with an overshoot. Hiding the snackbar runs no content animation.
 */
package com.galleren.android.chat

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galleren.android.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.ContentViewCallback

class TurnOnNotificationsSnackbarView : ConstraintLayout, ContentViewCallback, View.OnClickListener{

    lateinit var notif_title : TextView
    lateinit var notif_desc : TextView
    lateinit var imageLeft : AppCompatImageView
    lateinit var layRoot : ConstraintLayout
    lateinit var notifButton : MaterialButton

    /**
     * Passes 0 as defStyleAttr so that inflation from XML runs the same setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Using this view as the root attaches the layout's children here, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.layout_turn_on_notifications,this)
        // Lets children draw into the padding area, where the overshoot can briefly scale the
        // image past its normal size.
        this.clipToPadding = false

        notif_title = findViewById(R.id.notif_title)
        notif_desc = findViewById(R.id.notif_description)
        imageLeft = findViewById(R.id.notif_off)
        layRoot = findViewById(R.id.snack_constraint)
        notifButton = findViewById(R.id.notif_button)

    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }

    override fun animateContentIn(delay: Int, duration: Int) {

        val scaleX = ObjectAnimator.ofFloat(imageLeft, View.SCALE_X, 0.0f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(imageLeft, View.SCALE_Y, 0.0f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = OvershootInterpolator()
        // Uses a fixed 500 ms and starts at once, ignoring the delay and duration the snackbar
        // passes in.
        animatorSet.duration = 500
        animatorSet.playTogether(scaleX,scaleY)
        animatorSet.start()

    }

    override fun onClick(view: View?) {
        TODO("Not yet implemented")
    }


}
