/*
 * Screen that stays open only while the observed user is flagged disabled. onCreate builds the DI
 * component and view-model factory before calling super, checks each required view of the inflated
 * layout by hand, then wires the close button, a navigation destination listener and a user
 * observer that finishes the activity. onDestroy drops the binding.
 */
package com.galleren.android.disabled

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.CloseMessageBinding
import app.clicks2.ClickDispatcher
import components.DisabledComponent
import app.util2.DebounceClickListener
import disabled.DestinationChangeListener
import disabled.DisabledViewModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.R
import di.DisabledComponentImpl

class DisabledActivity : AppCompatActivity() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    var binding: CloseMessageBinding? = null
    /**
     * The lazy delegate reads viewModelFactory on first access, so the factory must be assigned in
     * onCreate before anything touches viewModel.
     */
    private val viewModel by viewModels<DisabledViewModel> { viewModelFactory }
    lateinit var disabledComponent: DisabledComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val app = application as DuaApplication
        disabledComponent =
            DisabledComponentImpl(app.serviceContainer.disabledComponentFactory().component)
        viewModelFactory = disabledComponent.build()
        // Set before super.onCreate so the night mode is in place when the theme and layout are
        // first applied.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_disabled, null, false)
        // missingId always holds the view being looked up next; if the toolbar lookup fails, for
        // example, the exception names toolbar rather than backBtn.
        var missingId = R.id.backBtn
        val backBtn = ViewBindings.findChildViewById<ImageButton>(view, R.id.backBtn)
        if (backBtn != null) {
            missingId = R.id.toolbar
            // The toolbar is only checked for presence; it is not kept in the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar) != null) {
                missingId = R.id.common_title_2
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.common_title_2)
                if (titleText != null) {
                    val root = view as ConstraintLayout
                    binding = CloseMessageBinding(root, backBtn, titleText)
                    setContentView(root)
                    binding!!.closeButton.setOnClickListener(DebounceClickListener(ClickDispatcher(this, 5)))
                    // Must come after setContentView, since the nav controller is found through
                    // the nav host fragment's view in the activity layout.
                    findNavController(R.id.disabled_nav_host_fragment)
                        .addOnDestinationChangedListener(DestinationChangeListener(this, 0))
                    viewModel.userLiveData.observe(this,
                        Observer<UserModel?> { user ->
                            // Leave once the account is no longer disabled
                            if (user != null) if (!user.isDisabled) finish()
                        })
                    // Returning here skips the throw below, which is reached only when a view
                    // lookup failed.
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the destroyed activity's view tree is not held through the binding.
        binding = null
    }
}
