/*
 * Wraps a ScopeProvider passed at construction, exposing it as read-only repository.
 */
package app.recommender

import app.provider.ScopeProvider

class RecommenderHolder(recommenderRepository: ScopeProvider) {
    val repository: ScopeProvider

    init {
        repository = recommenderRepository
    }
}
