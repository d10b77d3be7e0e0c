package app.serialization

import app.modules.NetworkModule
import app.types.Deserializer
import app.types.SerializedValue
import app.types.Serializer
import kotlin.reflect.KClass

/**
 * Only the polymorphic default lookup may return null. The other lookups declare non-null results.
 */
abstract class SerializerRegistry {
    abstract fun dumpTo(networkModule: NetworkModule)
    abstract fun <T : Any> findPolymorphicDefault(baseClass:KClass<in T>, value:T):SerializedValue<T>?
    abstract fun findPolymorphic(baseClassName:String, baseClass:KClass<*>):Deserializer
    abstract fun <T : Any> findContextual(forClass:KClass<T>, typeArgs:List<Serializer<*>>):Serializer<T>
}
