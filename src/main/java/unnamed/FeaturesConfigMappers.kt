package unnamed

import com.garvavia.featuresConfiguration.model.api.FeaturesResponse
import com.garvavia.featuresConfiguration.storage.ChatsStorageModel
import com.garvavia.featuresConfiguration.storage.FeaturesConfigurationStorageModel
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit

// The graph (AppModule) names the features configuration's cache and mappers so.
typealias UserSettingsHolder = FeaturesConfigCache
typealias FeatureFlagsMapper = FeaturesStorageMapper
typealias FeatureSettingsMapper = ChatsStorageMapper
typealias FeatureErrorHandler = ChatsModelMapper
typealias FeaturesConfigMapper = FeaturesMapper

/** The fetched features configuration as it is stored (dates stay strings). */
class FeaturesStorageMapper {
    fun map(response: FeaturesResponse) = FeaturesConfigurationStorageModel(
        firstName = response.firstName,
        lastName = response.lastName,
        dateOfBirth = response.dateOfBirth,
        tenantId = response.tenantId,
        showAppOnboarding = response.showAppOnboarding,
        acceptedAppUsageTrackingPolicy = response.acceptedAppUsageTrackingPolicy,
        enabledFunctionalities = response.enabledFunctionalities?.map {
            FeaturesConfigurationStorageModel.FunctionalityStorageModel(it.name, it.settings)
        },
        displayTermsAndConditions = response.displayTermsAndConditions,
        latestAppUsageTrackingPolicy = response.latestAppUsageTrackingPolicy,
        appOnboardingDateFinished = response.appOnboardingDateFinished,
        dietRequirementsSubmitted = response.dietRequirementsSubmitted,
        consentDtxDataRetention = response.consentDtxDataRetention,
        consentSendingDrReports = response.consentSendingDrReports,
        subscriptionEndDate = response.subscriptionEndDate,
        prescriptionNumber = response.prescriptionNumber,
    )
}

/** The chats of the fetched features configuration as they are stored. */
class ChatsStorageMapper {
    fun map(response: FeaturesResponse) = ChatsStorageModel(
        response.chats?.map { chat ->
            ChatsStorageModel.ChatStorageModel(
                id = chat.id,
                title = chat.title,
                subtitle = chat.subtitle,
                participants = chat.participants.orEmpty().map {
                    ChatsStorageModel.ChatParticipantStorageModel(it.userId, it.name, it.type)
                },
            )
        }
    )
}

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
