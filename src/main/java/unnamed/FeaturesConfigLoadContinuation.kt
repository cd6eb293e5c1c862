/*
 * Loads the features configuration and, on success, stores user identifiers, the chats as JSON and
 * the configuration model. It then publishes the mapped chats and configuration to the cached
 * state holders. On failure it only logs through errorReporter and returns null, leaving storage
 * and cached state as they were.
 */
package unnamed

import com.garvavia.featuresConfiguration.model.api.FeaturesResponse
import com.garvavia.featuresConfiguration.storage.ChatsStorageModel
import com.garvavia.featuresConfiguration.storage.FeaturesConfigurationStorageModel
import com.squareup.moshi.Moshi

/**
 * Fetches the features configuration from the API, stores the user info, chats and configuration,
 * and returns the mapped configuration, or null if the request failed.
 */
suspend fun FeaturesConfigurationRepositoryImplementation.loadFeaturesFromApi(): FeaturesConfiguration? {
    // runCatching wraps the fetch, requireBody and the cast together, so an exception from any of
    // them reaches onFailure and the result becomes null.
    val newConfig = runCatching { storageMapper.fetchFeatures().requireBody() as FeaturesResponse }
        .onFailure { error ->
            errorReporter.logError(Error("Couldn't load features config", error))
        }
        .getOrNull()
        ?.let { response ->
            val userPreferences = chatsFlowSource.preferences
            // putLong and putInt take the value first and the key second, which is the reverse of
            // putString's order.
            userPreferences.putLong(response.userId, PreferenceKey.USER_ID.key)
            // uuid and tenantId are nullable, and when either is null nothing is written for it.
            response.uuid?.let { userPreferences.putString(PreferenceKey.USER_UUID.key, it) }
            response.tenantId?.let { userPreferences.putInt(it, PreferenceKey.TENANT.key) }

            // A null chats list stays null in the storage model, while a chat with null
            // participants gets an empty list.
            val chatsModel = ChatsStorageModel(
                response.chats?.map { chat ->
                    ChatsStorageModel.ChatStorageModel(
                        chat.id,
                        chat.title,
                        chat.subtitle,
                        chat.participants?.map { participant ->
                            ChatsStorageModel.ChatParticipantStorageModel(
                                participant.userId,
                                participant.name,
                                participant.type,
                            )
                        } ?: emptyList(),
                    )
                },
            )
            val chatsJson: String = (storage.moshi as Moshi).adapter(ChatsStorageModel::class.java).toJson(chatsModel)
            val preferences = storage.storage as DataStorage
            // The cached chats are updated only after their JSON is stored.
            preferences.putString(PreferenceKey.CHATS.key, chatsJson)
            cachedChatsState.value = chatsMapper.mapChatsModel(chatsModel)

            val functionalities = response.enabledFunctionalities?.map { functionality ->
                FeaturesConfigurationStorageModel.FunctionalityStorageModel(
                    functionality.name,
                    functionality.settings,
                )
            }
            val storageModel = FeaturesConfigurationStorageModel(
                response.firstName,
                response.lastName,
                response.dateOfBirth,
                response.tenantId,
                response.showAppOnboarding,
                response.acceptedAppUsageTrackingPolicy,
                functionalities,
                response.displayTermsAndConditions,
                response.latestAppUsageTrackingPolicy,
                response.appOnboardingDateFinished,
                response.dietRequirementsSubmitted,
                response.consentDtxDataRetention,
                response.consentSendingDrReports,
                response.subscriptionEndDate,
                response.prescriptionNumber,
            )
            storage.saveFeaturesConfig(storageModel)
            // One timestamp goes to both the stored preference and lastFetchedAt, so the two match
            // after each successful load.
            val currentTimeMillis = System.currentTimeMillis()
            preferences.putLong(currentTimeMillis, PreferenceKey.FEATURES_CONFIG_LAST_FETCHED_AT.key)
            lastFetchedAt = currentTimeMillis
            cachedConfigState.value = featuresMapper.map(storageModel)
            cachedConfigState.value
        }
    return newConfig
}
