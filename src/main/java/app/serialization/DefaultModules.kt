/*
 * Holds one shared serializers module with nothing registered in it.
 */
package app.serialization

import kotlinx.serialization.modules.EmptySerializersModule

object DefaultModules {

    val EMPTY = EmptySerializersModule()
}
