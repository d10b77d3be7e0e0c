package unnamed

/**
 * Module of the recommendation bindings. Its provider was merged into di.CommonFactory.
 */
class RecommendationModule
