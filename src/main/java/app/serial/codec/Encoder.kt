/*
 * Declares index-based encoding of a structure's elements, the write-side mirror of Decoder. Each
 * encodeXElement writes one value at a descriptor index. encodeInlineElement hands off to
 * InlineEncoder for a single value. endStructure closes the structure.
 */
package app.serial.codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface Encoder {

    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)

    fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)

    /**
     * Unlike every other element encoder here, this one takes index, value, descriptor. Positional
     * calls must follow this order, or use named arguments.
     */
    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)

    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)

    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)

    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    /**
     * Returns an InlineEncoder. The element's value is then written through that encoder rather
     * than passed here.
     */
    fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): InlineEncoder

    /**
     * The serializer accepts T or any supertype of T, via in T.
     */
    fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<in T>,
        value: T,
    )

    fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<Any?>,
        value: Any?,
    )

    /**
     * Takes only the descriptor, with no element index, so the answer applies per structure.
     */
    fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean

    fun endStructure(descriptor: SerialDescriptor)
}
