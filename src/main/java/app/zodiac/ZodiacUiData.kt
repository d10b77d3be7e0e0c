/*
 * Holds zodiac screen state and builds one item per ZodiacSign, flagging the one equal to
 * zodiacSign.
 */
package app.zodiac

data class ZodiacUiData(val isZodiacSwitchEnabled: Boolean = false,
                        val zodiacSign: ZodiacSign? = null, val areZodiacSignsShown: Boolean = false) {

    val zodiacSigns = ZodiacSign.values().map { ZodiacSignItem(it, it == zodiacSign) }
}
