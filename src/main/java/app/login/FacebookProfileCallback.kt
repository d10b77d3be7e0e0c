/*
 * Turns the Graph profile response into ThirdPartyUserData, stores it on the fragment's view model
 * and starts the backend Facebook login. Optional fields that are missing stay null. A null
 * response, or a parsed age under 18 or over 100, aborts through FacebookLoginCallback.onCancel.
 * Otherwise the access token, a fresh random password and the device id form an AuthModel. The
 * repository sends it from a LiveData on the IO dispatcher, and LoginStateObserver handles each
 * outcome on the fragment's view lifecycle.
 */
package app.login

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.liveData
import api.response.ApiOutcome
import app.log.Logs
import app.time.TimeUtils
import unnamed.ToastUtils
import app.util2.Gender
import auth.AuthMethod
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.login.models.AuthModel
import com.galleren.android.login.models.ThirdPartyUserData
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import notification2.NotificationStrings

class FacebookProfileCallback(
    private val fragment: StartFragment,
    private val loginResult: LoginResult,
    private val loginCallback: FacebookLoginCallback
): GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        Logs.setTag("LoginActivity")
        Logs.debug(response.toString())
        // A missing "id" throws here; every other field is optional and stays
        // null when absent.
        if (jsonObject == null) {
            // A null profile is treated as a cancelled login, so the Facebook session is logged
            // out and the third-party flag is cleared.
            loginCallback.onCancel()
            return
        }
        val id: String = jsonObject.getString("id")
        var name: String? = null
        if (jsonObject.has("name")) {
            // Only the text before the first space is kept, and a name with no space is kept
            // whole.
            val split = jsonObject.getString("name").split(" ")
            name = split[0]
        }
        var birthday: Calendar? = null
        if (jsonObject.has("birthday")) {
            val birthdayString = jsonObject.getString("birthday")
            if (birthdayString != null) {
                // The birthday is expected as month/day/year. A string that fails to parse is
                // logged and leaves birthday null, which also skips the age check further down.
                val formatter = SimpleDateFormat("MM/dd/yyyy")
                try {
                    val date = formatter.parse(birthdayString)
                    val calendar = Calendar.getInstance()
                    if (date != null) {
                        calendar.time = date
                        birthday = calendar
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            if (birthday != null) {
                val minBirthday = Calendar.getInstance()
                minBirthday.time = Date(TimeUtils.addToTime(-18, System.currentTimeMillis(), 1))
                val maxBirthday = Calendar.getInstance()
                maxBirthday.time = Date(TimeUtils.addToTime(-100, System.currentTimeMillis(), 1))
                // A birthday earlier than maxBirthday is dropped instead of rejecting the login; a
                // later one is kept, so the age check below refuses a user under 18.
                if (maxBirthday.timeInMillis > birthday.timeInMillis) {
                    birthday = null
                }
            }
        }

        val email: String? = if (jsonObject.has("email")) jsonObject.getString("email") else null
        var gender: Gender? = null
        if (jsonObject.has("gender")) {
            val genderString = jsonObject.getString("gender")
            // Any value other than male or female leaves gender null.
            if (genderString == "male") {
                gender = Gender.MAN
            } else if (genderString == "female") {
                gender = Gender.WOMAN
            }
        }

        // The profile picture address is built from the id alone, with a large width query.
        val picture = "https://graph.facebook.com/$id/picture?width=10000"
        val userModel = ThirdPartyUserData(AuthMethod.FACEBOOK, id, name, email, gender, birthday, picture)
        fragment.viewModel.thirdPartyUser = userModel

        val userBirthday = userModel.birthday
        if (userBirthday != null) {
            val year = userBirthday.get(Calendar.YEAR)
            val month = userBirthday.get(Calendar.MONTH)
            val day = userBirthday.get(Calendar.DAY_OF_MONTH)
            val dateOfBirth = Calendar.getInstance()
            val today = Calendar.getInstance()
            // Rebuilds the date from its fields. Calendar.MONTH is zero-based both here and in
            // today, so the month-and-day comparison below stays consistent.
            dateOfBirth.set(year, month, day)
            // Full years, one less if this year's birthday is still ahead
            val years = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR)
            // Example: the years differ by 30, the birthday is on 20 July and today is 30 May,
            // so the age is 29.
            val age = (if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < month * 100 + day) years - 1 else years).toString().toInt()
            if (age < 18 || age > 100) {
                // Aborts before any backend call, although the view model already holds
                // thirdPartyUser at this point.
                loginCallback.onCancel()
                ToastUtils.showToast(R.string.being_18_is_required, Toast.LENGTH_LONG, Handler(Looper.getMainLooper()))
                return
            }
        }
        val token = loginResult.accessToken.token
        // This random password goes to the backend with the token, and LoginStateObserver reads it
        // back from authModel to log in on success.
        val password = UUID.randomUUID().toString()
        val deviceId = NotificationStrings.getAndroidId(DuaApplication.instance.applicationContext)
        val authModel = AuthModel(token, password, deviceId)
        // Stops if the fragment's view is gone, since viewLifecycleOwner below cannot be read
        // without a view.
        if (fragment.view == null || !fragment.isAdded) {
            return
        }
        val repository = fragment.viewModel.userRepository
        liveData<ApiOutcome<Any>>(Dispatchers.IO) {
            // The LiveData scope is passed in so the repository can emit ApiOutcome values.
            // Observing with the view lifecycle stops delivery once the view is destroyed.
            repository.loginWithFacebook(this, authModel)
        }.observe(fragment.viewLifecycleOwner, LoginStateObserver(loginResult, authModel, fragment, userModel))
    }
}
