/*
 * Shows a dialog with a liked user's circular picture and a button that asks the activity-scoped
 * LikedYouViewModel to unblur that profile. The calls depend on the fragment lifecycle order.
 * onAttach takes the view model factory from the HomeActivity component. onCreate reads the
 * UserLikesModel from the arguments. onCreateView uses both to bind the picture and the two click
 * handlers. The host activity has to be a HomeActivity.
 */
package com.galleren.android.chat.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.galleren.android.R
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.home.HomeActivity
import app.binding.IconTextButtonBinding
import app.util2.BindingAdapters
import app.util2.DebounceClickListener
import app.chat.viewmodel.LikedYouViewModel

class UnblurProfileFragment : DialogFragment() {

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The owner is the HomeActivity, so this dialog shares the view model instance with other
     * users of that owner. The lazy delegate reads viewModelFactory only on first access, which
     * comes after onAttach.
     */
    val viewModel: LikedYouViewModel by viewModels(ownerProducer = { activity as HomeActivity }, factoryProducer = { viewModelFactory })
    private var binding: IconTextButtonBinding? = null

    /**
     * Set only in onCreate; without the argument it stays uninitialized and onCreateView throws
     * when reading it.
     */
    lateinit var userLikesModel: UserLikesModel

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host activity is not a HomeActivity.
        viewModelFactory = (requireActivity() as HomeActivity).homeComponent.viewModelFactory
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<UserLikesModel?>("USER_BLURRY_IMAGE")?.let {
            userLikesModel = it
        }
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = IconTextButtonBinding.inflate(inflater)
        val root = binding!!.root
        
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.rounded_dialog_bg_1)
            requestFeature(Window.FEATURE_NO_TITLE)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Falls back to the thumbnail when the full picture URL is null.
        val url = userLikesModel.user.profile.pictureUrl ?: userLikesModel.user.profile.thumbnailUrl
        BindingAdapters.bindImageUrlCircle(binding!!.icon, url)
        // The button only triggers the unblur request and leaves the dialog open; the text below
        // is what dismisses it.
        binding!!.button.setOnClickListener(DebounceClickListener {
            viewModel.unblurProfile(userLikesModel)
        })
        binding!!.text.setOnClickListener(DebounceClickListener { dismissAllowingStateLoss() })
        return root
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null  // Clear reference when view is destroyed
    }
}
