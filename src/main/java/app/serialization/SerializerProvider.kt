/*
 * Defines a factory that builds a serializer from the serializers of a type's arguments, with two
 * fixed variants: one whose call always ends in an exception, and one that always yields null.
 */
package app.serialization

import kotlinx.serialization.KSerializer

abstract class SerializerProvider {
    abstract fun createSerializer(typeArgs:List<KSerializer<*>>):KSerializer<*>?

    class UnsupportedSerializerProvider() : SerializerProvider() {
        override fun createSerializer(typeArgs: List<KSerializer<*>>): KSerializer<*> {
            throw null!!
        }
    }

    class NullSerializerProvider() : SerializerProvider() {
        override fun createSerializer(typeArgs: List<KSerializer<*>>): KSerializer<*>? {
            return null
        }

        /**
         * Every instance equals every other, and hashCode comes from the class, so equal instances
         * hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return other is SerializerProvider.NullSerializerProvider
        }

        override fun hashCode(): Int {
            return NullSerializerProvider::class.hashCode()
        }
    }
}
