package countersmodule

/**
 * Module of the counters bindings. Its provider was merged into app.di.ServiceProvider, which
 * takes it to say where the binding comes from.
 */
class CountersModule
