package com.galleren.android.home

/**
 * Instance ID success callback: tags the logger with "instanceId" and
 * logs the received id.
 */
object InstanceIdLogger : (String?) -> Unit {
    /**
     * A null id is logged as the text "null" by the string template.
     */
    override fun invoke(id: String?) {
        val logger = mf.a_2.a
        logger.i("instanceId")
        logger.b("instanceId : $id")
    }
}
