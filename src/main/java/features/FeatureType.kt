/*
 * Names feature kinds, each carrying its lowercase string type.
 */
package features

enum class FeatureType(val type: String) {
    UNBLUR("unblur"),
    BOOST("boost"),
    INSTACHAT("instachat"),
    INTERACTION("interaction")
}
