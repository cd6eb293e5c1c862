package unnamed

import com.garvavia.goals.model.tasks.local.LocalGoalData

class GoalLabelFormatter(settings: UserSettings, val resolver: ApiEnvironmentResolver) :
    ObservableState(0, settings) {
    override fun build(product: Product, input: Any): Any {
        // Any input that is not LocalGoalData throws ClassCastException.
        input as LocalGoalData
        val builder = StringBuilder()
        // The icon name is appended straight after the base URL with no separator.
        builder.append(resolver.getRecord().iconBaseUrl)
        builder.append(
            when (product) {
                Product.Default -> input.icon
                // If iconDiga is null or empty, input.icon is used instead.
                Product.Diga -> input.iconDiga?.takeIf { it.isNotEmpty() } ?: input.icon
            }
        )
        return builder.toString()
    }
}
