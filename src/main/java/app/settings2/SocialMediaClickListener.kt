/*
 * Holds the SocialMediaClickHandler that adapter rows call with the tapped item.
 */
package app.settings2

class SocialMediaClickListener(clickHandler: SocialMediaClickHandler) {
    val listener = clickHandler
}
