/*
 * Drives a radar animation from an integer ValueAnimator. Each update turns the sweep view to the
 * animated value in degrees. While dots are allowed, it also scales in the user dots whose angle
 * window the sweep is crossing. All view access goes through the host fragment's binding and view
 * model.
 */
package app.dialog

import android.animation.ValueAnimator
import app.util2.scaleInView
import com.galleren.android.home.fragments.HomeFragment

/**
 * ValueAnimator listener that rotates the radar sweep and reveals the user dots it passes.
 */
class RadarAnimatorListener(val homeFragment: HomeFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(homeFragment) {
            // The cast requires an Int-valued animator; any other value type throws
            // ClassCastException.
            val progress = animation.animatedValue as Int

            // Rotate the radar sweep
            binding!!.radarContainer.radarSweep.setRotation(progress.toFloat())

            // A null user model counts as having no profile flag, so dots show unless the view
            // model asks to hide them.
            val showRadar = homeViewModel.userModel.value?.hasProfileFlag() != true && !homeViewModel.shouldHideRadarDots()

            // The angle is taken mod 360 so the windows repeat on every turn: a progress of 365
            // gives 5, which falls in 0..5 and scales in dots 2, 3 and 1 again.
            if (showRadar) {
                // User dots shown depending on the sweep angle
                when (progress % 360) {
                    in 0..5 -> {
                        binding!!.radarContainer.userDot2.scaleInView(0L)
                        binding!!.radarContainer.userDot3.scaleInView(30L)
                        binding!!.radarContainer.userDot1.scaleInView(60L)
                    }

                    in 70..80 -> {
                        binding!!.radarContainer.userDot4.scaleInView(0L)
                    }

                    in 100..110 -> {
                        binding!!.radarContainer.userDot5.scaleInView(0L)
                    }

                    in 150..160 -> {
                        binding!!.radarContainer.userDot6.scaleInView(0L)
                        binding!!.radarContainer.userDot7.scaleInView(50L)
                    }

                    in 210..220 -> {
                        binding!!.radarContainer.userDot8.scaleInView(0L)
                        binding!!.radarContainer.userDot9.scaleInView(50L)
                    }
                }
            }
        }
    }
}
