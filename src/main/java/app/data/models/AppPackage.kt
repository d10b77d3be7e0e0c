/*
 * Holds the package name with its final dot-separated segment removed.
 */
package app.data.models

object AppPackage {

    val PACKAGE_PREFIX: String = "com.galleren.android".substringBeforeLast(".")

}
