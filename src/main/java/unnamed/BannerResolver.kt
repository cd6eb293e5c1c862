/*
 * Resolves a banner response into the side effect to trigger, or null when its type has none. The
 * event type picks the branch: URL banners read metadata values, the doctor-report branch weighs
 * weeks since onboarding against preference flags, and the end-of-programme branch combines a
 * metadata flag with days to the subscription end. Metadata failures are caught and logged, so
 * they reach the caller as null.
 */
package unnamed

import com.garvavia.banner.model.response.BannerResponse
import java.util.NoSuchElementException
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.toKotlinLocalDate

internal class BannerResolver(
    private val repository: FeaturesConfigRepository,
    private val userDataStorage: PreferencesRepository,
    private val dateProvider: DateTimeHelper,
    private val logger: TimberLogger,
) : GoalsSource<BannerResponse, SideEffect?> {

    override suspend fun invoke(dataItem: BannerResponse): SideEffect? {
        return resolveBanner(dataItem)
    }

    private suspend fun resolveBanner(bannerResponse: BannerResponse): SideEffect? {
        val ev = bannerResponse.bannerType
        val md = bannerResponse.metadata

        // requireNotNull throws IllegalArgumentException on null metadata, and Map.getValue throws
        // NoSuchElementException on a missing key; both are handled below.
        return try {
            when (ev) {
                EventType.SURVEY -> SideEffect.Survey(surveyUrl = requireNotNull(md).getValue(MetadataKey.SURVEY_URL.value).toString())

                EventType.CONNECT_HEALTH_TRACKER -> SideEffect.ConnectHealthTracker

                EventType.BOOK_APPOINTMENT -> SideEffect.BookAppointment(schedulerUrl = requireNotNull(md).getValue(
                    MetadataKey.SCHEDULER_URL.value
                ).toString()
                )

                // Only the first read checks for null; requireNotNull smart-casts the local md for
                // the two reads after it.
                EventType.VIDEO_CALL -> SideEffect.VideoCall(
                    startDate = requireNotNull(md).getValue(MetadataKey.VIDEO_CALL_START_DATE.value).toString(),
                    endDate = md.getValue(MetadataKey.VIDEO_CALL_END_DATE.value).toString(),
                    meetingGuestRoomUrl = md.getValue(MetadataKey.VIDEO_CALL_URL.value).toString()
                )

                EventType.SEND_MESSAGE -> SideEffect.RemindUserToSendMessage
                EventType.REVIEW_DOCTOR_REPORT -> getDigaPromptResult()
                EventType.GRASP_END_OF_PROGRAMME_IMPLICATIONS -> getHasNextResult(bannerResponse)
                else -> null
            }
        } catch (ex: NoSuchElementException) {
            logger.logInfo("Missing correct metadata for banner: ${bannerResponse.bannerType}")
            logger.logError(ex)
            null
        } catch (ex: IllegalArgumentException) {
            logger.logInfo("Missing correct metadata for banner: ${bannerResponse.bannerType}")
            logger.logError(ex)
            null
        }
    }

    private suspend fun getDigaPromptResult(): SideEffect? {
        val userInfo = repository.getConfigOrFetch()
        val ret = userInfo?.appOnboardingDate?.toKotlinLocalDate()
            ?.let { appOnboardingDate ->
                val weeksSinceStart =
                    daysBetween(
                        appOnboardingDate,
                        dateProvider.getPreferences().date,
                        DateTimeUnit.WEEK
                    )

                when {
                    // Weeks 6 to 8 give the half-time report, and weeks 9 to 11 give null; for
                    // example, week 7 with DIGA_HALF_OF_PROGRAMME_SHOWN false gives isHalfTime =
                    // true. A missing config or onboarding date also gives null.
                    weeksSinceStart in 6..8 &&
                            userDataStorage.preferences.getBoolean(
                                PreferenceKey.DIGA_HALF_OF_PROGRAMME_SHOWN.key,
                                false
                            ).not() ->
                        SideEffect.DoctorReport(isHalfTime = true)

                    // This resolver only reads the shown flags and never sets them, so the report
                    // resolves again on each call while the flag stays false.
                    weeksSinceStart >= 12 &&
                            userDataStorage.preferences.getBoolean(
                                PreferenceKey.DIGA_END_OF_PROGRAMME_SHOWN.key,
                                false
                            ).not() ->
                        SideEffect.DoctorReport(isHalfTime = false)

                    else -> null
                }
            }
        return ret
    }

    private suspend fun getHasNextResult(bannerResponse: BannerResponse): SideEffect? {
        // Only a real Boolean counts; no metadata, no key, or another type such as the string
        // "true" all give false, the last with a log line.
        val hasNextCode = bannerResponse.metadata?.let { map ->
            when (val value = map[MetadataKey.HAS_NEXT_CODE.value]) {
                null -> false

                is Boolean -> value

                else -> {
                    logger.logInfo("Invalid hasNextCode value, expected boolean")
                    false
                }
            }
        } ?: false
        val userInfo = repository.getConfigOrFetch()
        // No config or no subscriptionEndDate yields null; otherwise the days are counted by
        // daysBetween from today to the end date.
        val result = userInfo?.subscriptionEndDate?.let {
            val daysLeftToSubscriptionEnd =
                daysBetween(
                    dateProvider.getPreferences().date,
                    it.toKotlinLocalDate(),
                    DateTimeUnit.DAY
                )

            SideEffect.EndOfProgram(
                remainingProgrammeEndDays = daysLeftToSubscriptionEnd,
                hasRePrescribed = hasNextCode
            )
        }

        return result
    }
}
