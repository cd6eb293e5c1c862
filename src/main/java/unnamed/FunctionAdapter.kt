/*
 * A one-argument callback whose behaviour is picked by the integer getter. A value of 0 updates
 * the email login form, 1 fills the phone input state from a picked date, and any other value
 * handles a tap on a nutrition compass label. The argument s and the object held in setter are
 * cast to the types each branch expects. A pair that does not match those types fails with
 * ClassCastException when invoked.
 */
package unnamed

import com.garvavia.common.meal.NutritionCompassFeedbacks
import com.garvavia.login.emailLogin.EmailLoginViewModel
import com.garvavia.ui.home.HomeViewModel
import java.time.LocalDate

class FunctionAdapter(
    private val getter: Int,
    private val setter: Any,
) : Function1<Any, Unit> {
    override operator fun invoke(s: Any) {
        when (getter) {
            0 -> {
                val email = s as String
                val emailLoginViewModel = setter as EmailLoginViewModel
                val sessionState = emailLoginViewModel.state
                // Copies both levels of the nested state so that only email and error change. The
                // error is recomputed from the current password and the new email.
                sessionState.value = sessionState.value.copy(
                    value = sessionState.value.value.copy(
                        email = email,
                        error = emailLoginViewModel.validateCredentials(sessionState.value.value.password, email),
                    ),
                )
            }

            1 -> {
                val date: LocalDate = s as LocalDate
                val phoneInputViewModel: PhoneInputViewModel = setter as PhoneInputViewModel
                // The date is written as day/month/year without zero padding, so day 5 of month 3
                // gives "5/3/" followed by the year. The flag isValid is reset to false.
                phoneInputViewModel.updateState(
                    screenState = phoneInputViewModel.state.value.value.copy(
                        phoneInput = "${date.dayOfMonth}/${date.monthValue}/${date.year}",
                        date = date,
                        isValid = false,
                    ),
                )
            }

            else -> {
                val nutritionCompassFeedbacks = s as NutritionCompassFeedbacks
                val homeViewModel = setter as HomeViewModel
                // Navigation to the feedback screen is emitted before the analytics event is
                // logged.
                homeViewModel.uiEvents.emit(
                    NavigationEvent.NavigateToNutritionCompassFeedbackScreen(nutritionCompassFeedbacks),
                )
                val nutritionValue: NutritionValue = nutritionCompassFeedbacks.nutritionValue
                val eventLogger = homeViewModel.analyticsLogger
                // Both when expressions are used as values, so each must cover every case of its
                // type. Each case maps to a lowercase label, and Fats is logged as "fat".
                eventLogger.storage.logWithDefaults(
                    eventName = "Tap nutrition compass label",
                    properties = mapOf(
                        "label" to
                            when (nutritionValue.type) {
                                NutritionType.Fibre -> "fibre"
                                NutritionType.Fats -> "fat"
                                NutritionType.Protein -> "protein"
                                NutritionType.Sugar -> "sugar"
                                NutritionType.Carbs -> "carbs"
                            },
                        "level" to
                            when (nutritionValue.level) {
                                NutritionLevel.Low -> "low"
                                NutritionLevel.High -> "high"
                            },
                    ),
                )
            }
        }
    }
}
