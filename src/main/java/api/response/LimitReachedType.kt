/*
 * Pairs each limit-reached error kind with its JSON string: super like, like/dislike, insta chat,
 * undo, fly, and the shadow-banned recommendation limit.
 */
package api.response

enum class LimitReachedType(val value: String) {
    SUPER_LIKE("user_fremium_super_like_limit_reached"),
    LIKE_DISLIKE("user_recommendation_limit_reached"),
    INSTA_CHAT("user_fremium_instachat_limit_reached"),
    UNDO("user_fremium_undo_limit_reached"),
    FLY("user_fremium_flying_limit_reached"),
    USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED("user_shadow_banned_recommendation_limit_reached")
}
