/*
 * Writes one value at a time, the write-side mirror of InlineDecoder. beginStructure and
 * beginCollection both return an Encoder, which writes composite contents by index.
 */
package app.serial.codec

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModuleCollector

interface InlineEncoder {

    // Primitives
    fun encodeBoolean(value: Boolean)

    fun encodeByte(value: Byte)
    fun encodeShort(value: Short)
    fun encodeInt(value: Int)
    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)
    fun encodeDouble(value: Double)

    fun encodeChar(value: Char)
    fun encodeString(value: String)

    /**
     * Takes the constant's index within the descriptor rather than the enum value.
     */
    fun encodeEnum(descriptor: SerialDescriptor, index: Int)

    fun encodeInline(descriptor: SerialDescriptor): InlineEncoder

    /**
     * Both this and beginCollection return the same Encoder type.
     */
    fun beginStructure(descriptor: SerialDescriptor): Encoder

    fun beginCollection(descriptor: SerialDescriptor): Encoder

    fun encodeNull()

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<in T>, value: T)

    fun encodeUnit()

    val serializersModule: SerializersModuleCollector
}
