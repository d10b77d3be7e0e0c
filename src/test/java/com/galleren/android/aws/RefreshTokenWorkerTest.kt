package com.galleren.android.aws

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.aws.AwsInteractor
import com.amazonaws.SDKGlobalConfiguration
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The session refresh the app schedules under the tag REFRESH_TOKEN_WORKER, run by WorkManager (started by the
 * manifest's startup provider): once the signed-in user's tokens have expired for the SDK, the worker gets
 * new ones from the Cognito stand-in with the refresh token, and the backend takes them.
 */
@RunWith(RobolectricTestRunner::class)
class RefreshTokenWorkerTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Before
    fun start() {
        // On a device the application's process carries the package's name; Robolectric leaves it out, and
        // WorkManager would take this for a secondary process and run no work.
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
    }

    @After
    fun stop() {
        SDKGlobalConfiguration.setGlobalTimeOffset(0)
    }

    @Test
    fun theWorkerRefreshesAnExpiredSessionThroughTheCognitoStandIn() {
        SignedInUser.create(backend, "Refa")
        val app = RuntimeEnvironment.getApplication()
        val before = AwsInteractor.getAccessToken()
        val cache = app.getSharedPreferences("CognitoIdentityProviderCache", Context.MODE_PRIVATE)
        fun storedAccessToken() = cache.all.filterKeys { it.contains(".accessToken") }.toString()
        val stored = storedAccessToken()

        // an hour later, as the SDK's clock reads it: the access token it holds has expired
        SDKGlobalConfiguration.setGlobalTimeOffset(-3600)
        val work = OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(work)
        assertTrue("the worker ran", SignedInUser.idleUntil(30) {
            workManager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED })
        assertTrue("the refreshed tokens are stored", SignedInUser.idleUntil(30) { storedAccessToken() != stored })
        SDKGlobalConfiguration.setGlobalTimeOffset(0)

        val after = AwsInteractor.getAccessToken()
        assertNotEquals(before, after)
        // the backend takes the new token as the user's
        SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "GET", null, "Bearer $after", null)
    }
}
