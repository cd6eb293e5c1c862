/*
 * Five hunger levels, declared from very hungry to too full. Each carries a tag string, a label
 * string resource and an icon drawable. Code that matches on tags must use "neutral" for
 * NotHungry.
 */
package unnamed

import com.garvavia.diga.R

enum class MealHungerLevel(
  override val tag: String,
  override val tagLabelId: Int,
  override val iconId: Int?,
): HealthRecord {
  VeryHungry("very_hungry", R.string.meal_log_label_very_hungry, R.drawable.ml_very_hungry),
  FairlyHungry("fairly_hungry", R.string.meal_log_label_fairly_hungry, R.drawable.ml_fairly_hungry),
  NotHungry("neutral", R.string.meal_log_label_neutral, R.drawable.ml_not_hungry),
  ComfortablyFull(
    "comfortably_full",
    R.string.meal_log_label_comfortably_full,
    R.drawable.ml_comfortably_full),
  TooFull("too_full", R.string.meal_log_label_too_full, R.drawable.ml_too_full);
}
