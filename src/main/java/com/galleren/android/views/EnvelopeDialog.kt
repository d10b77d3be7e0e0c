/*
 * Shows an envelope animation in a dialog and, when the user taps "got it", closes the dialog and
 * sends invite-success analytics. The host activity must be HomeActivity or
 * ChangeLocationActivity. onAttach takes the view model factory from that host's component, and
 * homeViewModel is built lazily from it on the host as owner. newInstance stores the interaction
 * limit and event source in arguments, and onCreate reads them back. onCreateDialog inflates the
 * layout and waits for the first layout pass before running the letter-and-flap animation.
 */
package com.galleren.android.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.home.viewmodel.HomeViewModel
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import di.MultibindingComponent
import di.ChangeLocationComponentImpl
import unnamed.AnalyticsLogger
import unnamed.StringHelper

internal class EnvelopeDialog : DialogFragment() {

    private var eventSource: String? = null

    /**
     * The owner is the host activity, so this dialog shares the activity's HomeViewModel instance.
     * Any other host fails the cast. The factory lambda runs only on first access, after onAttach
     * has set viewModelFactory.
     */
    private val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = {
            if (activity is HomeActivity) {
                activity as HomeActivity
            } else {
                activity as ChangeLocationActivity
            }
        },
        factoryProducer = { viewModelFactory }
    )

    private lateinit var customLayout: View
    private var interactionLimit: String? = "+50"

    /**
     * Assigned in onAttach. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A HomeActivity host supplies its factory directly and returns early. Every other host is
        // cast to ChangeLocationActivity and builds its factory from that activity's component.
        if (requireActivity() is HomeActivity) {
            val homeComponent = (requireActivity() as HomeActivity).homeComponent
            viewModelFactory = (homeComponent as MultibindingComponent)
                .viewModelFactory
            return
        }

        viewModelFactory = ((requireActivity() as ChangeLocationActivity)
            .changeLocationComponent as ChangeLocationComponentImpl).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields null, so the "+50" default is replaced with null whenever arguments
        // exist without that key.
        if (arguments != null) {
            interactionLimit = arguments?.getString("interaction_limit")
            eventSource = arguments?.getString(EVENT_SOURCE)
        }

        // onCreate also runs when the fragment is recreated, so this count is logged again after a
        // configuration change.
        AnalyticsLogger.logEvent(TrackingEvent.SENT_INVITATION_LINK_COUNT.value, 1L,AnalyticsEvent.GOT_IT_BUTTONCLICK)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = layoutInflater
            // The root is null because AlertDialog provides its own container for the view.
            customLayout = inflater.inflate(R.layout.envelope_dialog_layout, null)
            builder.setView(customLayout)

            // Add action buttons
            customLayout.findViewById<Button>(R.id.btnGotIt)
                .setOnClickListener {
                    dismissAllowingStateLoss()
                    sendSuccessfullyInvitedAFriendsEvent()
                }

            val viewInvitationsEnvelope = customLayout.findViewById<ImageView>(R.id.viewInvitationsEnvelope)
            val viewInvitationsEnvelopeFlap = customLayout.findViewById<ImageView>(R.id.viewInvitationsEnvelopeFlap)
            val invitationSentLetter = customLayout.findViewById<ImageView>(R.id.invitationSentLetter)

            // Positions and measured sizes are zero until layout, so the animation waits for the
            // first global layout. Removing the listener immediately stops it from restarting on
            // later layout passes.
            viewInvitationsEnvelope.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewInvitationsEnvelope.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // Move the letter onto the envelope, then fold the flap over it
                        viewInvitationsEnvelopeFlap.pivotY = viewInvitationsEnvelopeFlap.measuredHeight.toFloat()
                        // Together with pivotY above, this hinges the flap at the middle of its
                        // bottom edge, so the rotation folds it down like a lid.
                        viewInvitationsEnvelopeFlap.pivotX = viewInvitationsEnvelopeFlap.measuredWidth.div(2).toFloat()
                        // The end translation is the envelope's y minus the letter's y. For
                        // example, a letter at y=400 and an envelope at y=250 gives -150, which
                        // lifts the letter by 150px.
                        val moveLetterAnimator = ObjectAnimator.ofFloat(invitationSentLetter, View.TRANSLATION_Y, -invitationSentLetter.y + viewInvitationsEnvelope.y)
                        // With the 300ms move and the 400ms fold played in sequence, the full
                        // animation ends about 1200ms after it starts.
                        moveLetterAnimator.startDelay = 500
                        moveLetterAnimator.duration = 300

                        moveLetterAnimator.addListener(object: Animator.AnimatorListener {
                            override fun onAnimationRepeat(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                // Once the letter is in place, the flap's elevation drops to 0
                                // before it folds, which changes how it stacks against its
                                // siblings.
                                viewInvitationsEnvelopeFlap.elevation = 0F
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationStart(animator: Animator) {
                            }

                        })


                        // Rotates the flap from 0 to -180 degrees around the X axis, flipping it
                        // over its bottom hinge.
                        val closeFlapAnimator = ObjectAnimator.ofFloat(viewInvitationsEnvelopeFlap, View.ROTATION_X, 0F, -180F)
                        closeFlapAnimator.duration = 400

                        with(AnimatorSet()) {
                            playSequentially(moveLetterAnimator, closeFlapAnimator)
                            start()
                        }
                    }
                }
            )

            val dialog = builder.create()
            // A transparent window background leaves only the custom layout's own drawing visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            return dialog
        }
        // Reached only when the fragment has no activity.
        throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Sends one CleverTap event with premium type, billing availability and source, where source
     * may be null, then sends the billing flag again through StringHelper.
     */
    private fun sendSuccessfullyInvitedAFriendsEvent() {
        val clevertapData = mapOf(
            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value),
            ClevertapEventPropertyEnum.BILLING_AVAILABLE.propertyName to DuaApplication.getInstance().canShowBuyImpressions(),
            ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
        )

        ClevertapEvents.pushEvent(ClevertapEventEnum.SUCCESSFULLY_INVITED_A_FRIEND, clevertapData)

        StringHelper.sendEvent(
            TrackingEvent.BILLING_AVAILABLE.value,
            DuaApplication.getInstance().canShowBuyImpressions().toString(),
            AnalyticsEvent.SUCCESSFULLY_INVITED_A_FRIEND
        )

        val currentUser = homeViewModel.currentUser.value
    }

    companion object {
        const val EVENT_SOURCE = "event_source"

        // The "got it" click: closes the dialog, then logs the invitation.
        @JvmStatic
        fun onDismissClick(dialog: EnvelopeDialog, view: View?) {
            dialog.dismissAllowingStateLoss()
            dialog.sendSuccessfullyInvitedAFriendsEvent()
        }
        /**
         * Values go into the arguments Bundle because the framework recreates fragments through
         * the no-argument constructor, and only the arguments are restored.
         */
        fun newInstance(interactionLimit: String, eventSource: String?): EnvelopeDialog {
            val args = Bundle()
            args.putString("interaction_limit", interactionLimit)
            args.putString(EVENT_SOURCE, eventSource)

            return EnvelopeDialog().apply {
                arguments = args
            }
        }
    }
}
