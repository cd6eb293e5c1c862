/*
 * Maps onboarding data to a DigaOnboardingRequest. Both weight strings are normalized by parsing
 * them with DecimalParser and turning the result back into a string. A weight that fails to parse
 * is reported and sent as null, while gender and age pass through unchanged.
 */
package unnamed

import com.garvavia.model.api.DigaOnboardingRequest

class DigaOnboardingRequestMapper : DigaSignupMapper<DigaOnboardingData, DigaOnboardingRequest> {
    override suspend fun map(value: DigaOnboardingData): DigaOnboardingRequest {
        val initialWeight = runCatching {
            // A missing weight stays null without being reported. Only a parse failure reaches
            // ErrorReporter.
            value.initialWeight?.let {
                val kg = DecimalParser.parse(it)
                kg.toString()
            }
        }.getOrElse { throwable ->
            ErrorReporter.report(Error("Couldn't parse initial weight", throwable))
            null
        }

        val goalWeight = runCatching {
            value.goalWeight?.let {
                val kg = DecimalParser.parse(it)
                kg.toString()
            }
        }.getOrElse { throwable ->
            ErrorReporter.report(Error("Couldn't parse goal weight", throwable))
            null
        }

        return DigaOnboardingRequest(
            initialWeight,
            goalWeight,
            value.gender,
            value.age
        )
    }
}
