/*
 * Builds a goal's icon URL by appending an icon name to the configured goalSettingIconBaseUrl,
 * choosing the name by Product. format and goalSource both delegate to resolveNext from ResId, and
 * goalSource casts the result to String.
 */
package unnamed

import com.garvavia.goals.model.tasks.local.LocalGoalData

class GoalLabelFormatter(settings: UserSettings, val resolver: ApiEnvironmentResolver) :
    ResId<Product, Any, Any>(0, settings) {
    fun format(input: LocalGoalData): Any = resolveNext(input)

    fun goalSource(input: LocalGoalData): String = resolveNext(input) as String

    override fun map(product: Product, input: Any): Any {
        input as LocalGoalData
        val builder = StringBuilder()
        builder.append(resolver.record.goalSettingIconBaseUrl)
        builder.append(
            when (product) {
                Product.Classic -> input.icon
                // Dtx prefers iconDiga but falls back to icon when iconDiga is null or empty.
                Product.Dtx -> input.iconDiga?.takeIf { it.isNotEmpty() } ?: input.icon
            }
        )
        return builder.toString()
    }
}
