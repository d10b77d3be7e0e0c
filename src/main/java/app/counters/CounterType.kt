/*
 * Lists the counter type strings that `CounterPackageFactory` matches against server input.
 */
package app.counters

enum class CounterType (val type: String) {
    BOOST("boost"),
    IMPRESSIONS("impressions"),
    FLIGHTS("flights"),
    UNDOS("undos"),
    INSTACHATS("instachats")
}
