/*
 * Looks up a content URL in the features configuration, or null without one.
 */
package unnamed

suspend fun FeaturesConfigurationRepositoryImplementation.fetchLearnCourseUrl(): String? {
    return getConfigOrFetch()?.let { FeaturesConfigRepository.findContentUrl(it) }
}
