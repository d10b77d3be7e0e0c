/*
 * Three states a load can report: empty, loading, or no connection.
 */
package api.response

enum class LoadState {
    EMPTY,
    LOADING,
    NOCONNECTION
}
