package androidx.camera.core

import android.content.pm.PackageManager

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.lifecycle.lifecycleScope
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import androidx.work.CoroutineWorker

import a1.x0_2

import com.appsflyer.internal.AFc1tSDK
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.home.HomeActivity
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.util.i_2

import io.purchasely.views.presentation.containers.FrameView

import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import la.f_2

import app.login.LoginFragment

import app.photos2.ManagePhotosSheet

import ta.c_2
import ta.d_2

import tvi.webrtc.SurfaceTextureHelper
import tvi.webrtc.YuvConverter

import ua.m_2

/**
 * Runs one of several unrelated actions chosen by type. The target must be of the class that its
 * branch casts to, or run throws ClassCastException.
 */
class x(val target: Any?, val type: Int): Runnable {

    private fun initializeTransport() {
        val sessionEvents = target as d_2
        sessionEvents.f.a()
        sessionEvents.l = sessionEvents.f.a

        sessionEvents.q = sessionEvents.l.packageName
        sessionEvents.m = la.a_2.e()
        sessionEvents.n = c_2(
            sessionEvents.l,
            i_2(
                100L,
                1L,
                TimeUnit.MINUTES
            )
        )
        sessionEvents.o = ka.a_2.a()
        val configResolver = sessionEvents.m
        // Creates the shared f_2 instance lazily under the class lock, so concurrent callers get
        // the same object.
        val logSourceConfig = synchronized(f_2::class.java) {
            if (f_2.a == null) {
                f_2.a = f_2()
            }
            f_2.a
        }
        // Log source: remote config value if known, else the cached one, else FIREPERF.
        val logSourceName: String
        // While this flag is set, remote and cached values are ignored and FIREPERF is always
        // used.
        if (ja.a_2.a) {
            logSourceName = "FIREPERF"
        } else {
            // The default of -1 is used only if f_2.b maps it to a name.
            val longValue = configResolver.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
            val remoteName = if (f_2.b.containsKey(longValue)) f_2.b[longValue] else null
            logSourceName = if (remoteName != null) {
                // A resolved remote name is also stored under this key.
                configResolver.c.e("com.google.firebase.perf.LogSourceName", remoteName)
                remoteName
            } else {
                val cached = configResolver.d(logSourceConfig)
                if (cached.b()) cached.a() else "FIREPERF"
            }
        }
        sessionEvents.j = ta.a_2(sessionEvents.i, logSourceName)
        val gaugeManager = sessionEvents.o
        // The gauge manager gets only a weak reference, so it does not keep d_2.u reachable.
        val weakReference = WeakReference(d_2.u)
        gaugeManager.d(weakReference)
        val c = ua.c_2.K()
        sessionEvents.p = c
        sessionEvents.f.a()
        val googleAppId = sessionEvents.f.c.b
        c.l()
        ua.c_2.z(c.d, googleAppId)
        val builder = ua.a_2.F()
        val packageName2 = sessionEvents.q
        builder.l()
        ua.a_2.z(builder.d as ua.a_2, packageName2)
        builder.l()
        ua.a_2.A(builder.d as ua.a_2)
        val context = sessionEvents.l
        // Uses an empty version name when the package is not found or has no versionName.
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        builder.l()
        ua.a_2.B(builder.d as ua.a_2, versionName)
        c.l()
        ua.c_2.D(c.d, builder.j() as ua.a_2)
        // Set only after every field above is assigned; the queue is drained after that.
        sessionEvents.e.set(true)
        // Each queued entry goes to executor k. Null polls are skipped, and the loop ends once the
        // queue is empty.
        while (!sessionEvents.d.isEmpty()) {
            val b = sessionEvents.d.poll()
            if (b != null) {
                sessionEvents.k.execute(d.a_2(10, sessionEvents, b))
            }
        }
    }

    /**
     * Any type outside 0..18, including a negative one, falls to the ByteBuffer branch.
     */
    override fun run() {
        when(type) {
            0 -> ImageCapture.o(target as d9.a_2)
            1 -> ContentLoadingProgressBar.a(target as ContentLoadingProgressBar)
            2 -> DefaultSpecialEffectsController.g(target as ArrayList<*>)
            3 -> {
                MultiInstanceInvalidationClient.b(target as MultiInstanceInvalidationClient)
            }
            4 -> {
                QueryInterceptorDatabase.d(target as QueryInterceptorDatabase)
            }
            5 -> {
                QueryInterceptorStatement.e(target as QueryInterceptorStatement)
            }
            6 -> {
                CoroutineWorker.a(target as CoroutineWorker)
            }
            7 -> {
                AFc1tSDK.d(target as AFc1tSDK)
            }
            8 -> {
                val t = target as u1.b
                // Listeners in b_4 are visited and kept. Listeners in c are visited once and then
                // removed. Each list is held under its own lock.
                synchronized(t.b_4) {
                    for (l in t.b_4)
                        x0_2.i(l)
                }

                synchronized(t.c) {
                    for (l in t.c)
                        x0_2.i(l)
                    t.c.clear()
                }
            }
            9 -> {
                val t = target as MatchesTabFragment
                t.lifecycleScope.launchWhenResumed(MatchesTabFragment.ResumedTask(t, null))
            }
            10 -> {
                val t = target as HomeActivity
                t.updateUi(true)
            }
            11 -> {
                val t = target as LoginFragment
                // The binding must be non-null when this runs, or !! throws.
                val binding = t.binding!!
                binding.passwordInput.requestFocus()
            }
            12 -> {
                val t = target as ManagePhotosSheet
                // Refresh only when exactly one of the moved positions is at or past index 3.
                if((t.minMovedPosition >= 3 || t.maxMovedPosition >= 3) && (t.minMovedPosition < 3 || t.maxMovedPosition < 3)) {
                    val binding = t.binding!!
                    binding.optionsList?.apply {
                        // With min 1 and max 4, positions 1 to 4 are refreshed (start 1, count 4).
                        // With min 3 and max 5, nothing is refreshed.
                        adapter?.notifyItemRangeChanged(t.minMovedPosition, t.maxMovedPosition - t.minMovedPosition + 1)
                    }
                }

                // The reset happens whether or not a refresh ran. With both positions at -1, the
                // check above is false.
                t.minMovedPosition = -1
                t.maxMovedPosition = -1
            }
            13 -> {
                (target as com.google.firebase.installations.a_2).c(false)
            }
            14 -> {
                val t = target as AppStartTrace
                // Only the first run records the pre-draw timer and its metric; later runs do
                // nothing.
                if (t.r == null) {
                    t.r = Timer()
                    val a = m_2.S()
                    a.t("_experiment_preDrawFoQ")
                    a.r(t.d().c)
                    // The duration is the new timer's d minus d of t.d().
                    a.s(t.r!!.d - t.d().d)
                    val m = a.j()
                    t.g.p(m)
                    t.f(t.g)
                }
            }
            15 -> initializeTransport()
            16 -> com.ironsource.mediationsdk.testSuite.e.b.b.b(target as com.ironsource.mediationsdk.testSuite.e.b.b)
            17 -> FrameView.d(target as FrameView)
            18 -> SurfaceTextureHelper.b(target as SurfaceTextureHelper)
            else -> YuvConverter.a((target as ByteBuffer))
        }
    }
}
