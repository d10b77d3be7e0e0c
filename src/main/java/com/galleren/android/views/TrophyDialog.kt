/*
 * Shows a reward-claim dialog in which twenty-four small images fly in loops along two curves
 * around a gift box, fading out and spinning as they go. onCreateDialog inflates the layout and
 * registers a ClaimAnimationLayoutListener on the gift box. Once the box has been laid out, that
 * listener turns the box bounds into one curve on each side and asks createAnimations for three
 * animators per image. It plays them together as one AnimatorSet stored in claimAnimatorSet, which
 * onDestroyView later stops. Analytics events are sent when the fragment is created and when the
 * claim button is tapped, and onDismiss tells the TrophyDialogListener once before clearing it.
 */
package com.galleren.android.views

import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import unnamed.AnalyticsLogger
import unnamed.LogHelper
import unnamed.ToastUtils

/**
 * The host context must implement TrophyDialogListener, because onAttach throws otherwise; all
 * view work starts in onCreateDialog and the animation work starts only after the first layout
 * pass.
 */
class TrophyDialog : DialogFragment() {
    /**
     * Receives onDismissed when the dialog closes. It is set from the host in onAttach or through
     * setListener, and onDismiss sets it back to null after the first notification.
     */
    internal var listener: TrophyDialogListener? = null
    /**
     * Root view inflated in onCreateDialog; the layout listener later hands it to
     * createAnimations, so reading it before onCreateDialog has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customLayout: View
    /**
     * Holds its default only until onCreate: when an arguments Bundle exists, the value is
     * replaced by getString, which yields null if the key is absent.
     */
    private var interactionLimit: String? = "+50"
    /**
     * Set that plays every image animator; it is null before the gift box's first layout and again
     * after onDestroyView, which detaches its listeners and cancels it.
     */
    private var claimAnimatorSet: AnimatorSet? = null

    /**
     * Callback for the host; onDismiss calls it at most once for each listener assigned.
     */
    interface TrophyDialogListener {
        fun onDismissed()
    }

    companion object {
        /**
         * Length in milliseconds of one pass along a curve; each fade and spin uses the same
         * length, so an image's motion, fade and turn finish together.
         */
        private const val ANIMATION_ONE_FULL_DURATION = 2400
        /**
         * Step between staggered starts on one side: the n-th image after the first gets n × 200
         * ms, so the last (n = 11) waits 2200 ms, still inside one 2400 ms pass.
         */
        private const val ANIMATION_DELAY = 200
    }

    /**
     * Binds the host context as the listener during attach, so any listener passed to setListener
     * before this point is overwritten here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The unchecked cast fails for a host that does not implement the interface, and the
            // rethrown exception aborts the attach.
            this.listener = context as TrophyDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ReportCardListener")
        }
    }

    /**
     * The fragment manager calls onCreate again whenever it recreates this fragment, so both
     * events below are logged on each creation and not once per dialog shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips the Bundle read when no arguments were set, and the default value
        // then stays in place.
        arguments?.let {
            interactionLimit = it.getString("interaction_limit");
        }
        // Logs a count of 1 under the claim-impressions tracking key, tagged with the
        // claim-impressions event.
        AnalyticsLogger.logEvent(
            TrackingEvent.CLAIM_IMPRESSIONS_COUNT.value,
            1L,
            AnalyticsEvent.CLAIM_IMPRESSIONS_BUTTONCLICK
        )
        // Logged on every creation together with the impression count, using the current premium
        // type as its property.
        sendYourFriendAcceptedTheInvitationEvent()
    }

    /**
     * A listener passed here before attach is replaced by onAttach; passing one after onDismiss
     * has cleared the field restores notification for a later dismiss.
     */
    fun setListener(trophyDialogListener: TrophyDialogListener) {
        listener = trophyDialogListener
    }

    /**
     * View sizes and positions are still zero when this method runs, so the animation setup waits
     * for the gift box's first layout pass.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity is null when the fragment has no host; the return inside let means control only
        // reaches the throw below in that case.
        activity?.let {
            val builder = AlertDialog.Builder(it)
            // Get the layout inflater
            val inflater = this.layoutInflater;

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            customLayout = inflater.inflate(R.layout.trophy_layout, null)
            // ok_button is the claim action. The diamond image fetched below as claimButtonImage
            // is a separate view that only supplies a width.
            val claimButton = customLayout.findViewById<Button>(R.id.ok_button)

            // The claim event is logged before the dialog closes. dismissAllowingStateLoss still
            // closes the dialog after the host has saved its state, where a plain dismiss would
            // throw.
            claimButton.setOnClickListener {
                sendClaimYourRewardEvent()
                dismissAllowingStateLoss()
            }
            // The gift box is the reference for both curves. The first diamond's width stands in
            // for the width of every animated image in the left-side offsets.
            val giftBox =
                customLayout.findViewById<AppCompatImageView>(R.id.gift_box)
            val claimButtonImage =
                customLayout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_1)

            // The global layout callback fires after measure and layout. The listener removes
            // itself on its first call, so the animations are built once for each dialog created
            // here.
            giftBox.viewTreeObserver.addOnGlobalLayoutListener(
                ClaimAnimationLayoutListener(
                    giftBox,
                    claimButtonImage,
                    this
                )
            )
            builder.setView(customLayout)
            // The view has to be set on the builder before create, so the dialog is built with the
            // inflated layout already in place.
            val alertDialog = builder.create()
            // A transparent window background hides the default dialog frame, so only the layout's
            // own drawing shows. The null check covers a dialog that has no window.
            val window = alertDialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            return alertDialog
        }
        // Reached only when the fragment is detached, because the let block above returns in every
        // other case.
        throw IllegalStateException("Activity cannot be null")
    }

    /**
     * The notification comes before super, and the field is cleared inside the same run block.
     * Inside run, listener refers to the fragment's property, because the interface has no member
     * with that name.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.run {
            onDismissed()
            listener = null
        }
        // Called last, so the host is told before the fragment's own dismiss handling runs.
        super.onDismiss(dialog)
    }

    /**
     * Listeners are removed before cancel because cancel reports onAnimationCancel and then
     * onAnimationEnd. Otherwise the restarting listener would start the set again on views that
     * are being torn down.
     */
    override fun onDestroyView() {
        claimAnimatorSet?.let {
            it.removeAllListeners()
            it.cancel()
        }
        // Dropping the reference stops the fragment from holding the cancelled set, and through it
        // the views that set animates.
        claimAnimatorSet = null
        super.onDestroyView()
    }

    /**
     * Builds three animators for each of the 24 images: motion along a curve, a fade from alpha 1
     * to 0, and one full turn. It returns all 72 to be played together. Twelve images follow
     * rightSidePath and turn from -360 to 0 degrees; twelve follow leftSidePath and turn from 360
     * to 0, so the two sides spin in opposite directions.
     */
    fun createAnimations(
        rightSidePath: Path,
        leftSidePath: Path,
        layout: View
    ): List<ObjectAnimator> {
        // All lookups are done on the layout passed in. The ids name ten diamonds, ten hearts and
        // four stars, and diamond_1 is fetched last although it leads the right side.
        val diamond2 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_2)
        val diamond3 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_3)
        val diamond4 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_4)
        val diamond5 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_5)
        val diamond6 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_6)
        val diamond7 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_7)
        val diamond8 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_8)
        val diamond9 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_9)
        val diamond10 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_10)
        val heart1 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_1)
        val heart2 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_2)
        val heart3 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_3)
        val heart4 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_4)
        val heart5 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_5)
        val heart6 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_6)
        val heart7 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_7)
        val heart8 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_8)
        val heart9 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_9)
        val heart10 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_heart_10)
        val star1 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_star_1)
        val star2 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_star_2)
        val star3 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_star_3)
        val star4 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_star_4)
        val diamond1 = layout.findViewById<AppCompatImageButton>(R.id.claim_button_diamond_1)

        // The first image on each side is built directly with ofFloat and no start offset, so it
        // leads its side. The two-property form with a Path writes the curve's x into View.X and
        // its y into View.Y.
        val diamond1Animator =
            ObjectAnimator.ofFloat(diamond1, View.X, View.Y, rightSidePath)
                .apply {
                    // Each pass of the motion, fade and spin takes the same 2400 ms.
                    duration = ANIMATION_ONE_FULL_DURATION.toLong()
                    // INFINITE with RESTART replays from the start value each pass, so the image
                    // jumps back to the start of the curve instead of reversing along it.
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
        // A fade from full to zero over the same pass makes the image vanish as it reaches the end
        // of the curve, which hides the jump back at restart.
        val alphaAnimator2 =
            ObjectAnimator.ofFloat(diamond1, "alpha", 1.0f, 0f)
                .apply {
                    duration = ANIMATION_ONE_FULL_DURATION.toLong()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
        // One full turn per pass means the restart jump from 0 back to -360 degrees is invisible,
        // since both angles draw the image the same way.
        val rotationAnimator2 =
            ObjectAnimator.ofFloat(diamond1, "rotation", -360f, 0f)
                .apply {
                    duration = ANIMATION_ONE_FULL_DURATION.toLong()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }

        // From here on the helpers receive the duration, a multiple of ANIMATION_DELAY and the
        // repeat count. Only repeatMode is set afterwards, and the result has to be an
        // ObjectAnimator to fit the returned list.
        val rightSideDismond2Animator = AnalyticsLogger.createPathAnimator(
            diamond2, View.X, View.Y, rightSidePath,
            ANIMATION_ONE_FULL_DURATION.toLong(),
            ANIMATION_DELAY.toLong(), ValueAnimator.INFINITE
        )
            .apply {
                // RESTART matches the first image, so every image on this side loops the same way.
                repeatMode = ValueAnimator.RESTART
            }
        // Uses the same 200 ms step as diamond2's motion, so its fade stays aligned with its
        // position on the curve.
        val alphaAnimator3 =
            ToastUtils.createAnimator(
                diamond2, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                ANIMATION_DELAY.toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    // Set here on the returned animator, as for every other fade.
                    repeatMode = ValueAnimator.RESTART
                }
        val rotationAnimator3 =
            ToastUtils.createAnimator(
                diamond2, "rotation", floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                ANIMATION_DELAY.toLong(), ValueAnimator.INFINITE
            ).apply {
                repeatMode = ValueAnimator.RESTART
            }

        // Second step on the right side: 2 × 200 = 400 ms.
        val rightSideDismond3Animator =
            AnalyticsLogger.createPathAnimator(
                diamond3, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (2 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    // ObjectAnimator.RESTART and ValueAnimator.RESTART are the same inherited
                    // constant, so both spellings in this method behave the same.
                    repeatMode = ObjectAnimator.RESTART
                }
        val alphaAnimator4 =
            ToastUtils.createAnimator(
                diamond3, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (2 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator4 =
            ToastUtils.createAnimator(
                diamond3, "rotation", floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (2 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Third step: 3 × 200 = 600 ms.
        val rightSideDismond4Animator = AnalyticsLogger.createPathAnimator(
            diamond4, View.X, View.Y, rightSidePath,
            ANIMATION_ONE_FULL_DURATION.toLong(),
            (3 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
        )
            .apply {
                repeatMode = ObjectAnimator.RESTART
            }
        val alphaAnimator5 =
            ToastUtils.createAnimator(
                diamond4,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (3 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator5 =
            ToastUtils.createAnimator(
                diamond4,
                "rotation",
                floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (3 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
        // Set outside an apply block, with the same effect as the apply blocks on the other
        // animators.
        rotationAnimator5.repeatMode = ObjectAnimator.RESTART

        // Fourth step: 4 × 200 = 800 ms.
        val rightSideDismond5Animator =
            AnalyticsLogger.createPathAnimator(
                diamond5, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (4 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART

                }
        val alphaAnimator6 =
            ToastUtils.createAnimator(
                diamond5,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (4 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator6 =
            ToastUtils.createAnimator(
                diamond5,
                "rotation",
                floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (4 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        // Fifth step: 5 × 200 = 1000 ms, which is about two fifths of a 2400 ms pass.
        val rightSideDismond6Animator =
            AnalyticsLogger.createPathAnimator(
                diamond6, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (5 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator7 =
            ToastUtils.createAnimator(
                diamond6,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (5 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator7 =
            ToastUtils.createAnimator(
                diamond6,
                "rotation",
                floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (5 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Sixth step: 6 × 200 = 1200 ms, which is half a pass, so diamond7 starts its motion as
        // diamond1 reaches its midpoint.
        val rightSideDismond7Animator =
            AnalyticsLogger.createPathAnimator(
                diamond7, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (6 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator8 =
            ToastUtils.createAnimator(
                diamond7,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (6 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator8 =
            ToastUtils.createAnimator(
                diamond7,
                "rotation",
                floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (6 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Seventh step: 7 × 200 = 1400 ms.
        val rightSideDismond8Animator =
            AnalyticsLogger.createPathAnimator(
                diamond8, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (7 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator9 =
            ToastUtils.createAnimator(
                diamond8,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (7 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
            .apply {
                repeatMode = ObjectAnimator.RESTART
            }
        val rotationAnimator9 =
            ToastUtils.createAnimator(
                diamond8,
                "rotation",
                floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (7 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        // Eighth step: 8 × 200 = 1600 ms.
        val rightSideDismond9Animator =
            AnalyticsLogger.createPathAnimator(
                diamond9, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (8 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator10 =
            ToastUtils.createAnimator(
                diamond9,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (8 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator10 =
            ToastUtils.createAnimator(
                diamond9,
                "rotation",
                floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (8 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Ninth step: 9 × 200 = 1800 ms for the last diamond.
        val rightSideDismond10Animator =
            AnalyticsLogger.createPathAnimator(
                diamond10, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (9 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator11 =
            ToastUtils.createAnimator(
                diamond10,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (9 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator11 =
            ToastUtils.createAnimator(
                diamond10,
                "rotation",
                floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (9 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // The right side goes on past the diamonds with heart1 and heart2 at 10 and 11 steps (2000
        // and 2200 ms), although the variables are named after diamonds.
        val rightSideDismond11Animator =
            AnalyticsLogger.createPathAnimator(
                heart1, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (10 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator12 =
            ToastUtils.createAnimator(
                heart1, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (10 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator12 =
            ToastUtils.createAnimator(
                heart1, "rotation", floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (10 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val rightSideDismond12Animator =
            AnalyticsLogger.createPathAnimator(
                heart2, View.X, View.Y, rightSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (11 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator13 =
            ToastUtils.createAnimator(
                heart2, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (11 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator13 =
            ToastUtils.createAnimator(
                heart2, "rotation", floatArrayOf(-360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (11 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // The left side begins its stagger again at zero: heart3 has no offset and heart4 through
        // star4 take 1 to 11 steps, so each side has twelve images spaced 200 ms apart.
        val leftSideDismond13Animator =
            ObjectAnimator.ofFloat(heart3, View.X, View.Y, leftSidePath)
                .apply {
                    duration = ANIMATION_ONE_FULL_DURATION.toLong()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
        val alphaAnimator14 =
            ObjectAnimator.ofFloat(heart3, "alpha", 1.0f, 0f)
                .apply {
                    duration = ANIMATION_ONE_FULL_DURATION.toLong()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
        // The left side turns from 360 to 0, against the right side's -360 to 0.
        val rotationAnimator14 =
            ObjectAnimator.ofFloat(heart3, "rotation", 360f, 0f)
                .apply {
                    duration = ANIMATION_ONE_FULL_DURATION.toLong()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }

        // First step on the left side: 200 ms, the same as diamond2 on the right.
        val leftSideDismond14Animator =
            AnalyticsLogger.createPathAnimator(
                heart4, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                ANIMATION_DELAY.toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator15 =
            ToastUtils.createAnimator(
                heart4, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                ANIMATION_DELAY.toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator15 =
            ToastUtils.createAnimator(
                heart4, "rotation", floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                ANIMATION_DELAY.toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        // Second left step: 400 ms.
        val leftSideDismond15Animator =
            AnalyticsLogger.createPathAnimator(
                heart5, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (2 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator16 =
            ToastUtils.createAnimator(
                heart5, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (2 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator16 =
            ToastUtils.createAnimator(
                heart5,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (2 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        // Third left step: 600 ms.
        val leftSideDismond16Animator =
            AnalyticsLogger.createPathAnimator(
                heart6, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (3 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator17 =
            ToastUtils.createAnimator(
                heart6, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (3 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator17 =
            ToastUtils.createAnimator(
                heart6,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (3 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        // Fourth left step: 800 ms.
        val leftSideDismond17Animator =
            AnalyticsLogger.createPathAnimator(
                heart7, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (4 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator18 =
            ToastUtils.createAnimator(
                heart7, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (4 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator18 =
            ToastUtils.createAnimator(
                heart7,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (4 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Fifth left step: 1000 ms.
        val leftSideDismond18Animator =
            AnalyticsLogger.createPathAnimator(
                heart8, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (5 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator19 =
            ToastUtils.createAnimator(
                heart8, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (5 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator19 =
            ToastUtils.createAnimator(
                heart8,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (5 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Sixth left step: 1200 ms.
        val leftSideDismond19Animator =
            AnalyticsLogger.createPathAnimator(
                heart9, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (6 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator20 =
            ToastUtils.createAnimator(
                heart9, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (6 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator20 =
            ToastUtils.createAnimator(
                heart9,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (6 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Seventh left step: 1400 ms, the last heart.
        val leftSideDismond20Animator =
            AnalyticsLogger.createPathAnimator(
                heart10, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (7 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator21 =
            ToastUtils.createAnimator(
                heart10, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (7 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator21 =
            ToastUtils.createAnimator(
                heart10,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (7 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // The stars finish the left side at 8 to 11 steps (1600 to 2200 ms).
        val leftSideDismond21Animator =
            AnalyticsLogger.createPathAnimator(
                star1, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (8 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator22 =
            ToastUtils.createAnimator(
                star1, "alpha", floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (8 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }
        val rotationAnimator22 =
            ToastUtils.createAnimator(
                star1,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (8 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Ninth left step: 1800 ms.
        val leftSideDismond22Animator =
            AnalyticsLogger.createPathAnimator(
                star2, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (9 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator23 =
            ToastUtils.createAnimator(
                star2,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (9 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val rotationAnimator23 =
            ToastUtils.createAnimator(
                star2,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (9 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Tenth left step: 2000 ms.
        val leftSideDismond23Animator =
            AnalyticsLogger.createPathAnimator(
                star3, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (10 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator24 =
            ToastUtils.createAnimator(
                star3,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (10 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val rotationAnimator24 =
            ToastUtils.createAnimator(
                star3,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (10 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // Last image: 11 × 200 = 2200 ms, which is 200 ms short of one full pass.
        val leftSideDismond24Animator =
            AnalyticsLogger.createPathAnimator(
                star4, View.X, View.Y, leftSidePath,
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (11 * ANIMATION_DELAY).toLong(), ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val alphaAnimator25 =
            ToastUtils.createAnimator(
                star4,
                "alpha",
                floatArrayOf(1.0f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (11 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        val rotationAnimator25 =
            ToastUtils.createAnimator(
                star4,
                "rotation",
                floatArrayOf(360f, 0f),
                ANIMATION_ONE_FULL_DURATION.toLong(),
                (11 * ANIMATION_DELAY).toLong(),
                ValueAnimator.INFINITE
            )
                .apply {
                    repeatMode = ObjectAnimator.RESTART
                }

        // The list is grouped by kind, not by image. The order has no effect on timing, because
        // onGlobalLayout hands the whole list to playTogether.
        return listOf(
            diamond1Animator,
            rightSideDismond2Animator,
            rightSideDismond3Animator,
            rightSideDismond4Animator,
            rightSideDismond5Animator,
            rightSideDismond6Animator,
            rightSideDismond7Animator,
            rightSideDismond8Animator,
            rightSideDismond9Animator,
            rightSideDismond10Animator,
            rightSideDismond11Animator,
            rightSideDismond12Animator,
            alphaAnimator2,
            alphaAnimator3,
            alphaAnimator4,
            alphaAnimator5,
            alphaAnimator6,
            alphaAnimator7,
            alphaAnimator8,
            alphaAnimator9,
            alphaAnimator10,
            alphaAnimator11,
            alphaAnimator12,
            alphaAnimator13,
            leftSideDismond13Animator,
            leftSideDismond14Animator,
            leftSideDismond15Animator,
            leftSideDismond16Animator,
            leftSideDismond17Animator,
            leftSideDismond18Animator,
            leftSideDismond19Animator,
            leftSideDismond20Animator,
            leftSideDismond21Animator,
            leftSideDismond22Animator,
            leftSideDismond23Animator,
            leftSideDismond24Animator,
            alphaAnimator14,
            alphaAnimator15,
            alphaAnimator16,
            alphaAnimator17,
            alphaAnimator18,
            alphaAnimator20,
            alphaAnimator19,
            alphaAnimator21,
            alphaAnimator22,
            alphaAnimator23,
            alphaAnimator24,
            alphaAnimator25,
            rotationAnimator2,
            rotationAnimator3,
            rotationAnimator4,
            rotationAnimator5,
            rotationAnimator6,
            rotationAnimator7,
            rotationAnimator8,
            rotationAnimator9,
            rotationAnimator10,
            rotationAnimator11,
            rotationAnimator12,
            rotationAnimator13,
            rotationAnimator14,
            rotationAnimator15,
            rotationAnimator16,
            rotationAnimator17,
            rotationAnimator18,
            rotationAnimator19,
            rotationAnimator20,
            rotationAnimator21,
            rotationAnimator22,
            rotationAnimator23,
            rotationAnimator24,
            rotationAnimator25
        )
    }

    /**
     * Turns the gift box bounds into two cubic curves once layout is done, then builds and starts
     * the dialog's animation set. Being nested in the dialog class, it can write the dialog's
     * private claimAnimatorSet field.
     */
    class ClaimAnimationLayoutListener(
        private val view: AppCompatImageView,
        private val button: AppCompatImageButton,
        private val dialog: TrophyDialog
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        // Starts the whole set again once it has ended
        class RestartingAnimatorListener(
            private val set: AnimatorSet
        ) : Animator.AnimatorListener {
            /**
             * Cancel, repeat and start need no handling; only the end of the set triggers a
             * restart.
             */
            override fun onAnimationCancel(animator: Animator) {
            }

            /**
             * This listener stays until the dialog's view is destroyed, so until then it fires again
             * on every later end of the same set and restarts it each time.
             */
            override fun onAnimationEnd(animator: Animator) {
                // Calls start on the same set object again, so all of its children begin together
                // once more.
                set.start()
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        }

        /**
         * Runs on the UI thread after the layout pass, when the gift box and the first diamond
         * have real sizes and positions.
         */
        override fun onGlobalLayout() {
            // Removed first, so later layout passes do not build and start a second set on top of
            // the first.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this);
            // Both widths are read here, in pixels, because they are zero before layout.
            val viewWidth = view.width
            val buttonWidth = button.width;
            // Both paths run from the top of the view down to its bottom,
            // the left one shifted by the width of an animated button
            var x1 = view.right + viewWidth
            // Integer division truncates: a width of 201 gives 100 here and 50 for the quarter
            // below. Example with the box at left 100, top 200, right 300, bottom 400 and a 40 px
            // button: the right curve starts at (200, 200), passes controls (500, 0) and (400,
            // 400), and ends at (250, 400).
            val x1Right = viewWidth / 2
            // The first control point sits one box width above the top, so the curve first rises
            // before it falls.
            var y1 = view.top - viewWidth
            // The second control point is half a width right of the box, level with its bottom,
            // which rounds the descent.
            var x2 =
                view.right + x1Right
            val y2 =
                view.bottom

            // The curve ends a quarter width inside the right edge, on the box's bottom line.
            var x4 =
                view.right - viewWidth / 4
            val y4 =
                view.bottom
            // left, top, right and bottom are relative to the gift box's parent, and the animators
            // write these values directly into each image's X and Y.
            val rightSideTarget = Path()
            rightSideTarget.moveTo(
                (view.right - x1Right).toFloat(),
                view.top.toFloat()
            )
            // The single cubic segment is the whole path, so each 2400 ms pass covers it from
            // start to end once.
            rightSideTarget.cubicTo(
                x1.toFloat(),
                y1.toFloat(),
                x2.toFloat(),
                y2.toFloat(),
                x4.toFloat(),
                y4.toFloat()
            )

            // Mirror of the right curve with the button width taken off every x. In the same
            // example the controls become (-140, 0) and (-40, 400), the start (160, 200) and the
            // end (110, 400).
            x1 = view.left - viewWidth - buttonWidth
            y1 = view.top - viewWidth
            x2 =
                view.left - x1Right - buttonWidth
            // y3 equals view.bottom, like y2 and y4, so both curves end on the same line.
            val y3 = view.bottom

            // A quarter width inside the left edge, moved left by the button width.
            x4 =
                view.left + viewWidth / 4 - buttonWidth
            val leftSideTarget = Path()
            leftSideTarget.moveTo(
                (view.left + x1Right - buttonWidth).toFloat(),
                view.top.toFloat()
            )
            // The end point reuses y4 from the right curve, which is also the box's bottom.
            leftSideTarget.cubicTo(
                x1.toFloat(),
                y1.toFloat(),
                x2.toFloat(),
                y3.toFloat(),
                x4.toFloat(),
                y4.toFloat()
            )
            // This runs on a layout pass that follows onCreateDialog, so customLayout has already
            // been assigned.
            val animators = dialog.createAnimations(
                rightSideTarget,
                leftSideTarget,
                dialog.customLayout
            )
            val set = AnimatorSet();
            // playTogether starts every child at once, so any offsets come only from the values
            // set on each animator in createAnimations.
            set.playTogether(animators)
            set.start()
            // Attached after start; it only reacts to onAnimationEnd, so this order changes
            // nothing for the first run.
            set.addListener(RestartingAnimatorListener(set))
            // Stored on the dialog so onDestroyView can detach this listener and cancel the set.
            dialog.claimAnimatorSet = set
        }
    }

    /**
     * Runs on each tap of the claim button, before the dialog is dismissed.
     */
    private fun sendClaimYourRewardEvent() {
        // Reads the current userLiveData value at call time and turns it into a premium type,
        // which is sent with the event below.
        val premiumType = ClevertapEvents.resolvePremiumType(DuaApplication.getInstance().userRepository.userLiveData.value)
        logEnumEvent(AnalyticsEvent.CLAIM_YOUR_REWARD)
        // Pushes the claim event with the premium type under the premium-type property name, next
        // to the enum event logged above.
        LogHelper.pushEvent(
            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
            premiumType,
            ClevertapEventEnum.CLAIM_YOUR_REWARD
        )
    }

    /**
     * Called from onCreate, so it runs each time the fragment is created, including recreation.
     */
    private fun sendYourFriendAcceptedTheInvitationEvent() {
        // Uses the user value current when onCreate runs, which can differ from the one read later
        // on a claim tap.
        val premiumType = ClevertapEvents.resolvePremiumType(DuaApplication.getInstance().userRepository.userLiveData.value)
        logEnumEvent(AnalyticsEvent.YOUR_FRIEND_ACCEPTED_THE_INVITATION)
        // Same shape as the claim push, with the friend-accepted event and the same premium-type
        // property.
        LogHelper.pushEvent(
            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
            premiumType,
            ClevertapEventEnum.YOUR_FRIEND_ACCEPTED_THE_INVITATION
        )
    }
}
