/*
 * Runs the zodiac-sign step of the edit-profile activity: a switch whose text is the current sign,
 * an image that rotates, and a wrapping list of signs that shows or hides with it. onAttach must
 * set the view model factory before either view model is first read. The activity-scoped view
 * model's current user is copied into ZodiacSignViewModel state. That state, observed as LiveData,
 * then sets the switch, its title, the list contents and the list's visibility. Tapping a sign
 * sends it, with the switch's current public flag, to the view model.
 */
package com.galleren.android.profile_new.editprofile.zodiac_sign

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SwitchListBinding
import com.galleren.android.R
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import di.ProfileComponentImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import app.call.ui.ViewClickDispatcher
import app.util2.DebounceClickListener
import profile.editprofile.viewmodel.ShareEditProfileViewModel
import java.util.Locale

class ZodiacFragment : Fragment(R.layout.switch_list) {

    /**
     * Set in onAttach; reading either view model before then throws
     * UninitializedPropertyAccessException, because both delegates call this factory on first
     * access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the hosting EditProfileActivity, so any fragment of that activity asking for this
     * type gets the same instance and the same current user.
     */
    private val stateViewModel: ShareEditProfileViewModel by viewModels({ activity as EditProfileActivity }) { viewModelFactory }

    val zodiacViewModel: ZodiacSignViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not EditProfileActivity or its component is not
        // ProfileComponentImpl.
        viewModelFactory = ((requireActivity() as EditProfileActivity)
            .getEditProfileComponent() as ProfileComponentImpl).viewModelFactory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Sets the activity header on every resume, not only on first creation.
        requireActivity().let {
            (it as EditProfileActivity).setHeaderText(requireContext().getString(R.string.zodiac_edit_profile))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views in order and fails on the first one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // This lookup's result is not kept; it only makes the screen fail at once if the layout
        // lacks the view, as do the other unkept lookups below.
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.switch_list_material_card_view) ?: missingView(R.id.switch_list_material_card_view)
        val avatarImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.switch_list_avatarImage)
            ?: missingView(R.id.switch_list_avatarImage)
        ViewBindings.findChildViewById<TextView>(view, R.id.switch_list_text_view) ?: missingView(R.id.switch_list_text_view)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.switch_list_app_compat_image_view) ?: missingView(R.id.switch_list_app_compat_image_view)
        ViewBindings.findChildViewById<TextView>(view, R.id.switch_list_text_view_2) ?: missingView(R.id.switch_list_text_view_2)
        val itemList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemList)
            ?: missingView(R.id.itemList)
        ViewBindings.findChildViewById<TextView>(view, R.id.switch_list_text_view_3) ?: missingView(R.id.switch_list_text_view_3)
        ViewBindings.findChildViewById<TextView>(view, R.id.switch_list_text_view_4) ?: missingView(R.id.switch_list_text_view_4)
        val toggleSwitch = ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.toggleSwitch)
            ?: missingView(R.id.toggleSwitch)
        val root = view as ConstraintLayout
        val bind = SwitchListBinding(root, avatarImage, itemList, toggleSwitch)

        // The public flag is read at tap time, so choosing a sign keeps whatever the switch state
        // holds then; the cast throws for any item that is not a SignItem.
        val adapter = ZodiacSignAdapter(
            onZodiacSignSelectedCallback = { item ->

                val hasPublicSign = zodiacViewModel.state.value.isZodiacSwitchEnabled
                val sign = (item as ZodiacItem.SignItem).zodiacSign.sign
                zodiacViewModel.viewModelScope.launch {
                    // Launched in the view model's scope, so the update is not cancelled when this
                    // fragment's view is destroyed.
                    zodiacViewModel.updateZodiacSign(hasPublicSign, sign)
                }
            },
        )

        // Each emission overwrites both fields; a null user gives a false flag, because of the ==
        // true, and a null sign.
        stateViewModel.currentUser.observe(viewLifecycleOwner) { user ->
            zodiacViewModel.state.update {
                it.copy(
                    isZodiacSwitchEnabled = user?.hasPublicZodiacSign == true,
                    zodiacSign = user?.zodiacSignType
                )
            }

            Timber.tag("janedoe").d(user?.hasPublicZodiacSign.toString())
        }

        zodiacViewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->

            bind.toggleSwitch.isChecked = state.isZodiacSwitchEnabled

            // Capitalises only the first letter, e.g. "aries" becomes "Aries"; Locale.ROOT keeps
            // the result independent of the device language, and a null or empty value is passed
            // through unchanged.
            var title = state.zodiacSign?.stringValue
            if (!title.isNullOrEmpty()) {
                title =
                    title.substring(0, 1).uppercase(Locale.ROOT) + title.substring(1)
            }
            bind.toggleSwitch.text = title

            val isShown = state.areZodiacSignsShown
            // The image is turned upside down while the list is shown and upright while it is
            // hidden.
            bind.avatarImage.rotation = if (isShown) 180F else 0F

            // Every state emission rebuilds the whole item list from state.zodiacSigns.
            adapter.submitList(state.zodiacSigns.map { ZodiacItem.SignItem(zodiacSign = it) })

            bind.itemList.isVisible = isShown
        }

        bind.toggleSwitch.setOnClickListener(ViewClickDispatcher(this, 21))

        bind.itemList.run {
            // Flexbox wraps the sign items onto new rows as needed and packs each row toward the
            // start edge.
            layoutManager = FlexboxLayoutManager(root.context).apply {
                justifyContent = JustifyContent.FLEX_START
            }
            this.adapter = adapter
        }

        bind.avatarImage.setOnClickListener(DebounceClickListener(androidx.navigation.ScreenClickDispatcher(this, 22)))

    }
}
