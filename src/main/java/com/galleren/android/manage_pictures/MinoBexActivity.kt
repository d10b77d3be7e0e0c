/*
 * Hosts the picture-management screen. It builds its component and view model factory, inflates
 * and checks the layout, wires the toolbar to navigation, and shows a survey dialog on each back
 * event from ChoosePictureViewModel. Camera and crop results come back through onActivityResult
 * and are forwarded to the view model as events. finishWithResult returns the chosen images to the
 * caller.
 */
package com.galleren.android.manage_pictures

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import app.location.callbacks.ActivityDestinationListener
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.pollfish.Pollfish
import com.yalantis.ucrop.UCrop
import app.photos.manage.MinoBexComponent
import app.binding.ActivityManagePicturesBinding
import di.DuaViewModelFactory
import di.MinoBexComponentImpl
import javax.inject.Provider
import app.dialog.SurveyDialogFragment
import app.minobex.PollfishInitializer
import timber.log.Timber
import signup.viewmodel.ChoosePictureViewModel
import app.call.ui.ViewClickDispatcher

class MinoBexActivity : AppCompatActivity() {

    /**
     * Set in onCreate before super.onCreate, since the viewModels delegate reads it on first
     * access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Nullable so onDestroy can release the views; it is non-null only between onCreate and
     * onDestroy.
     */
    var binding: ActivityManagePicturesBinding? = null
    lateinit var minoBexComponent: MinoBexComponent
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    val viewModel by viewModels<ChoosePictureViewModel> { viewModelFactory }
    /**
     * Defaults to true and is only changed by the launching intent's extra.
     */
    var requiresPremium: Boolean = true


    var upgradedPremium = false

    /**
     * The factory is assigned before super.onCreate, so any viewModel access during restoration in
     * super.onCreate finds it set instead of hitting an uninitialised lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Build the screen's component and the factory for its view model
        val componentFactory = (application as DuaApplication)
            .appComponent
            .minoBexComponentFactory()
        val minoBexComponent = MinoBexComponentImpl(componentFactory.component)
        this.minoBexComponent = minoBexComponent
        // Maps ChoosePictureViewModel to the component's provider so the factory can create it.
        viewModelFactory = DuaViewModelFactory(
            ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(ChoosePictureViewModel::class.java, minoBexComponent.choosePictureViewModelProvider as Provider<ViewModel>)

        )

        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its required views
        val view = layoutInflater.inflate(R.layout.activity_manage_pictures, null, false)
        // missingId tracks the view being looked up. If appBarLayout is found but toolbar is not,
        // missingId is R.id.toolbar and that name appears in the exception.
        var missingId = R.id.appBarLayout
        var toolbar: MaterialToolbar? = null
        var titleText: TextView? = null
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            missingId = R.id.toolbar
            toolbar = ViewBindings.findChildViewById(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.titleText
                titleText = ViewBindings.findChildViewById(view, R.id.titleText)
            }
        }
        if (toolbar == null || titleText == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a ConstraintLayout, since the binding constructor takes one.
        val root = view as ConstraintLayout
        binding = ActivityManagePicturesBinding(root, toolbar, titleText)
        setContentView(root)
        // Making the toolbar the action bar lets NavigationUI below drive its title and up button.
        setSupportActionBar(binding!!.toolbar)

        // Configurar el NavController
        navController = Navigation.findNavController(this, R.id.navHostFragment)
        // When navigateUp has nothing to pop, the fallback runs the activity's default up
        // handling.
        appBarConfiguration = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
            super.onSupportNavigateUp()
        }.build()


        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // Configurar el ActivityDestinationListener
        navController.addOnDestinationChangedListener(
            ActivityDestinationListener(this, 1))

        val title = getString(R.string.add_images)

        binding!!.titleText.text = title
        binding!!.toolbar.setNavigationOnClickListener(
            ViewClickDispatcher(this, 19)
        )

        if (intent.hasExtra("feature_requires_premium")) {
            requiresPremium = intent.getBooleanExtra("feature_requires_premium", true)
        }

        // Each backEvent emission shows a new survey dialog. Its listener shows a Pollfish survey
        // when a result comes in.
        viewModel.backEvent.observe(this) {

            val surveyDialogFragment = SurveyDialogFragment()
            surveyDialogFragment.listener = SurveyDismissListener()
            surveyDialogFragment.show(supportFragmentManager, "SurveyDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding keeps the destroyed activity's views from being held.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // When isPollfishPresent reports false, PollfishInitializer observes mutableUser under
        // this activity's lifecycle. Otherwise the view model is marked busy.
        if (!Pollfish.isPollfishPresent()) {
            viewModel.mutableUser.observe(
                this,
                PollfishInitializer(this)
            )
        } else {
            viewModel.isBusy = true
        }
    }

    /**
     * Returns the images, the upgradedPremium flag and the badge flag with RESULT_OK. The images
     * are copied into a new list before being put in the intent.
     */
    fun finishWithResult(images: ArrayList<String>, willBadge2BeRemoved: Boolean) {
        val result = Intent()
        result.putExtra("upgraded_premium", upgradedPremium)
        result.putStringArrayListExtra("images_extra", ArrayList(images))

        result.putExtra("WILL_BADGE2_BE_REMOVED", willBadge2BeRemoved)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK and UCrop.RESULT_ERROR are handled; any other result code, such as a
        // cancel, is ignored.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                // Request code 123 passes the raw result intent to the view model as a camera
                // event. Every other successful request is treated as a crop result.
                123 -> {
                    viewModel.cameraIntentEvent.value = data
                }

                else -> {
                    data?.let { result ->
                        val uri =
                            result.getParcelableExtra<Uri?>(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI)
                        Timber.Forest.tag("MinoBexActivity")
                        Timber.Forest.d("outputUri: $uri")
                        // A missing output URI leaves imageUriEvent unchanged.
                        if (uri != null) {
                            viewModel.imageUriEvent.value = uri
                        }
                    }

                }


            }
            UCrop.RESULT_ERROR -> {
                Timber.Forest.tag("TAG")
                Timber.Forest.e("handleCrop: cannot crop the image")
            }
        }
    }

}
