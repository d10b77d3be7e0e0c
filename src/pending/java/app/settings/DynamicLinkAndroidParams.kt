package app.settings

import dynamiclinks.AndroidParamsBuilder

object DynamicLinkAndroidParams : (AndroidParamsBuilder) -> Unit {
    /**
     * Stateless singleton, so every short link shares this one instance.
     */
    override fun invoke(androidParams: AndroidParamsBuilder) {
        androidParams.parameters.putInt("amv", 33)
    }
}
