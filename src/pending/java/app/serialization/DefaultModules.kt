package app.serialization

object DefaultModules {

    /**
     * All five tables are empty, and this one shared instance is reused.
     */
    val EMPTY = SerializerTables(emptyMap(), emptyMap(),
                                  emptyMap(),
                                  emptyMap(),
                                  emptyMap())
}
