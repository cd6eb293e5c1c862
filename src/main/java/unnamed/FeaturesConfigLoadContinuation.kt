package unnamed

import com.garvavia.featuresConfiguration.model.api.FeaturesResponse
import com.garvavia.featuresConfiguration.storage.ChatsStorageModel
import com.garvavia.featuresConfiguration.storage.FeaturesConfigurationStorageModel

/**
 * Fetches the features configuration from the API, stores the user info, chats and configuration,
 * and returns the mapped configuration, or null if the request failed.
 */
suspend fun FeaturesConfigurationRepositoryImplementation.loadFeaturesFromApi(): FeaturesConfiguration? {
    // A failed request or cast is reported and yields null, and nothing is stored.
    val newConfig = runCatching { remoteDataSource.fetchFeatures().requireBody() as FeaturesResponse }
        .onFailure { error ->
            reportError("Couldn't load features config", error, errorReporter)
        }
        .getOrNull()
        ?.let { response ->
            val userPreferences = userInfoStorage.preferences
            // putLong and putInt take the value first and the key second; putString takes the key
            // first.
            userPreferences.putLong(response.userId, PreferenceKey.USER_ID.key)
            // A missing uuid or tenant leaves any earlier stored value in place.
            response.userUuid?.let { userPreferences.putString(PreferenceKey.USER_UUID.key, it) }
            response.tenant?.let { userPreferences.putInt(it, PreferenceKey.TENANT.key) }

            // Null chats stay null; null participants become an empty list.
            val chatsModel = ChatsStorageModel(
                response.chats?.map { chat ->
                    ChatsStorageModel.ChatStorageModel(
                        chat.id,
                        chat.title,
                        chat.type,
                        chat.participants?.map { participant ->
                            ChatsStorageModel.ChatParticipantStorageModel(
                                participant.id,
                                participant.name,
                                participant.role,
                            )
                        } ?: emptyList(),
                    )
                },
            )
            val chatsJson: String = featuresStorage.moshi.adapter(ChatsStorageModel::class.java).toJson(chatsModel)
            val preferences = featuresStorage.preferences
            preferences.putString(PreferenceKey.CHATS.key, chatsJson)
            // Chats are stored and published before the configuration is saved. If a later step
            // throws, chats stay updated.
            chatsState.value = chatsMapper.map(chatsModel)

            val functionalities = response.functionalities?.map { functionality ->
                FeaturesConfigurationStorageModel.FunctionalityStorageModel(
                    functionality.name,
                    functionality.parameters,
                )
            }
            val storageModel = FeaturesConfigurationStorageModel(
                response.firstName,
                response.lastName,
                response.email,
                response.tenant,
                response.isActive,
                response.language,
                functionalities,
                response.programName,
                response.programId,
                response.coachName,
                response.isChatEnabled,
                response.startDate,
                response.endDate,
                response.timeZone,
                response.programWeek,
            )
            featuresStorage.saveFeaturesConfiguration(storageModel)
            // One timestamp is written both to preferences and to memory, so they agree.
            val currentTimeMillis = System.currentTimeMillis()
            preferences.putLong(currentTimeMillis, PreferenceKey.FEATURES_CONFIG_LAST_FETCHED_AT.key)
            lastFetchedAt = currentTimeMillis
            featuresState.value = featuresMapper.map(storageModel)
            // The result is the freshly mapped value just published.
            featuresState.value
        }
    return newConfig
}
