package di

/**
 * Module of the database bindings. Its providers were merged into the DAO factories of this
 * package, which take it to say where a binding comes from.
 */
class DatabaseModule
