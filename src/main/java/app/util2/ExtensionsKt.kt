/*
 * Collects extension and top-level helpers shared across screens: starting activities and settings
 * pages, converting dp to pixels, formatting dates, sizes and spans, validating names, emails and
 * passwords, and guarding navigation. Most functions act only on their receiver or arguments,
 * while a few read process-wide state through the app locale holder, the application instance,
 * remote config or system services. The ViewPager2 scrolling helper suspends and recurses without
 * end, so it must run in a coroutine whose cancellation stops it. The dp helpers feed setMargins,
 * and both keyboard-hiding helpers route to hideSoftInput.
 */
package app.util2

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2

import com.galleren.android.application.DuaApplication
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.home.models.GoogleBillingPackageType
import com.galleren.android.home.models.PaymentType
import com.galleren.android.settings.SettingsWebViewActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galleren.android.R
import kotlinx.coroutines.delay
import app.location2.AlertDialogShowListener
import app.location2.FragmentDialogClickListener
import auth.AuthMethod
import unnamed.LogHelper

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.log10
import kotlin.math.pow
import app.locale.Lingver

fun EditText.setOnEditorActionCallback(callback: () -> Unit) {
    this.setOnEditorActionListener(EditorCallbackListener(callback))
}

/**
 * Copies every extra of the current activity's intent into the new one and then adds the sign-up
 * flag. The flags clear the existing task, so the home screen becomes its root. The fade is
 * applied after startActivity because it overrides the animation of the launch that was just made.
 */
fun Activity.startHomeActivity(isSigningUp: Boolean) = startActivity(
    Intent(this, HomeActivity::class.java).apply {
        //get extras
        intent.extras?.let { putExtras(it) }
        //add extra
        putExtra("is_signing_up", isSigningUp)
        //start activity
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }).also {
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

 fun Context.openAppSettings() {
     // Builds a package: URI for this app so the system settings screen opens on this app's
     // details page.
     val uri = Uri.fromParts("package", packageName, null)
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = uri
    }
    startActivity(intent)
}

fun Context.openSettingsWebView( url:String,title:String?,activity: FragmentActivity) {
    val intent = Intent(this, SettingsWebViewActivity::class.java)
    val bundle = Bundle()
    // The target receives url and title as one string list under a key read from resources, and
    // title may be null inside that list.
    bundle.putStringArrayList(
        this.getString(R.string.extra_privacy_policy),
        arrayListOf(url,title),
    )

    intent.putExtras(bundle)
    this.startActivity(intent)
    // Called after startActivity so the slide-in animation replaces the default one for this
    // launch.
    activity.overridePendingTransition(
        R.anim.transition_pull_in_right,
        R.anim.transition_no_animation,
    )
}

val facebookPermissions = listOf("email", "user_birthday", "user_gender")

fun Double.roundToOneDecimal(): Double {
    // The factor is 10, so one decimal remains: 2.36 becomes 23.6, rounds to 24, and divides back
    // to 2.4.
    val factor = 10.0.pow(1.0)
    return Math.round(this * factor) / factor
}

suspend fun ViewPager2.scrollIndefinitely(intervalMillis: Long) {
    // Waits before each step, so the current page stays visible for one full interval. Cancelling
    // the coroutine during this delay is what ends the loop.
    delay(intervalMillis)
    val itemCount = this.adapter?.itemCount ?: 0
    // Calculate the last page index, if it is greater than 0 then it's actual index (total count - 1), else it's just 0
    val lastPageIndex = if (itemCount > 0) itemCount.dec() else 0
    // With 3 pages the sequence is 0, 1, 2, 0. With no items the last index is 0, so a pager on
    // page 0 stays there.
    this.setCurrentItem(
        if (this.currentItem != lastPageIndex) this.currentItem + 1 else 0,
        true
    )
    // Recurses instead of looping, and each call suspends in delay first.
    scrollIndefinitely(intervalMillis)
}

fun View.setMargins(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null,
) {
    // Views whose layout params carry no margins are left unchanged. A null argument keeps the
    // existing margin on that side, and the values are dp converted with the view's display
    // metrics.
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        left?.let { params.leftMargin = it.dpToPxForView(this).toInt() }
        top?.let { params.topMargin = it.dpToPxForView(this).toInt() }
        right?.let { params.rightMargin = it.dpToPxForView(this).toInt() }
        bottom?.let { params.bottomMargin = it.dpToPxForView(this).toInt() }
    }
}


fun EditText.limitTextLength() {
    // Replaces any existing input filters with a single 280-character cap.
    filters = arrayOf(InputFilter.LengthFilter(280))
}

infix fun View.setDebouncedClickListener(onClickListener: View.OnClickListener) {
    val corefulOnClickListener = DebounceClickListener(onClickListener)
    setOnClickListener(corefulOnClickListener)
}

/**
 * Sets the text color to a [ColorInt][ColorRes].
 */
fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

fun EditText.focusAndShowKeyboard(){
    fun showTheKeyboardNow() {
        // The keyboard is requested only when the view actually took focus.
        if (requestFocus()) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as
                        InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    showTheKeyboardNow()
}

fun formatDate(timestamp:Long,format:String ):String{
    val calendar = Calendar.getInstance()
    val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    sourceFormat.timeZone = TimeZone.getTimeZone("UTC")
    val date = Date()
    date.time = timestamp
    calendar.time = date
    // Formats the epoch-millisecond timestamp with the caller's pattern in the device's default
    // time zone and locale.
    val output = SimpleDateFormat(
        format, Locale.getDefault()
    )
    return output.format(calendar.time)
}

fun Context.applyAppLocale() {
    val lingver = Lingver.LingverInstanceHolder.getInstance()
    // Sets both the JVM default locale and this context's resource configuration, so formatted
    // values and string lookups follow the locale chosen in the app.
    val currentLocale = lingver.provider.locale
    Locale.setDefault(currentLocale)
    val config: Configuration = this.resources.configuration
    config.setLocale(currentLocale)
    this.resources.updateConfiguration(
        config,
        this.resources.displayMetrics
    )
}

fun isValidName(name: String): Boolean {
    // Accepts one word of 2 to 20 letters, optionally followed by a single space or apostrophe and
    // a second such word. "Ana Maria" passes, while "A" and "Jean-Luc" fail.
    val rg = Regex("^[\\p{L}]{2,20}((\\s|')[\\p{L}]{2,20})?$")
    return rg.matches(name)
}


fun ImageView.scaleInView(delay: Long) {
    // Grows the image to full scale after the given delay. The view is made visible only when the
    // animation ends.
    this.animate().scaleX(1f)
        .scaleY(1f)
        .setDuration(HomeFragment.CARD_VISIBLE_ANIMATION_DURATION)
        .setStartDelay(delay)
        .withEndAction {
            this.show()
        }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Converts dp to raw pixels for given context.
 */
fun Context.dpToPxWithContext(dp: Float): Float {
    // Density is densityDpi over the 160 dpi baseline. On a 480 dpi screen the factor is 3, so 8
    // dp becomes 24 px.
    val screenDensity = resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    return screenDensity * dp
}

fun Float.dpToPx(): Float {
    // Uses the system resources' density, so it needs no context.
    return this * Resources.getSystem().displayMetrics.density
}

fun FragmentActivity.showConfirmDialog(
    authMethod: AuthMethod,
    signupMethod: String,
) {

    val alertDialog = AlertDialog.Builder(this)
    alertDialog.setMessage(R.string.redirectToMail)
    // The positive button gets this activity plus both sign-in values, while the negative button
    // and the show listener get fixed integer arguments.
    alertDialog.setPositiveButton(
        R.string.okay,
        SupportMailClickListener(this, authMethod, signupMethod),
    )
    alertDialog.setNegativeButton(R.string.cancel, FragmentDialogClickListener(5))

    val dialog = alertDialog.create()
    dialog.setOnShowListener(AlertDialogShowListener(1, dialog, this))
    dialog.show()
}

/**
 * Unlike dpToPx, this uses the metrics of the view's own context and truncates the result to Int.
 */
fun Float.dpToPxForView(view: View): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, view.context.resources.displayMetrics
).toInt()

fun FloatingActionButton.styleActionButton(color: Int) {
    isEnabled = true
    // color is a color resource ID, resolved through the context before tinting.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_chat))
    show()
}


fun formatImpressionsTime(time: Long): String{
    // Renders epoch milliseconds as 24-hour hours and minutes in the default time zone, for
    // example "14:05".
    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
    return format.format(time)
}

fun formatFileSize(size: Long): String {
    // Zero and negative sizes return "0" with no unit.
    if (size <= 0) return "0"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // Picks the 1024-based unit by an integer logarithm. For 1536 bytes the log ratio is about
    // 1.06, truncated to 1, so the output is "1.5 KB".
    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}

fun adjustTimeInText(text: String): String {
    return try {
        // Only the first h:mm-like match is used, and only its hour part.
        val timePattern = Regex("\\d{1,2}:\\d{1,2}")
        val matchResult = timePattern.find(text)?.value?.run {
            val hours = this.substringBefore(":").toInt()
            // The hour is increased by one, so "9:30" yields 10.
            hours.plus(1)
        }
        // Without a match, the result is a generic message rather than the input.
        if (matchResult != null) DuaApplication.getInstance().getString(R.string.matchText, matchResult) else DuaApplication.getInstance().getString(R.string.matchMessage)
    } catch (e:Exception){
        // Any failure while parsing or formatting falls back to the unchanged input text.
        text
    }
}

fun getLocaleCompat(configuration: Configuration): Locale {
    // On API 24 and up, the first entry of the locale list is the primary locale.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales.get(0)
    } else {
        @Suppress("DEPRECATION")
        configuration.locale
    }
}

 fun mapPackageToPaymentType(packageId: String): String? {
    // Checks run in this order and the first substring found wins. Reordering them changes the
    // result for a package ID that contains several keys. No match gives null.
    return when {
        packageId.contains(GoogleBillingPackageType.PREMIUM.type) -> PaymentType.PREMIUM.type
        packageId.contains(GoogleBillingPackageType.INSTACHAT.type) -> PaymentType.INSTACHATS.type
        packageId.contains(GoogleBillingPackageType.UNDO.type) -> PaymentType.UNDO.type
        packageId.contains(GoogleBillingPackageType.BOOST.type) -> PaymentType.BOOST.type
        packageId.contains(GoogleBillingPackageType.FLYING.type) -> PaymentType.FLYING.type
        packageId.contains(GoogleBillingPackageType.IMPRESSIONS.type) -> PaymentType.IMPRESSIONS.type
        else -> null
    }
}

fun String.toCdnUrl(): String {
    // Strings that are not full URLs are treated as paths and prefixed with the domain read from
    // remote config at call time. Valid URLs pass through unchanged.
    return if (!URLUtil.isValidUrl(this)) {
        val cdnUrl = FirebaseRemoteConfig.getInstance()
            .getString("prod_cdn_domain")
        "$cdnUrl${this}"
    } else {
        this
    }
}

fun buildSpannedText(
    startOfString: String,
    stringToSpan: String,
    endOfString: String?,
    spanColor: Int,
    context: Context,
    font: Int,

    ): SpannableString {
    // endOfString.toString() turns null into "null", so a null end takes the second branch and
    // leaves a trailing space. Only a lone period is appended without a space.
    val sbNotifications = if (endOfString.toString() == ".")
        SpannableString(
            "$startOfString $stringToSpan$endOfString"
        )
    else SpannableString(
        "$startOfString $stringToSpan ${endOfString.orEmpty()}"
    )

    // font is a font resource ID, and when it cannot be loaded the typeface span is null.
    val boldTypefaceSpan = ResourcesCompat.getFont(context, font)?.let { TypefaceSpan(it) }
    // Both spans start at the space before stringToSpan and end right after it. For "Hi" and "Ann"
    // the text is "Hi Ann.", and indices 2 to 6 cover " Ann".
    sbNotifications.setSpan(
        boldTypefaceSpan,
        startOfString.length, startOfString.length + stringToSpan.length + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    sbNotifications.setSpan(
        ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                spanColor
            )
        ),
        startOfString.length,
        startOfString.length + stringToSpan.length + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return sbNotifications
}

fun getStringByName(context: Context, name: String): String {
    // getIdentifier returns 0 for an unknown name, and getString then throws
    // Resources.NotFoundException.
    val resId = context.resources.getIdentifier(name, "string", context.packageName)
    return context.getString(resId)
}

// 12 hours from now
fun getExpirationTime(): Long = System.currentTimeMillis() + 43200000

fun Activity.hideKeyboard() {
    // Without a focused view, a new unattached View is passed so the call still has a view to read
    // a token from.
    hideSoftInput(currentFocus ?: View(this))
}

fun Context.hideSoftInput(view: View) {
    val imm = getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // Flags 0 hides the keyboard regardless of how it was shown.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideFragmentKeyboard() {
    // Does nothing when the fragment has no view or is detached from its activity.
    view?.let { activity?.hideSoftInput(it) }
}

fun HomeActivity.isCallServiceRunning(): Boolean {
    // A missing ActivityManager counts as not running. Otherwise the class name of each running
    // service is compared with the call service's fully qualified name.
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if ("com.galleren.android.calls.services.CallService" == service.service.className) {
            return true
        }
    }
    return false
}

fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * A null receiver, a missing dialog or a hidden dialog all give false.
 */
fun DialogFragment?.isDialogShowing(): Boolean = this?.dialog?.isShowing ?: false


/**
 * The pattern requires at least one digit, no spaces and at least six characters.
 */
fun String.isValidPassword() = LogHelper.matchRegex("^(?=\\D*\\d)[^ ]{6,}$", this)


/**
 * Copies characters up to and including the third hyphen, so "a-b-c-d" gives "a-b-c-". Input with
 * fewer than three hyphens is returned whole.
 */
fun prefixUpToThirdHyphen(input: String): String {
    val result = StringBuilder()
    var hyphenCount = 0

    for (char in input) {
        result.append(char)
        if (char == '-') {
            hyphenCount++
            if (hyphenCount == 3) {
                break
            }
        }
    }

    return result.toString()
}

/**
 * Extension helper to set clickable spans from a String pair, stating the text to be clicked and in which to respond with click.
 */
fun TextView.setClickableSpans(vararg pairs: Pair<String, View.OnClickListener>) {
    // Get the TextView current text
    val string = this.text
    val spannableString = SpannableString(string)
    // All pairs share one SpannableString built from the original text, so spans from earlier
    // pairs stay when later ones are added.
    pairs.forEach { pair ->
        val text = pair.first
        // Check for initial occurrence index
        var index = string.toString().indexOf(text)
        var i = 0
        // Walks every occurrence, with i moving one past the last match. In "a b a" the text "a"
        // gets spans at 0 and 4, and text that is absent skips the loop.
        while (i < string.length && index != -1) {
            index = string.indexOf(text, i)
            if (index == -1) break
            // Instantiate the clickable Span from the pair
            val span = LinkSpan(pair)
            // Bind clickable span to the text view containing the clickable text.
            spannableString.setSpan(span, index, index + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The movement method lets ClickableSpan clicks register. The text is reset after each
            // span, so it ends up showing all of them.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.setText(spannableString, TextView.BufferType.SPANNABLE)
            i = index + 1
        }
    }
}

fun NavController.navigateIfAvailable(actionId: Int, args: Bundle? = null) {
    // Check if action exists
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
    if (action != null) {
        // Check if destination is not same as current
        if (currentDestination?.id != action.destinationId) {
            navigate(actionId, args)
        }
    }
}

fun EditText.setOnEditorDoneCallback(callback: () -> Unit) {
    this.setOnEditorActionListener(EditorDoneListener(callback))
}
