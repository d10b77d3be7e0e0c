package app.provider

import ie.a0_2

interface ScopeProvider {
    /**
     * May return null, so callers must handle the case with no scope.
     */
    fun getScope(): a0_2?
}
