/*
 * Declares the lookups a serializer registry must answer: copying its entries into a module
 * collector, a default polymorphic serializer for a value, a polymorphic deserializer by base
 * class name, and a contextual serializer built from type arguments.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

abstract class SerializerRegistry {
    abstract fun dumpTo(collector: SerializersModuleCollector)
    abstract fun <T : Any> findPolymorphicDefault(baseClass:KClass<in T>, value:T):SerializationStrategy<T>?
    abstract fun findPolymorphic(baseClassName:String, baseClass:KClass<*>):DeserializationStrategy<*>
    abstract fun <T : Any> findContextual(forClass:KClass<T>, typeArgs:List<KSerializer<*>>):KSerializer<T>
}
