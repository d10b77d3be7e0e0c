/*
 * Lists client features, each paired with a fixed string id; two of the ids end in "_v2".
 */
package app.premium

enum class AndroidClientFeature(val id: String) {
    BOOST_ANDROID_CLIENT("boost_android_client_v2"),
    FLIGHT_ANDROID_CLIENT("flight_android_client"),
    IMPRESSIONS_ANDROID_CLIENT("impressions_android_client"),
    INSTACHAT_ANDROID_CLIENT("instachat_android_client_v2"),
    UNDO_ANDROID_CLIENT("undo_android_client")
}
