/*
 * Wraps the shared AWSMobileClient singleton for sign-in, password change, token access, session
 * refresh and S3 uploads. initialize must run before the rest. When the client reports SIGNED_IN,
 * or after any signIn result, it starts the disabled-user check and an attribute fetch whose map
 * goes to CredentialUserCallback. The SIGNED_IN path also schedules a unique periodic
 * token-refresh job. SDK callbacks are forwarded to caller-supplied listeners, while awaitToken
 * and refreshSession offer suspend versions for coroutine callers.
 */
package app.aws

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.log.Logs
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.client.results.Tokens
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.galleren.android.application.DuaApplication
import com.galleren.android.aws.RefreshTokenWorker
import com.galleren.android.aws.models.ChangePasswordModel
import com.galleren.android.aws.models.LoginModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.io.File
import java.util.concurrent.TimeUnit

object AwsInteractor {

    /**
     * Process-wide IO scope that is never cancelled here; the SupervisorJob keeps an exception in
     * one launched job from cancelling the scope or its sibling jobs.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Same singleton that initialize and awaitToken fetch again through
     * AWSMobileClient.getInstance(), so every call works on one shared client state.
     */
    val mobileClient = AWSMobileClient.getInstance()

    /**
     * Read from the client on every access, not cached.
     */
    val isSignedIn: Boolean
        get() = mobileClient.isSignedIn

    // The signed-in user's ID token; blocks until the client has the tokens.
    fun getToken(): String = mobileClient.tokens.idToken.tokenString

    // The signed-in user's access token; blocks until the client has the tokens.
    fun getAccessToken(): String = mobileClient.tokens.accessToken.tokenString

    /**
     * Fetches the user's attributes on the IO scope and hands the map to CredentialUserCallback;
     * exceptions thrown synchronously by the call are printed and dropped, while SDK errors arrive
     * in the callback's onError.
     */
    fun launchInitialCheck(){
        scope.launch {
            try {
                mobileClient.getUserAttributes(CredentialUserCallback())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fire-and-forget: setIfUserIsDisabled runs on the IO scope and the caller does not wait for
     * it.
     */
    fun checkCredentialUser(){
        scope.launch {
            setIfUserIsDisabled()
        }
    }

    /**
     * Builds an S3 key of the form protected/<identityId>/<image_id>.<extension>, using .jpg when
     * the extension is empty; for example image_id "abc" with extension "png" gives
     * protected/<identityId>/abc.png, and with "" gives protected/<identityId>/abc.jpg.
     */
    fun buildProtectedKey(image_id: String, extension: String): String {
        val file_id = image_id.plus(if (extension.isEmpty()) ".jpg" else ".".plus(extension))
        val sub: String = mobileClient.identityId
        val key = "protected/$sub/$file_id"
        Logs.broadcaster.setTag("S3TAG")
        Logs.broadcaster.debug(key)
        return key
    }

    /**
     * Suspends until getTokens calls back and resumes with the access token, not the ID token that
     * getToken returns, logging the elapsed milliseconds. A null error or a null result both
     * resume with IllegalStateException.
     */
    suspend fun awaitToken(): String = suspendCoroutine { cont ->
        val startTime = System.currentTimeMillis()
        AWSMobileClient.getInstance().getTokens(object : Callback<Tokens> {
            override fun onError(e: Exception?) {
                Logs.broadcaster.setTag("TOKEN_AUTH")
                Logs.broadcaster.info("Token retrieval failed - ${System.currentTimeMillis() - startTime}ms")
                cont.resumeWithException(e ?: IllegalStateException("Token retrieval failed"))
            }
            override fun onResult(result: Tokens?) {
                result?.let {
                    Logs.broadcaster.setTag("TOKEN_AUTH")
                    Logs.broadcaster.info("Token received - ${System.currentTimeMillis() - startTime}ms")
                    cont.resume(it.accessToken.tokenString)
                } ?: cont.resumeWithException(IllegalStateException("Token retrieval failed"))
            }
        })
    }

    /**
     * Loads the "prod" section of the app's AWS configuration and initializes the client;
     * initialization errors are only printed.
     */
    fun initialize(context: Context) {
        val awsConfig = AWSConfiguration(context)
        awsConfig.setConfiguration("prod")
        AWSMobileClient.getInstance().initialize(context, awsConfig, object : Callback<UserStateDetails> {
            override fun onError(e: Exception) {
                e.printStackTrace()
            }

            override fun onResult(result: UserStateDetails) {
                val userState = result.userState
                Logs.broadcaster.setTag("AWSInteractor")
                Logs.broadcaster.debug("User State $userState")
                // Only SIGNED_IN triggers follow-up work; every other state just logs.
                when (userState) {
                    UserState.SIGNED_IN -> {
                        Logs.broadcaster.setTag("AWSInteractor")
                        Logs.broadcaster.debug("Logged IN")
                        checkCredentialUser()

                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()

                        // Runs RefreshTokenWorker every 6 hours while a network is connected; on
                        // retry the delay grows linearly from 30 minutes (30, 60, 90 and so on).
                        val refreshRequest = PeriodicWorkRequest.Builder(
                            RefreshTokenWorker::class.java, 6, TimeUnit.HOURS
                        )
                            .setConstraints(constraints)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
                            .build()

                        // KEEP leaves an already scheduled job with this name untouched, so
                        // calling initialize on every launch neither resets the 6-hour period nor
                        // adds duplicate jobs.
                        WorkManager.getInstance().enqueueUniquePeriodicWork(
                            "REFRESH_TOKEN_WORKER",
                            ExistingPeriodicWorkPolicy.KEEP,
                            refreshRequest
                        )

                        launchInitialCheck()
                    }
                    else -> {
                        Logs.broadcaster.setTag("AWSInteractor")
                        Logs.broadcaster.debug("Logged OUT")
                    }
                }
            }
        })
    }

    /**
     * Any SignInResult, including states that still need a further challenge, starts the
     * disabled-user check and the attribute fetch before the listener is told; unlike initialize,
     * this path schedules no refresh job.
     */
    fun signIn(model: LoginModel, listener: SignInListener) {
        val email = model.emailAddress
        val password = model.password

        mobileClient.signIn(email, password, null, object :
            Callback<SignInResult> {
            override fun onError(e: Exception) {
                Logs.broadcaster.setTag("AWSInteractor")
                Logs.broadcaster.debug("Sign-in error")
                listener.onError(e)
            }

            override fun onResult(result: SignInResult) {
                Logs.broadcaster.setTag("AWSInteractor")
                Logs.broadcaster.debug("Sign-in callback state: ${result.signInState}")
                checkCredentialUser()
                launchInitialCheck()
                listener.onSignInResult(result)
            }
        })
    }

    // Renews the current Cognito session through the user pool field and CognitoUser's internal methods via reflection.
    suspend fun refreshSession() {
        // Runs the blocking reflective calls off the caller's thread. The order matters: read the
        // cached session, refresh it, then cache the refreshed session.
        withContext(Dispatchers.IO) {
            val userPoolField = mobileClient::class.java.getDeclaredField("userpool").apply { isAccessible = true }

            // If the user pool or its current user is null, the non-null cast throws and the
            // coroutine fails with that exception.
            val userPool = (userPoolField.get(mobileClient) as? CognitoUserPool)?.currentUser as CognitoUser

            val getLoggedUser = CognitoUser::class.java.getDeclaredMethod("readCachedTokens").apply { isAccessible = true }
            val loggedUser = getLoggedUser.invoke(userPool) as? CognitoUserSession

            val cachedTokens = CognitoUser::class.java
                .getDeclaredMethod("refreshSession", CognitoUserSession::class.java)
                .apply { isAccessible = true }
                .invoke(userPool, loggedUser) as? CognitoUserSession

            CognitoUser::class.java.getDeclaredMethod("cacheTokens", CognitoUserSession::class.java)
                .apply { isAccessible = true }
                .invoke(userPool, cachedTokens)
        }
    }

    /**
     * Changes the signed-in user's password, passing the SDK's error or result to the listener
     * unchanged.
     */
    fun changePassword(model: ChangePasswordModel, listener: VoidCallback) {
        val oldPass = model.oldPassword
        val newPass = model.newPassword
        mobileClient.changePassword(
            oldPass,
            newPass,
            object : Callback<Void> {
                override fun onError(e: Exception) {
                    listener.onError(e)
                }

                override fun onResult(result: Void?) {
                    listener.onSuccess(result)
                }
            }
        )
    }

    /**
     * Uploads file under the key fileName to the configured default bucket, with progress and
     * errors going to the listener; a new S3 client and TransferUtility are built on every call.
     */
    fun uploadFile(file: File, fileName:String, listener: TransferListener) {
        // Creates the shared network-loss handler before the transfer utility is built; its return
        // value is not needed.
        TransferNetworkLossHandler.getInstance(DuaApplication.getInstance())
        // Transfer utility set up with the client's configuration and an S3 client in eu-west-1.
        val context = DuaApplication.getInstance().applicationContext.applicationContext
        val awsConfiguration = mobileClient.configuration
        val credentials: AWSCredentials = mobileClient.credentials
        val region = RegionUtils.getRegion(Regions.EU_WEST_1.getName())
        // Throws ClassCastException if the client's credentials are not session credentials.
        val s3 = AmazonS3Client(credentials as AWSSessionCredentials, region)
        // Stays null when the client has no configuration, which leaves the utility without a
        // default bucket.
        var bucket: String? = null
        if (awsConfiguration != null) {
            try {
                // A missing S3TransferUtility section, Region or Bucket key throws inside the try
                // and ends in the IllegalArgumentException below; the configured Region replaces
                // eu-west-1.
                val transferConfig = awsConfiguration.optJsonObject("S3TransferUtility")
                s3.setRegion(RegionUtils.getRegion(transferConfig.getString("Region")))
                bucket = transferConfig.getString("Bucket")
                // The test endpoint, the configuration's Endpoint, is used only when the flag is
                // present and true.
                if (transferConfig.has("DangerouslyConnectToHTTPEndpointForTesting")
                    && transferConfig.getBoolean("DangerouslyConnectToHTTPEndpointForTesting")) {
                    s3.setEndpoint(transferConfig.getString("Endpoint"))
                    s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).skipContentMd5Check(true).build())
                }
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "Failed to read S3TransferUtility please check your setup or awsconfiguration.json file",
                    e
                )
            }
        }
        val transferUtility = TransferUtility.builder()
            .context(context)
            .s3Client(s3)
            .defaultBucket(bucket)
            .transferUtilityOptions(TransferUtilityOptions())
            .build()
        // The upload runs in the background, and the listener is attached to the returned
        // observer.
        transferUtility.upload(fileName, file).setTransferListener(listener)
    }

}
