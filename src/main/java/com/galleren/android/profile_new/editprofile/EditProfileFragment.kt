/*
 * Builds the profile editing screen inside EditProfileActivity and keeps it up to date. It shares
 * one view model with the activity, and that view model supplies the user, Instagram media,
 * progress items and events. The observers registered in onCreateView turn these into view
 * changes. onAttach must run first, since it sets the factory that the lazily created view model
 * needs. Each current-user change calls the companion's bindBadgeStatus, which redraws both
 * badges, reorders the verification layout with ConstraintSets and owns a repeating fade that
 * onDestroyView cancels.
 */
package com.galleren.android.profile_new.editprofile

import analytics.ScreenTrackable.ScreenTracker
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.BaseFragment
import app.chat.ui2.ViewClickListener
import androidx.lifecycle.viewModelScope
import app.location2.DialogClickDispatcher
import app.login2.LoginDialog
import app.login2.OnPaymentTypeSelectedListener
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.profile_new.editprofile.profile_progress.ProfileProgressItem
import com.galleren.android.settings.fragments.Badge2Status
import app.binding.BaseItemBinding
import di.ProfileComponentImpl
import app.profile.editprofile.ConfirmDialogClickListener
import app.profile.editprofile.AccountModelObserver
import app.profile.editprofile.AdditionalInfoNavigationClickListener
import app.profile.editprofile.BackNavigationClickListener
import app.profile.editprofile.DialogButtonColorUpdater
import app.profile.editprofile.InstagramConnectionHandler
import app.profile.editprofile.InstagramImagesUpdater
import app.profile.editprofile.MyInformationNavigationClickListener
import app.profile.editprofile.NavigateOnClick
import editprofile.NegativeDialogClickListener
import app.profile.editprofile.NotSearchableNavigationClickListener
import app.profile.editprofile.ProfileNavigationClickListener
import app.profile.editprofile.ProgressItemsUpdater
import app.profile.editprofile.SearchableNavigationClickListener
import app.profile.editprofile.UserProgressUpdater
import app.profile.editprofile.VerifiedSettingsClickListener
import app.featured.SwitchClickListener
import app.home.callbacks.ScreenObserver2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import profile.editprofile.viewmodel.ConnectInstagramAction
import app.livedata.observeOnce
import app.location.callbacks.TaggedObserver
import app.log.Logs
import app.util2.applyAppLocale
import app.util2.dpToPxWithContext
import util.setCompoundIcons
import app.util2.setDebouncedClickListener
import profile.editprofile.viewmodel.ShareEditProfileViewModel
import java.util.Locale

class EditProfileFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView. Every binding!! in this class,
     * including those in the companion functions, assumes it runs within that span.
     */
    var binding: BaseItemBinding? = null
    /**
     * Holds the infinite fade started for the PROCESSING badge, so that a later bindBadgeStatus
     * call or onDestroyView can cancel it.
     */
    private var badgeFadeAnimator: ObjectAnimator? = null
    /**
     * Set in onAttach. It must be set before viewModel is first read, because the factory lambda
     * below reads it at that moment.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to EditProfileActivity through the owner lambda, so this fragment shares one instance
     * with anything else that uses the activity as owner. The cast throws if the host is another
     * activity.
     */
    val viewModel by viewModels<ShareEditProfileViewModel>({ activity as EditProfileActivity }) { viewModelFactory }

    override fun initialize() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()

        val activity = (requireActivity() as EditProfileActivity)
        // The cast to ProfileComponentImpl throws ClassCastException if the activity's component
        // is of another type. The factory it yields is the one viewModel is built with.
        viewModelFactory = (activity.getEditProfileComponent() as ProfileComponentImpl).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout observes LiveData through the view lifecycle owner, so its bound expressions
        // stop updating when the view is destroyed, even while the fragment itself lives on.
        binding = BaseItemBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@EditProfileFragment.viewModel
        }

        // Fills the progress text's glyphs with the pattern bitmap. With CLAMP on both axes, text
        // past the bitmap's edges takes the colors of its edge pixels.
        try {
            // Load the bitmap
            val bitmapOriginal = BitmapFactory.decodeResource(resources, R.drawable.pattern)

            // Create a BitmapShader with the loaded bitmap
            val shader =
                BitmapShader(bitmapOriginal, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            // Disable hardware-accelerated drawing
            binding!!.profileProgressText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            // Apply the shader to the Paint object of the TextView
            binding!!.profileProgressText.paint.shader = shader
        } catch (e: Exception) {
            // Any failure here is only printed. The text then keeps its normal paint, and the rest
            // of the view setup still runs.
            e.printStackTrace()
        }

        // Initialize View
        viewModel.readyEvent.observe(viewLifecycleOwner) { ready ->
            if (ready) {
                // The profile observer is registered only when readyEvent delivers true; a false
                // value changes nothing.
                viewModel.userRepository.observeUserProfile().observe(
                    viewLifecycleOwner,
                    EditProfileStateObserver(this)
                )
            }
        }

        // Runs on every change of the current user. Null values are skipped, so the badge,
        // hometown and zodiac views keep what they last showed.
        viewModel.currentUser.observe(viewLifecycleOwner) { currentUser ->
            if (currentUser == null) return@observe

            // Redraws both badges, rewires the verification layout and replaces the badge click
            // listeners on every user update.
            bindBadgeStatus(this, currentUser)

            // Community Source Nav
            binding!!.cardHometown.isVisible = viewModel.isCommunityAl

            // Zodiac Sign
            val zodiacSign = currentUser.zodiacSign
            // The sign is shown only when it is non-empty and hasPublicZodiacSign is exactly true;
            // a null flag counts as false. For example, "leo" with the flag true shows "Leo",
            // while the same sign with the flag null shows the secret text.
            if (!zodiacSign.isNullOrEmpty() && currentUser.hasPublicZodiacSign == true) {
                binding!!.cardZodiacAddTextview.apply {
                    // Locale.ROOT keeps the capitalisation independent of the device language, and
                    // only the first character changes.
                    this.text = zodiacSign.replaceFirstChar { it.uppercase(Locale.ROOT) }
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_grey1100
                        )
                    )
                }
                binding!!.cardZodiacIcon.isVisible = true
                binding!!.cardZodiacAddTextview.setCompoundIcons(null, null, 4f)
            } else {
                // A missing, empty or non-public sign lands here and shows the secret placeholder
                // in the highlight color, with the icon hidden.
                binding!!.cardZodiacAddTextview.apply {
                    text = requireContext().getString(R.string.secret)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.highlight
                        )
                    )
                }

                binding!!.cardZodiacIcon.isVisible = false
                binding!!.cardZodiacAddTextview.setCompoundIcons(null, null, 12f)
            }
        }

        // Click Listeners
        binding!!.cardZodiac setDebouncedClickListener NavigateOnClick(0)
        // Several cards share a listener class and differ only in the integer passed, as with
        // NavigateOnClick(0) on zodiac and NavigateOnClick(1) on smoking.
        binding!!.cardJob setDebouncedClickListener SearchableNavigationClickListener(0)
        binding!!.sysaNo setDebouncedClickListener MyInformationNavigationClickListener()
        binding!!.cardHometown setDebouncedClickListener BackNavigationClickListener(0)
        binding!!.cardLanguages setDebouncedClickListener ViewClickListener(1)
        binding!!.cardDescription setDebouncedClickListener NotSearchableNavigationClickListener()
        binding!!.cardLookingFor setDebouncedClickListener  AdditionalInfoNavigationClickListener()
        binding!!.cardSmoking setDebouncedClickListener NavigateOnClick(1)
        binding!!.cardPets setDebouncedClickListener ProfileNavigationClickListener(1)
        binding!!.cardReligion setDebouncedClickListener SearchableNavigationClickListener(1)
        binding!!.cardChildren setDebouncedClickListener ProfileNavigationClickListener(0)

        viewModel.percentageText.observe(viewLifecycleOwner) {
            // Appends a percent sign to the value, so 75 becomes "75%".
            binding!!.profileProgressText.text = "$it%"
        }

        viewModel.syncCompleteEvent.observe(viewLifecycleOwner) {
            // launchWhenResumed holds the scroll until the fragment is resumed, so an event that
            // arrives while paused is acted on after returning. Each event starts its own
            // coroutine.
            lifecycleScope.launchWhenResumed {
                ScrollAndClickCoroutine(binding!!.scrollView, this@EditProfileFragment).scrollAndClick()
            }
        }

        // Media, the Instagram connection state and refresh events are each handled by a separate
        // observer object that is given this fragment.
        viewModel.instagramMedia.observe(
            viewLifecycleOwner,
            InstagramImagesUpdater(this)
        )

        viewModel.currentUser.observe(
            viewLifecycleOwner,
            InstagramConnectionHandler(this)
        )

        viewModel.refreshRequestEvent.observe(
            viewLifecycleOwner,
            ScreenObserver2(this, 4)
        )

        // Load Instagram Media if connected
        if (viewModel.currentUser.value?.instagramStatus == "connected" && 
            (viewModel.instagramMedia.value.isNullOrEmpty())) {
            // This check runs once per view creation, with the values present at that moment. No
            // fetch is made here if currentUser has no value yet, if instagramStatus is not
            // exactly "connected", or if media is already loaded.
            viewModel.getInstagramMedia(false)
        }

        // Reports this fragment to the screen tracker once per view creation.
        ScreenTracker.trackScreen(this)

        // The same list instance is handed to the three observers below, so changes made through
        // one of them are seen by the others.
        val progressItes: ArrayList<ProfileProgressItem?> = ArrayList()

        viewModel.progressItems.observeOnce(viewLifecycleOwner, TaggedObserver(progressItes, 2))

        viewModel.currentUser.observe(
            viewLifecycleOwner,
            UserProgressUpdater(progressItes)
        )

        viewModel.editState.observe(
            viewLifecycleOwner,
            ProgressItemsUpdater(progressItes, this)
        )

        // binding is non-null here, since it was set at the top of this method.
        return binding!!.root
    }

    fun initListeners() { }

    fun initViews() { }

    fun initObservers() { }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fade repeats forever and targets badge2StatusIcon, so it is cancelled before the
        // view is released.
        badgeFadeAnimator?.cancel()
        badgeFadeAnimator = null
        // From here on binding is null. Observers tied to viewLifecycleOwner are dropped when the
        // view lifecycle is destroyed.
        binding = null
        (requireActivity() as EditProfileActivity).binding!!.backButton.setOnClickListener(null)
    }

    override fun onResume() {
        // The header text is set on every resume, so it is put back whenever this fragment becomes
        // the resumed one again.
        super.onResume()
        (requireActivity() as EditProfileActivity).setHeaderText(getString(R.string.edit_my_profile))
    }

    fun showInstagramReconnectDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.edit_profile_message)
        builder.setPositiveButton(R.string.verification_card_title, ConfirmDialogClickListener(this, 0))
        builder.setNegativeButton(
            com.galleren.android.R.string.cancel,
            NegativeDialogClickListener(this, 0)
        )
        val dialog = builder.create()
        // The show listener is attached before show(), so it runs once the dialog is on screen,
        // which is when AlertDialog can hand out its buttons.
        dialog.setOnShowListener(DialogButtonColorUpdater(dialog, this, 0))
        dialog.show()
    }

    // The reconnect dialog was confirmed: the code that the authorize page returns reconnects the
    // account.
    fun onDialogConfirmed() {
        // The string returned to the callback is passed straight to reconnectInstagram as the auth
        // code.
        LoginDialog(requireContext(), object : OnPaymentTypeSelectedListener {
            override fun onPaymentTypeSelected(sysId: String) = reconnectInstagram(sysId)
        }).show()
    }

    // Offers to take the connected Instagram account off the profile.
    fun showInstagramManageDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.helper_instagram_connected)
        builder.setPositiveButton(R.string.delete, DialogClickDispatcher(this, 1))
        // A null negative listener still dismisses the dialog, with no further action.
        builder.setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        dialog.setOnShowListener(DialogButtonColorUpdater(dialog, this, 0))
        dialog.show()
    }

    // Reconnects Instagram with the given auth code and logs every result
    fun reconnectInstagram(authCode: String) {
        // Collected in the fragment's lifecycleScope, so collection stops if the fragment is
        // destroyed. An exception in the flow is printed by catch and ends the collection instead
        // of crashing.
        lifecycleScope.launch {
            viewModel.reconnectInstagram(authCode)
                .catch { it.printStackTrace() }
                .collect { value ->
                    Logs.setTag("EditProfileTag")
                    // The tag is set before each debug line, so every result is logged under
                    // EditProfileTag.
                    Logs.debug(value.toString())
                }
        }
    }

    fun resetToken() {
        // Launched in the fragment's lifecycleScope, so the call is cancelled if the fragment is
        // destroyed while it is suspended.
        lifecycleScope.launch { viewModel.disconnectInstagram() }
    }

    companion object {

        /**
         * Static helper that takes the fragment explicitly. Its binding must be non-null, so it
         * may only run while the view exists, as it does from the currentUser observer.
         */
        fun bindBadgeStatus(fragment: EditProfileFragment, currentUser: UserModel) {
            val isBadge1Approved = currentUser.hasBadge1
            val badge2CodeRemote = currentUser.badge2
            // Matches the remote code against each status string; anything else, including null,
            // becomes NULL. For example, a code equal to Badge2Status.PROCESSING.status yields
            // PROCESSING and starts the fade below.
            val badge2Status = when (badge2CodeRemote) {
                Badge2Status.APPROVED.status -> Badge2Status.APPROVED
                Badge2Status.PROCESSING.status -> Badge2Status.PROCESSING
                Badge2Status.NOT_APPROVED.status -> Badge2Status.NOT_APPROVED
                else -> Badge2Status.NULL
            }

            // Stops the fade from an earlier call first, so repeated user updates never leave more
            // than one infinite animation running on the icon.
            fragment.badgeFadeAnimator?.cancel()
            fragment.badgeFadeAnimator = null

            // With no status, the container is removed from layout (isVisible false means GONE)
            // and the placeholder is shown. Otherwise the placeholder becomes INVISIBLE, keeping
            // its space while hidden.
            if (badge2Status == Badge2Status.NULL) {
                fragment.binding!!.badge2StatusContainer.isVisible = false
                fragment.binding!!.badge2Placeholder.isVisible = true
            } else {
                fragment.binding!!.badge2StatusContainer.isVisible = true
                fragment.binding!!.badge2Placeholder.visibility = View.INVISIBLE
            }

            when (badge2Status) {
                Badge2Status.APPROVED -> {
                    fragment.binding!!.badge2StatusIcon.setImageResource(R.drawable.user_verificated_check)
                    fragment.binding!!.badge2StatusIcon.visibility = View.VISIBLE
                    fragment.binding!!.badge2ProcessingIcon.visibility = View.INVISIBLE

                    // Alpha is reset because cancelling the earlier fade leaves the icon at
                    // whatever alpha it had reached, for example 0.4 midway through a cycle.
                    fragment.binding!!.badge2StatusIcon.alpha = 1f
                    fragment.binding!!.badge2StatusText.text =
                        fragment.getString(R.string.title_verified_profile)
                    fragment.binding!!.badge2StatusText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.green_green600
                        )
                    )
                    // All compound drawables are removed, so no tint is needed in this case,
                    // unlike NOT_APPROVED, which keeps them and tints them.
                    fragment.binding!!.badge2StatusText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }

                Badge2Status.NOT_APPROVED -> {
                    fragment.binding!!.badge2StatusIcon.setImageResource(R.drawable.photo_not_verified_icon)
                    fragment.binding!!.badge2StatusIcon.visibility = View.VISIBLE
                    fragment.binding!!.badge2ProcessingIcon.visibility = View.INVISIBLE

                    fragment.binding!!.badge2StatusIcon.alpha = 1f
                    fragment.binding!!.badge2StatusText.text =
                        fragment.getString(R.string.title_not_verified_profile)
                    fragment.binding!!.badge2StatusText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.highlight
                        )
                    )
                    // The compound drawables from the layout or an earlier call stay in place and
                    // are tinted with the same highlight color as the text.
                    fragment.binding!!.badge2StatusText.setCompoundDrawableTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.highlight
                            )
                        )
                    )
                }

                Badge2Status.PROCESSING -> {
                    // Both icons show at once: the check in badge2StatusIcon fades while the
                    // processing icon stays fully opaque.
                    fragment.binding!!.badge2StatusIcon.setImageDrawable(
                        fragment.binding!!.badge2StatusIcon.context?.let {
                            ContextCompat.getDrawable(it, R.drawable.user_verificated_check)
                        }
                    )
                    fragment.binding!!.badge2ProcessingIcon.setImageDrawable(
                        fragment.binding!!.badge2ProcessingIcon.context?.let {
                            ContextCompat.getDrawable(it, R.drawable.photo_verifying_icon)
                        }
                    )
                    fragment.binding!!.badge2StatusIcon.visibility = View.VISIBLE
                    fragment.binding!!.badge2ProcessingIcon.visibility = View.VISIBLE

                    fragment.binding!!.badge2ProcessingIcon.alpha = 1f
                    fragment.binding!!.badge2StatusText.text =
                        fragment.getString(R.string.title_verifying_profile)
                    fragment.binding!!.badge2StatusText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.black_grey200
                        )
                    )
                    fragment.binding!!.badge2StatusText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    // Alpha goes from 1 to 0 in 800 ms and REVERSE brings it back in another 800
                    // ms. One full blink therefore takes 1600 ms, and it repeats until cancelled.
                    val fadeAnimation = ObjectAnimator.ofFloat(fragment.binding!!.badge2StatusIcon, "alpha", 1f, 0f)
                    fadeAnimation.duration = 800
                    fadeAnimation.repeatCount = ObjectAnimator.INFINITE
                    fadeAnimation.repeatMode = ObjectAnimator.REVERSE
                    fadeAnimation.start()
                    // Stored so that the next call or onDestroyView can cancel it.
                    fragment.badgeFadeAnimator = fadeAnimation
                }

                // Only the text and its tint are updated; the icons keep their previous state, but
                // their container was hidden above.
                Badge2Status.NULL -> {
                    fragment.binding!!.badge2StatusText.text =
                        fragment.getString(R.string.title_not_verified_profile)
                    fragment.binding!!.badge2StatusText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.highlight
                        )
                    )
                    fragment.binding!!.badge2StatusText.setCompoundDrawableTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.highlight
                            )
                        )
                    )
                }

                else -> {}
            }

            if (isBadge1Approved) {
                fragment.binding!!.badge1Container.background = null
                fragment.binding!!.badge1StatusText.text = fragment.getString(R.string.title_verified_profile)
                fragment.binding!!.badge1StatusText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.green_green600
                    )
                )
                fragment.binding!!.badge1StatusText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                fragment.binding!!.badge1Description.text = fragment.getString(R.string.verification_verify_socials)

            } else {
                // The not-approved look matches the second badge's: highlight-colored text with
                // tinted compound drawables.
                fragment.binding!!.badge1StatusText.text = fragment.getString(R.string.title_not_verified_profile)
                fragment.binding!!.badge1StatusText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.highlight
                    )
                )
                fragment.binding!!.badge1StatusText.setCompoundDrawableTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.highlight
                        )
                    )
                )

                // Observe the current account for non-verified status
                fragment.viewModel.currentAccount.observe(
                    fragment.viewLifecycleOwner,
                    AccountModelObserver(fragment)
                )
            }

            // Reorders the verification rows. The layout's current constraints are copied, top
            // edges are rewired, and the result is written back with applyTo; views not touched
            // keep their constraints.
            val constraintLayout: ConstraintLayout = fragment.binding!!.verificationLayout
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            // This first order is used only when the first badge is approved and the second is
            // APPROVED or PROCESSING. For example, approved with PROCESSING takes this branch,
            // while approved with NOT_APPROVED or NULL takes the else branch.
            if (isBadge1Approved && badge2Status != Badge2Status.NOT_APPROVED
                && badge2Status != Badge2Status.NULL
            ) {
                // Resulting order: misc_view_3 and then photoCard sit below misc_view_2. Below
                // misc_view_10 runs a chain of misc_view_5, misc_view_4 and misc_view_11, with 32
                // dp above misc_view_5 and above misc_view_11.
                constraintSet.connect(
                    R.id.misc_view_3,
                    ConstraintSet.TOP,
                    R.id.misc_view_2,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.misc_view_11,
                    ConstraintSet.TOP,
                    R.id.misc_view_10,
                    ConstraintSet.BOTTOM,
                    fragment.requireContext().dpToPxWithContext(32f).toInt()
                )
                constraintSet.connect(
                    R.id.photoCard,
                    ConstraintSet.TOP,
                    R.id.misc_view_3,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.misc_view_5,
                    ConstraintSet.TOP,
                    R.id.misc_view_10,
                    ConstraintSet.BOTTOM,
                    fragment.requireContext().dpToPxWithContext(32f).toInt()
                )
                constraintSet.connect(
                    R.id.misc_view_4,
                    ConstraintSet.TOP,
                    R.id.misc_view_5,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.misc_view_11,
                    ConstraintSet.TOP,
                    R.id.misc_view_4,
                    ConstraintSet.BOTTOM,
                    fragment.requireContext().dpToPxWithContext(32f).toInt()
                )

                constraintSet.applyTo(constraintLayout)
            } else {
                // Other order: misc_view_3 sits directly under misc_view_10, then misc_view_5 32
                // dp lower, then misc_view_4, then misc_view_11 32 dp below that. photoCard moves
                // up under misc_view_2.
                constraintSet.connect(
                    R.id.misc_view_3,
                    ConstraintSet.TOP,
                    R.id.misc_view_10,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.misc_view_11,
                    ConstraintSet.TOP,
                    R.id.misc_view_4,
                    ConstraintSet.BOTTOM,
                    fragment.requireContext().dpToPxWithContext(32f).toInt()
                )
                constraintSet.connect(
                    R.id.photoCard,
                    ConstraintSet.TOP,
                    R.id.misc_view_2,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.misc_view_5,
                    ConstraintSet.TOP,
                    R.id.misc_view_3,
                    ConstraintSet.BOTTOM,
                    fragment.requireContext().dpToPxWithContext(32f).toInt()
                )
                constraintSet.connect(
                    R.id.misc_view_4,
                    ConstraintSet.TOP,
                    R.id.misc_view_5,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.applyTo(constraintLayout)
            }

            // The card's two rows swap places. When the second badge is APPROVED or PROCESSING and
            // the first is not approved, misc_view goes to the top with misc_view_8 below it; in
            // every other case misc_view_8 is on top. For example, no first badge with PROCESSING
            // puts misc_view first.
            val cardView = fragment.binding!!.verificationCardLayout
            val constraintCardSet = ConstraintSet()
            constraintCardSet.clone(cardView)
            if (badge2Status != Badge2Status.NOT_APPROVED && badge2Status != Badge2Status.NULL && !isBadge1Approved) {
                constraintCardSet.connect(
                    R.id.misc_view_8,
                    ConstraintSet.TOP,
                    R.id.misc_view,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintCardSet.connect(
                    R.id.misc_view,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    0
                )

                constraintCardSet.applyTo(cardView)
            } else {
                constraintCardSet.connect(
                    R.id.misc_view_8,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    0
                )
                constraintCardSet.connect(
                    R.id.misc_view,
                    ConstraintSet.TOP,
                    R.id.misc_view_8,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintCardSet.applyTo(cardView)
            }

            // The section is made visible at the end of every call, after both constraint sets are
            // applied.
            fragment.binding!!.verificationSection.isVisible = true

            // New listeners are set on each call, so the clicks always carry the status values of
            // the latest update.
            fragment.binding!!.badge2Card.setOnClickListener(SwitchClickListener(6, badge2Status, fragment))
            fragment.binding!!.badge1Card.setOnClickListener(VerifiedSettingsClickListener(isBadge1Approved, fragment))
        }

        /**
         * Like bindBadgeStatus, this needs a live binding, because every view it touches is
         * reached through binding!!.
         */
        fun bindInstagramCard(fragment: EditProfileFragment) {
            fragment.binding!!.verificationCardTitle.text = fragment.getString(R.string.verification_card_title)
            fragment.binding!!.verificationCardSubtitle.text = fragment.getString(R.string.verification_card_subtitle)
            fragment.binding!!.verificationCardButton.isVisible = true
            
            // Set the top margin of the card icon
            val layoutParams = fragment.binding!!.verificationCardIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = fragment.requireContext().dpToPxWithContext(16f).toInt()
            // Assigning the params back triggers a new layout pass; changing topMargin alone on
            // the object would not.
            fragment.binding!!.verificationCardIcon.layoutParams = layoutParams
            
            // Show the lock icon
            fragment.binding!!.verificationCardIcon.setImageResource(R.drawable.ic_user_lock_swapping)

            // The code that the authorize page returns connects the account.
            fragment.binding!!.cardInstagram setDebouncedClickListener View.OnClickListener {
                LoginDialog(fragment.requireContext(), object : OnPaymentTypeSelectedListener {
                    override fun onPaymentTypeSelected(sysId: String) {
                        // The action runs on viewModelScope with the IO dispatcher. It therefore
                        // stays off the main thread and keeps going after the dialog closes, even
                        // if this fragment's view is gone, until the activity-scoped view model is
                        // cleared.
                        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) { ConnectInstagramAction(fragment.viewModel, sysId).perform() }
                    }
                }).show()
            }
        }
    }
}
