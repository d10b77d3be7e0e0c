package utils

import android.content.Intent

/**
 * The premium broadcast the insta-chat list has yet to act on; the list clears it once it has
 * opened the reveal screen for it.
 */
var broadcastReceived: Intent? = null
