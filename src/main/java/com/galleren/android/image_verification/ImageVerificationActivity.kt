/*
 * Sets up the image verification screen and its shared ImageVerificationViewModel. It builds the
 * dependency components that supply the view model factory. It then seeds the view model with a
 * random pose, a reference image URL and a sign-up flag from the launching intent, and inflates
 * the layout. Hosted fragments read imageVerificationComponent and the seeded view model.
 */
package com.galleren.android.image_verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.imageverification.di.ImageVerificationComponent
import app.rewards.RewardsFactory
import di.MultibindingComponent
import di.ImageVerificationComponentImpl
import app.util2.Gender
import app.imageverification.viewmodel.ImageVerificationViewModel
import java.util.Calendar

class ImageVerificationActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    lateinit var imageVerificationComponent: ImageVerificationComponent
    lateinit var homeComponent: RewardsFactory
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ImageVerificationViewModel by viewModels { viewModelFactory }

    /**
     * Reports RESULT_OK with an empty Intent, so the caller gets no extras, then closes the
     * activity.
     */
    fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent())

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        (application as DuaApplication).serviceContainer.adapterFactory.run {
            homeComponent = MultibindingComponent(component).also {
                viewModelFactory = it.viewModelFactory
            }
        }

        (application as DuaApplication).serviceContainer.componentHolder.run {
            // This assignment replaces the factory taken from MultibindingComponent above, so the
            // view model is built by this component's factory. Both run before super.onCreate
            // because fragments restored there read imageVerificationComponent in onAttach.
            imageVerificationComponent = ImageVerificationComponentImpl(component).also {
                viewModelFactory = it.viewModelFactory
            }
        }

        super.onCreate(savedInstanceState)

        val viewModel = viewModel

        // The intent extra comes first, then the current user's gender, then "F". Only a match
        // with Gender.WOMAN's value picks from the female gestures.
        val gender = intent.getStringExtra("user_gender") ?: viewModel.currentUser.value?.gender ?: "F"


        val pose = if (gender == Gender.WOMAN.value) {
            viewModel.femaleGestures.random(kotlin.random.Random)
        } else {
            viewModel.maleGestures.random(kotlin.random.Random)
        }

        viewModel.randomPose = pose

        // Day, zero-based month and year are joined with no separators, so the query changes only
        // when the day changes.
        val localTimeStamp = Calendar.getInstance().run {
            "?time=${this.get(Calendar.DAY_OF_MONTH)}${this.get(Calendar.MONTH)}${this.get(Calendar.YEAR)}"
        }

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.getString("prod_cdn_domain").also {
            // The reference image URL is the remote config domain, the pose and the daily query
            // joined with nothing in between. The camera fragment loads this URL.
            viewModel.randomImage = "$it${viewModel.randomPose}$localTimeStamp"
        }

        viewModel.processing = intent.getBooleanExtra("its_open_from_sign_up", false)

        setContentView(layoutInflater.inflate(R.layout.activity_image_verification, null, false) as FrameLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
