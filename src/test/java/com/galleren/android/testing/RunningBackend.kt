package com.galleren.android.testing

import app.aws.AwsInteractor
import backend.BackendServer
import org.junit.rules.ExternalResource

/**
 * The backend replacement around each test: started before it (by SignedInUser.startBackend, or by the given
 * start, e.g. SettingsScreens.signedIn) and stopped after it.
 *
 * Usage: `@get:Rule val running = RunningBackend()` (or `RunningBackend.signedOut()`), and `running.server` in the test.
 */
class RunningBackend(private val start: () -> BackendServer = SignedInUser::startBackend) : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = start()
    }

    override fun after() = server.stop()

    companion object {
        /** The backend started with no one signed in (the SDK client is a process singleton: an earlier test's session would stay). */
        fun signedOut() = RunningBackend { SignedInUser.startBackend().also { runCatching { AwsInteractor.mobileClient.signOut() } } }
    }
}
