package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

import com.garvavia.diga.R

class OnboardingReviewViewModel(
    @JvmField val preferences: FeaturesConfigRepository,
    @JvmField val resources: AnswerListener,
    @JvmField val tracker: DateTimeHelper,
    @JvmField val dispatcher: CoroutineDispatcher,
    logger: TimberLogger,
) : BaseViewModel<OnboardingReviewState>(logger) {
    init {
        // The lazy value is read straight away below, so the lambda runs during construction.
        val headerText = lazy(OnboardingReviewLambda(this, 0, logger))

        // The first state has no list items yet, and kiosk feature editing is off.
        state = MutableStateFlow(
            StateValue(
                OnboardingReviewState(
                    headerImage = R.drawable.illustration_onboarding_review,
                    headerText = headerText.value as String,
                    explanationText = R.string.onboarding_data_summary_body,
                    listItems = emptyList(),
                    continueButtonText = R.string.onboarding_data_summary_action
                ),
                UpdateSuccess(
                    enableAddEditFeaturesThroughKiosk = false
                )
            )
        )
    }

    /**
     * formatDecimal examples: "3.004" gives "3", and "2.5" gives "2.50", because a non-zero
     * fraction keeps both places.
     */
    companion object {

        // Rounds to two decimals (half up) and drops a zero fraction.
        @JvmStatic
        fun formatDecimal(input: String): String {
            // Parse as a decimal; rounding mode 4 is half up.
            val decimal = DecimalParser.parse(input).setScale(2, 4)

            // This will be true if there's no decimal component at all.
            return if (decimal.stripTrailingZeros().scale() <= 0) {
                // Return our value as an integer. If it's too large (e.g. more digits than an int),
                // this will throw an ArithmeticException.
                decimal.intValueExact().toString()
            } else {
                // Return the value as a simple string.
                decimal.toString()
            }
        }
    }
}
