package com.applovin.exoplayer2.a

import auth.AuthMethod
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.c.e_2
import com.galleren.android.signup.SignUpActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import r1.h_2

/**
 * kind picks the a_2 target for invoke: 0 goes to o, 1 goes to V, and any other value goes to R.
 * The other callbacks ignore kind.
 */
class h0_2(
    val kind: Int,
    val owner: Any,
    val client: Any
) :
    com.applovin.exoplayer2.l.p_2.a_2,
    h_2,
    OnFailureListener {

    override fun invoke(obj: Any?) =
        when (kind) {
            0 -> a_2.o(
                owner as b.a_2,
                client as Exception,
                obj as b
            )
            1 -> a_2.V(
                owner as b.a_2,
                client as ac_2,
                obj as b
            )
            else -> a_2.R(
                owner as b.a_2,
                client as e_2,
                obj as b
            )
        }

    override fun onSuccess(react: Any?) {
        val handler = owner as a1.b
        val referrerClient = client as InstallReferrerClient
        val response = react as ReferrerDetails
        val coreState = handler.b_4
        // A NullPointerException from reading the URL, or from any step of the inner block,
        // reaches the shared error path below.
        val error: Throwable = try {
            val referrerUrl = response.getInstallReferrer()
            val metaData = coreState.f
            val config = coreState.d
            try {
                metaData.q = response.getReferrerClickTimestampSeconds()
                metaData.a = response.getInstallBeginTimestampSeconds()
                coreState.a.J(referrerUrl)
                metaData.i = true
                config.c()
                com.clevertap.android.sdk.b.e(config.c, "Install Referrer data set [Referrer URL-$referrerUrl]")
                // Returning here skips the error log, endConnection and the reset of i below.
                return
            } catch (e2: NullPointerException) {
                e2
            }
        } catch (e2: NullPointerException) {
            e2
        }
        val str =
            "Install referrer client null pointer exception caused by Google Play Install Referrer library - " +
                error.message
        coreState.d.c()
        com.clevertap.android.sdk.b.e(coreState.d.c, str)
        // Only the failure path ends the connection here and clears i.
        referrerClient.endConnection()
        coreState.f.i = false
    }

    override fun onFailure(p0: Exception) {
        val signUpActivity = owner as SignUpActivity
        val authProvider = client as AuthMethod

        if (p0 is ApiException) {
            p0.status
        }
        // Every failure, ApiException or not, ends with an empty token handed over for this auth
        // method.
        signUpActivity.getSignUpViewModel().handleAuthResult("", authProvider)
    }


}
