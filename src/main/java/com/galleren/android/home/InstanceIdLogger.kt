package com.galleren.android.home

import timber.log.Timber

/**
 * Instance ID success callback: tags the logger with "instanceId" and
 * logs the received id.
 */
object InstanceIdLogger : (String?) -> Unit {
    /**
     * A null id is logged as the text "null" by the string template.
     */
    override fun invoke(id: String?) {
        val logger = Timber.Forest
        logger.tag("instanceId")
        logger.d("instanceId : $id")
    }
}
