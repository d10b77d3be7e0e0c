/*
 * Shows a dialog for the single conversation passed in the fragment arguments. It displays the
 * person's name, a blurred thumbnail, a badge chosen from the `badge2` status, a shortened last
 * message, and a circular progress showing how much of a three-day window since the last message
 * remains. `onAttach` takes the view model factory from the hosting `HomeActivity`, and the
 * activity-scoped view model is only read later, in `onCreateView`. The conversation is published
 * as `selectedConversation` while the view exists and cleared in `onDestroyView`, which also stops
 * any running badge animation.
 */
package com.galleren.android.chat.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.CircularProgressLayoutBinding
import app.chat.viewmodel.InstaChatViewModel
import app.log.Logs
import app.util2.BindingAdapters
import app.util2.applyAppLocale
import app.util2.dpToPxWithContext
import app.util2.setMargins
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.home.HomeActivity
import com.galleren.android.settings.fragments.Badge2Status
import di.MultibindingComponent
import kotlin.math.min

class RevealHerPopUp : DialogFragment() {
    /**
     * Holds the view binding only between `onCreateView` and `onDestroyView`, so the fragment
     * keeps no views while it has no view of its own.
     */
    private var binding: CircularProgressLayoutBinding? = null
    /**
     * This is assigned only when the arguments hold a `ConversationModel` under "INSTACHAT_MODEL".
     * Without one, the first read in `onCreateView` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var instachatModel: ConversationModel
    /**
     * This is created only by the PROCESSING branch. It is kept in a field so `onDestroyView` can
     * cancel an animation that would otherwise keep repeating on a discarded view.
     */
    private var badgeAnimator: ObjectAnimator? = null

    /**
     * Because the owner is the activity, this fragment shares one view model instance with the
     * activity. The factory lambda runs on first access, so `viewModelFactory` must be assigned
     * before `viewModel` is first read.
     */
    private val viewModel: InstaChatViewModel by viewModels(ownerProducer = { activity as HomeActivity }) { viewModelFactory }

    /**
     * This is assigned in `onAttach`, which runs before `onCreateView` first reads `viewModel`.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // The casts here throw if the host is not a `HomeActivity` or its component is not a
        // `MultibindingComponent`.
        val activity: HomeActivity = requireActivity() as HomeActivity
        viewModelFactory = (activity.homeComponent as MultibindingComponent).viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in `onCreate` so the no-title style and theme are in place before the dialog
        // itself is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme2)
        // Get the arguments
        arguments?.getParcelable<ConversationModel>("INSTACHAT_MODEL")?.let { model ->
            instachatModel = model
        }
    }

    /**
     * Builds the dialog content and binds every view from `instachatModel`. The binding is created
     * with a null parent because the dialog, not a container, hosts the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment using view binding
        binding = CircularProgressLayoutBinding.inflate(inflater, null, false).also { binding ->
            var title = instachatModel.name+" "+getString(R.string.text_liked_you)
            binding.title.text = title
            dialog?.window?.apply {
                setBackgroundDrawableResource(R.drawable.whitishbox_star_background)
                requestFeature(Window.FEATURE_NO_TITLE)
            }

            // Publishes the open conversation to the shared view model. `onDestroyView` resets it
            // to null, so it is non-null only while this view exists.
            viewModel.selectedConversation = instachatModel

            binding.ageView.text = instachatModel.name

            BindingAdapters.bindImageUrlCircle(binding.profileImage, instachatModel.bluredThumbnailUrl)

            val badge2Status = instachatModel.badge2

            // Show the badge that matches the badge2 status string
            when(badge2Status) {
                Badge2Status.APPROVED.status -> {
                    binding.badgeApproved.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.badgeApproved.context,
                            R.drawable.ic_badge_star_blue
                        )
                    )
                    binding.badgeApproved.visibility = View.VISIBLE
                    binding.badgeProcessing.visibility = View.INVISIBLE
                    binding.badgeApproved.alpha = 1f
                }
                // Both badge views are stacked and visible. The rotating yellow star shows in
                // `badgeProcessing` while the blue star in `badgeApproved` fades in and out over
                // it.
                Badge2Status.PROCESSING.status -> {
                    // Set the badge icon to the rotating yellow star
                    binding.badgeApproved.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.badgeApproved.context,
                            R.drawable.ic_badge_star_blue
                        )
                    )
                    binding.badgeProcessing.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.badgeProcessing.context,
                            R.drawable.ic_badge_star_yellow_rotating
                        )
                    )
                    binding.badgeApproved.visibility = View.VISIBLE
                    binding.badgeProcessing.visibility = View.VISIBLE
                    // Set alpha to 1.0 and animate alpha to 0.0, repeating indefinitely in reverse
                    binding.badgeApproved.alpha = 1f
                    // Fades from 1 to 0 over 800 ms and back again, so one full blink takes 1600
                    // ms. It repeats until cancelled.
                    badgeAnimator = ObjectAnimator.ofFloat(binding.badgeApproved, "alpha", 1f, 0f).apply {
                        duration = 800
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.REVERSE
                    }
                    badgeAnimator?.start()
                }
                Badge2Status.NOT_APPROVED.status -> {
                    binding.badgeApproved.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.badgeApproved.context,
                            R.drawable.ic_badge_star_orange_cyan
                        )
                    )
                    binding.badgeApproved.visibility = View.VISIBLE
                    binding.badgeProcessing.visibility = View.INVISIBLE
                    binding.badgeApproved.alpha = 1f
                    badgeAnimator?.cancel()
                }
                Badge2Status.NULL.status -> {
                    binding.badgeProcessing.visibility = View.INVISIBLE
                    binding.badgeApproved.alpha = 1f
                    badgeAnimator?.cancel()
                    // When there is no `badge2` status, `hasBadge1` picks between the two star
                    // drawables. The badge view stays visible in both cases.
                    if (instachatModel.hasBadge1) {
                        binding.badgeApproved.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.badgeApproved.context,
                                R.drawable.badge_star_new
                            )
                        )
                        binding.badgeApproved.visibility = View.VISIBLE
                    } else {
                        binding.badgeApproved.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.badgeApproved.context,
                                R.drawable.badge_star_null
                            )
                        )
                        binding.badgeApproved.visibility = View.VISIBLE
                        binding.badgeProcessing.visibility = View.INVISIBLE
                    }
                }
                else -> {
                    binding.badgeProcessing.visibility = View.INVISIBLE
                    binding.badgeApproved.alpha = 1f
                    badgeAnimator?.cancel()
                    if (instachatModel.hasBadge1) {
                        binding.badgeApproved.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.badgeApproved.context,
                                R.drawable.badge_star_new
                            )
                        )
                        binding.badgeApproved.visibility = View.VISIBLE
                    } else {
                        binding.badgeApproved.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.badgeApproved.context,
                                R.drawable.badge_star_null
                            )
                        )
                        binding.badgeApproved.visibility = View.VISIBLE
                        binding.badgeProcessing.visibility = View.INVISIBLE
                    }
                }
            }


            // Messages longer than 30 characters are cut and given an ellipsis; a 45-character
            // message becomes its first 30 characters plus "...", 33 characters in all. A message
            // of exactly 30 characters, or a null one, is shown as it is.
            var nameShow = instachatModel.lastMessageText
            if ((nameShow?.length ?: 0) > 30) {
                nameShow = nameShow?.let { it.substring(0, min(it.length, 30)) }
                nameShow += "..."
                binding.nameView.text = nameShow
            } else {
                binding.nameView.text = nameShow
            }

            // The callback passed to `ActionWriter` calls `dismiss()`. When that happens depends
            // on `ActionWriter`.
            binding.actionButton.setOnClickListener {
                requireActivity().startActivity(
                    ActionWriter(instachatModel).createIntentToActionActivity(requireActivity()) {
                        dismiss()
                    }
                )
            }

            // Set margins for the profile image
            binding.profileImage.setMargins(4f, 4f, 4f, 4f)

            // Calculate minutes left
            val minutesLeft = ((instachatModel.lastMessageTime
                    + 3L * 24 * 60 * 60 * 1000 - System.currentTimeMillis()) / (60 * 1000)
                    ).toFloat()
            // Calculate total expire time (3 days in minutes)
            val totalExpireTime = 3f * 24 * 60
            // Calculate percentage remaining
            val percentageRemaining = minutesLeft / totalExpireTime * 100

            // Only logs the computed value; the display uses it again below.
            val logger = Logs.broadcaster
            logger.setTag("InstaChatTag")
            logger.debug("Percentage remaining: $percentageRemaining%")


            // Gives this view the same action as `actionButton`.
            binding.yourHeartIsContagious.setOnClickListener {
                requireActivity().startActivity(
                    ActionWriter(instachatModel).createIntentToActionActivity(requireActivity()) {
                        dismiss()
                    }
                )
            }

            // `lastMessageTime` is in epoch milliseconds, and the deadline is 259,200,000 ms
            // later. The remaining time is truncated to whole minutes and divided by 4320. For a
            // message sent 36 hours ago, 2160 minutes are left, giving 50. The value is not
            // clamped here, so it goes negative after three days and above 100 for a future
            // timestamp.
            binding.progressLayout.setProgress(percentageRemaining)  // Use calculated progress

            // Set the shape to rounded
            binding.progressLayout.rounded = true

            // Set the progress color dynamically
            val progressColor: Int = ContextCompat.getColor(requireContext(), R.color.accent1c2)

            // The colors are resolved from resources here, on each view creation, using the
            // current context.
            binding.progressLayout.setProgressColor(progressColor)

            // Set the progress background color
            val progressBackgroundColor: Int = ContextCompat.getColor(requireContext(), R.color.whitewhitefont)
            binding.progressLayout.setProgressBackgroundColor(progressBackgroundColor)

            // Set the progress width dynamically
            val progressWidthDp = 3f
            // The 3 dp stroke width is converted to pixels for this device before it is passed to
            // the progress layout.
            val progressWidthPx = requireContext().dpToPxWithContext(progressWidthDp)
            binding.progressLayout.setProgressWidth(progressWidthPx)

        }
        // `binding` was assigned just above, so `!!` cannot fail here.
        return binding!!.root
    }

    /**
     * Clears the shared selection, stops and drops the badge animator, and releases the binding.
     * The fragment may outlive its view, so these must not stay attached to the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.selectedConversation = null
        badgeAnimator?.cancel()
        badgeAnimator = null
        binding = null
    }
}
