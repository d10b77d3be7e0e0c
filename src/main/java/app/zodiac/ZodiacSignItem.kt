/*
 * Pairs a zodiac sign with whether it is selected.
 */
package app.zodiac

data class ZodiacSignItem(val sign: ZodiacSign, val isSelected: Boolean)
