/*
 * Reads one value at a time, with no element index. beginCollection returns a Decoder for
 * index-based reading of composite contents.
 */
package app.serial.codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface InlineDecoder {

    fun decodeBoolean(): Boolean

    fun decodeByte(): Byte
    fun decodeShort(): Short
    fun decodeInt(): Int
    fun decodeLong(): Long

    fun decodeFloat(): Float
    fun decodeDouble(): Double

    fun decodeChar(): Char
    fun decodeString(): String

    /**
     * Returns the enum constant's index within the descriptor, not the constant itself.
     */
    fun decodeEnum(descriptor: SerialDescriptor): Int

    fun decodeInlineDescriptor(descriptor: SerialDescriptor): InlineDecoder

    // Composite API

    fun beginCollection(descriptor: SerialDescriptor): Decoder

    /**
     * Returns a Boolean flag about nullness. decodeNull returns nothing.
     */
    fun decodeNotNullMark(): Boolean

    fun decodeNull()

    fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<out T>): T
}
