package cards

import app.provider.ScopeProvider

/**
 * Fetches the recommended cards and the featured profiles from the recommendations repository.
 */
class GetCardsAndFeaturedProfilesUseCase(private val recommenderRepository: ScopeProvider) {
    operator fun invoke() = recommenderRepository.getCardsAndFeaturedProfiles()
}
