package unnamed

import com.garvavia.featuresConfiguration.storage.FeaturesConfigurationStorageModel
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit

// The graph (AppModule) names the features configuration's mappers so.
typealias FeatureFlagsMapper = FeaturesStorageMapper
typealias FeaturesConfigMapper = FeaturesMapper

// The repository under the names its extensions and readers use.
typealias FeaturesConfigurationRepositoryImplementation = FeaturesConfigRepository
typealias DataFetcher = FeaturesConfigRepository

/**
 * The mappers of the fetched configuration to its stored form and of its chats, which the graph
 * hands the repository; their mapping stands inlined in loadFeaturesFromApi.
 */
class FeaturesStorageMapper

class ChatsStorageMapper

/** The stored features configuration as the app reads it. */
class FeaturesMapper {
    fun map(model: FeaturesConfigurationStorageModel): FeaturesConfiguration {
        val appOnboardingDate = parseDate(model.appOnboardingDateFinished)
        return FeaturesConfiguration(
            firstName = model.firstName,
            lastName = model.lastName,
            dateOfBirth = parseDate(model.dateOfBirth),
            appOnboardingDate = appOnboardingDate,
            latestAppUsageTrackingPolicy = model.latestAppUsageTrackingPolicy,
            acceptedAppUsageTrackingPolicy = model.acceptedAppUsageTrackingPolicy,
            showAppOnboarding = model.showAppOnboarding,
            enabledFunctionalities = model.enabledFunctionalities.orEmpty().map {
                FeaturesConfiguration.FeaturesConfigurationFunctionality(it.name, it.settings)
            },
            displayTermsAndConditions = model.displayTermsAndConditions,
            dietRequirementsSubmitted = model.dietRequirementsSubmitted,
            consentDtxDataRetention = model.consentDtxDataRetention,
            consentSendingDrReports = model.consentSendingDrReports,
            subscriptionEndDate = parseDate(model.subscriptionEndDate),
            prescriptionNumber = model.prescriptionNumber,
            // Week 1 is the week the onboarding was finished in (and the week before it is finished).
            currentSubscriptionWeek = appOnboardingDate
                ?.let { ChronoUnit.WEEKS.between(it, LocalDate.now()).toInt().coerceAtLeast(0) + 1 } ?: 1,
        )
    }

    /** The date part of an ISO date or date-time; null when absent or unreadable. */
    private fun parseDate(value: String?): LocalDate? = try {
        value?.take(10)?.let(LocalDate::parse)
    } catch (e: DateTimeParseException) {
        null
    }
}
