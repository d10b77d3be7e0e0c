package com.galleren.android.testing

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import app.aws.AwsInteractor
import app.aws.SignInListener
import backend.BackendServer
import com.amazonaws.auth.AWSAbstractCognitoIdentityProvider
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.mobile.client.results.SignInResult
import com.galleren.android.aws.models.LoginModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Test helper shared by the screens' tests: the backend replacement, the app's content providers, and
 * "a signed-in user with a profile". The account is created through the backend's Cognito stand-in
 * (SignUp, then ConfirmSignUp with the code the backend recorded as sent), signed in through the app's own
 * sign-in code (AwsInteractor.signIn on AWSMobileClient) and given a profile by POST users-api/users/current
 * with the app's own token; SplashActivity then routes to HomeActivity.
 *
 * Usage: the backend started and stopped around each test by RunningBackend (or `SignedInUser.startBackend()`
 * and `backend.stop()`); `val user = SignedInUser.create(backend)` in the test.
 */
object SignedInUser {
    /** The ports the app is pointed at (awsconfiguration.json names 18080; the properties are the app's settings). */
    val httpPort: Int get() = Integer.getInteger("backend.httpPort", 18080)
    val socketPort: Int get() = Integer.getInteger("backend.socketPort", 18081)

    class User(val email: String, val password: String, val firstName: String, val cognitoUserId: String)

    /**
     * Starts the backend replacement on the app's ports (waiting while another test run on this machine
     * holds them), installs the AndroidKeyStore stand-in (so the AWS SDK keeps its session) and creates the
     * manifest's content providers as Android does at process start.
     */
    fun startBackend(): BackendServer {
        AndroidKeyStoreStandIn.install()
        var backend = BackendServer(httpPort, socketPort)
        val deadline = System.currentTimeMillis() + 10 * 60_000
        while (true) {
            try {
                backend.start()
                break
            } catch (e: Exception) {
                if (e !is BindException && e.cause !is BindException && e.message?.contains("bind", true) != true
                    && e.message?.contains("in use", true) != true && e.message?.contains("did not start") != true
                    || System.currentTimeMillis() > deadline
                ) throw e
                try { backend.stop() } catch (_: Exception) {}
                Thread.sleep(2000)
                backend = BackendServer(httpPort, socketPort)
            }
        }
        createContentProviders()
        // A device always has an ANDROID_ID (the app sends it as deviceId); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        pointIdentityPoolAt(backend.baseUrl())
        return backend
    }

    /**
     * The AWS SDK reads no endpoint for the Cognito identity pool from awsconfiguration.json (only the user
     * pool and S3 take one), so its GetId / GetCredentialsForIdentity calls would go to AWS. In the tests
     * the identity clients that AWSMobileClient made at initialisation are pointed at the backend's stand-in.
     */
    fun pointIdentityPoolAt(baseUrl: String) {
        val client = AWSMobileClient.getInstance()
        fun field(owner: Class<*>, name: String, of: Any?): Any? = owner.getDeclaredField(name).apply { isAccessible = true }.get(of)
        for (i in 0 until 100) {
            if (field(AWSMobileClient::class.java, "provider", client) != null && field(AWSMobileClient::class.java, "cognitoIdentity", client) != null) break
            Thread.sleep(100)
        }
        (field(AWSAbstractCognitoIdentityProvider::class.java, "cib", field(AWSMobileClient::class.java, "provider", client)) as AmazonCognitoIdentityClient)
            .setEndpoint(baseUrl)
        (field(CognitoCredentialsProvider::class.java, "cib", field(AWSMobileClient::class.java, "cognitoIdentity", client)) as AmazonCognitoIdentityClient)
            .setEndpoint(baseUrl)
    }

    fun createContentProviders() {
        val app = RuntimeEnvironment.getApplication()
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            // ML Kit's context is set once per process: a later test of the same class finds it set already.
            if (provider.name == "com.google.mlkit.common.internal.MlKitInitProvider"
                && runCatching { com.google.mlkit.common.sdkinternal.MlKitContext.getInstance() }.isSuccess) continue
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<android.content.ContentProvider>, provider.authority)
        }
    }

    /** Creates a confirmed account on the backend's Cognito stand-in (username = e-mail), without a profile. */
    fun createAccount(backend: BackendServer, email: String, password: String): String {
        val signUp = JsonObject().apply {
            addProperty("ClientId", BackendServer.APP_CLIENT_ID)
            addProperty("Username", email)
            addProperty("Password", password)
            add("UserAttributes", JsonArray().apply {
                add(JsonObject().apply { addProperty("Name", "email"); addProperty("Value", email) })
                add(JsonObject().apply { addProperty("Name", "custom:IsCredentialUser"); addProperty("Value", "true") })
            })
        }
        val sub = cognito(backend, "SignUp", signUp).get("UserSub").asString
        cognito(backend, "ConfirmSignUp", JsonObject().apply {
            addProperty("ClientId", BackendServer.APP_CLIENT_ID)
            addProperty("Username", email)
            addProperty("ConfirmationCode", backend.codeSentTo(email))
        })
        return sub
    }

    /** Signs in as another device does (Cognito InitiateAuth with the password): the access token. */
    fun accessToken(backend: BackendServer, email: String, password: String): String = cognito(backend, "InitiateAuth", JsonObject().apply {
        addProperty("ClientId", BackendServer.APP_CLIENT_ID)
        addProperty("AuthFlow", "USER_PASSWORD_AUTH")
        add("AuthParameters", JsonObject().apply { addProperty("USERNAME", email); addProperty("PASSWORD", password) })
    }).getAsJsonObject("AuthenticationResult").get("AccessToken").asString

    /** Signs in through the app's own code (AwsInteractor.signIn), idling the main looper until it answers. */
    fun signIn(email: String, password: String) {
        val done = CountDownLatch(1)
        var error: Exception? = null
        // The SDK client is a process singleton: an earlier test's session would otherwise stay signed in.
        runCatching { AwsInteractor.mobileClient.signOut() }
        AwsInteractor.signIn(LoginModel(emailAddress = email, password = password), object : SignInListener {
            override fun onSignInResult(signInResult: SignInResult) = done.countDown()
            override fun onError(e: Exception) {
                error = e
                done.countDown()
            }
        })
        for (i in 0 until 120) {
            if (done.await(250, TimeUnit.MILLISECONDS)) break
            shadowOf(Looper.getMainLooper()).idle()
        }
        error?.let { throw AssertionError("sign-in failed", it) }
        check(idleUntil(10) { AwsInteractor.isSignedIn }) { "not signed in after sign-in" }
    }

    /** Creates the profile of the signed-in user (POST users-api/users/current with the app's access token). */
    fun createProfile(backend: BackendServer, firstName: String, gender: String = "woman", birthDate: String = "15-05-1995",
                      community: String = "europe") {
        val body = JsonObject().apply {
            addProperty("firstName", firstName)
            addProperty("gender", gender)
            addProperty("birthDate", birthDate)
            addProperty("language", "en")
            addProperty("community", community)
            addProperty("latitude", 52.52)
            addProperty("longitude", 13.405)
            add("pictures", JsonArray().apply { add(backend.baseUrl() + "/standin-bucket/test/" + UUID.randomUUID() + ".jpg") })
        }
        http(backend.serviceUrl("users-api") + "users/current", "POST", body.toString(), "Bearer " + AwsInteractor.getAccessToken(), null)
    }

    /** A new account with a profile, signed in through the app: SplashActivity then routes to HomeActivity. */
    fun create(backend: BackendServer, firstName: String = "Testa", password: String = "Secret123!"): User {
        val email = "user-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"
        val sub = createAccount(backend, email, password)
        signIn(email, password)
        createProfile(backend, firstName)
        return User(email, password, firstName, sub)
    }

    fun cognito(backend: BackendServer, operation: String, body: JsonObject): JsonObject =
        JsonParser.parseString(http(backend.baseUrl() + "/", "POST", body.toString(), null,
            "AWSCognitoIdentityProviderService.$operation")).asJsonObject

    fun http(url: String, method: String, body: String?, authorization: String?, amzTarget: String?): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        authorization?.let { c.setRequestProperty("Authorization", it) }
        amzTarget?.let { c.setRequestProperty("X-Amz-Target", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (amzTarget != null) "application/x-amz-json-1.1" else "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = c.responseCode
        val text = (if (code < 400) c.inputStream else c.errorStream)?.readBytes()?.toString(Charsets.UTF_8) ?: ""
        check(code < 400) { "$method $url -> $code $text" }
        return text
    }

    /** The text handed to the share chooser that the app opens next, and the short link in it. */
    fun sharedShortLink(): Pair<String, String> {
        val chooser = nextStartedActivity(20)
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        return text to Regex("https://www\\.app\\.example/app/\\w+").find(text)!!.value
    }

    /** An app on the device that takes shared text, so the app's share intents resolve. */
    fun installShareTarget() {
        val share = ComponentName("com.example.share", "com.example.share.ShareActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(share)
            addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        }
    }

    /** The next activity the app starts, idling the main looper up to the given seconds for it (null if none). */
    fun nextStartedActivity(seconds: Int = 30): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        idleUntil(seconds) { next = app.nextStartedActivity; next != null }
        return next
    }

    /** Idles the main looper in steps until the condition holds (or the time runs out); returns whether it held. */
    fun idleUntil(seconds: Int = 20, condition: () -> Boolean): Boolean {
        for (i in 0 until seconds * 4) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
        return condition()
    }
}
