/*
 * Declares index-based decoding of a structure's elements, built on kotlinx.serialization
 * descriptors and strategies. Each decodeXElement reads the element at a descriptor index.
 * decodeInlineElement and beginCollection link this interface to InlineDecoder, which reads lone
 * values. decodeElementIndex, endStructure and release are lifecycle hooks; their order is left to
 * implementations.
 */
package app.serial.codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlinx.serialization.descriptors.SerialDescriptor

interface Decoder {

    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte

    fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short

    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

    fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char

    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    /**
     * Returns an InlineDecoder for the element at this index, so the value is then read through
     * the single-value API.
     */
    fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): InlineDecoder

    /**
     * Typed to Any? with a KSerializer rather than a generic strategy. previousValue passes any
     * value already held for this element.
     */
    fun decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: KSerializer<Any?>,
        previousValue: Any?,
    ): Any?

    fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<out T>,
        previousValue: T,
    ): T

    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    fun endStructure(descriptor: SerialDescriptor)

    fun release()

    /**
     * Exposed as a SerializersModuleCollector rather than a SerializersModule.
     */
    val serializersModule: SerializersModuleCollector
}
