package app.home.callbacks

import com.google.firebase.dynamiclinks.DynamicLink

/**
 * The app's short links are made under its own link domain, the host and path prefix that
 * SplashActivity opens (https, "/app"); a short link cannot be built without this prefix.
 */
fun DynamicLink.Builder.prepareParameters(): DynamicLink.Builder =
    setDomainUriPrefix("https://www.app.example/app")
