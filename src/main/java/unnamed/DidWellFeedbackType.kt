/*
 * Pairs positive nutrition feedback with two Android string resource IDs: section1TextKey points
 * to a "feedback" string and section2TextKey to an "insight" string. There are 35 constants, five
 * numbered variants for each of seven nutrient groups: protein, carbs, fats, saturated fats,
 * wholegrain carbs, sugar and fiber. Each constant wraps the PositiveFeedbackType constant of the
 * same name, and each of those appears exactly once. So a PositiveFeedbackType maps to at most one
 * entry and one pair of texts.
 */
package unnamed

import com.garvavia.diga.R

/**
 * Both text keys are generated R.string Ints, not text. They have to be resolved through Android
 * Resources before display. A key that names a missing string fails at compile time, not at
 * runtime.
 */
enum class DidWellFeedbackType(val positiveFeedback: PositiveFeedbackType, val section1TextKey: Int, val section2TextKey: Int) {
    /**
     * In every protein entry, the feedback key and the insight key share the same nutrient and
     * number. For example, Protein3 pairs feedback_protein_3 with insight_protein_3.
     */
    Protein1(PositiveFeedbackType.Protein1, R.string.daily_feedback_did_well_feedback_protein_1, R.string.daily_feedback_did_well_insight_protein_1),
    Protein2(PositiveFeedbackType.Protein2, R.string.daily_feedback_did_well_feedback_protein_2, R.string.daily_feedback_did_well_insight_protein_2),
    Protein3(PositiveFeedbackType.Protein3, R.string.daily_feedback_did_well_feedback_protein_3, R.string.daily_feedback_did_well_insight_protein_3),
    Protein4(PositiveFeedbackType.Protein4, R.string.daily_feedback_did_well_feedback_protein_4, R.string.daily_feedback_did_well_insight_protein_4),
    Protein5(PositiveFeedbackType.Protein5, R.string.daily_feedback_did_well_feedback_protein_5, R.string.daily_feedback_did_well_insight_protein_5),
    /**
     * The carbs entries follow the same numbering. CarbsN pairs
     * daily_feedback_did_well_feedback_carbs_N with daily_feedback_did_well_insight_carbs_N.
     */
    Carbs1(PositiveFeedbackType.Carbs1, R.string.daily_feedback_did_well_feedback_carbs_1, R.string.daily_feedback_did_well_insight_carbs_1),
    Carbs2(PositiveFeedbackType.Carbs2, R.string.daily_feedback_did_well_feedback_carbs_2, R.string.daily_feedback_did_well_insight_carbs_2),
    Carbs3(PositiveFeedbackType.Carbs3, R.string.daily_feedback_did_well_feedback_carbs_3, R.string.daily_feedback_did_well_insight_carbs_3),
    Carbs4(PositiveFeedbackType.Carbs4, R.string.daily_feedback_did_well_feedback_carbs_4, R.string.daily_feedback_did_well_insight_carbs_4),
    Carbs5(PositiveFeedbackType.Carbs5, R.string.daily_feedback_did_well_feedback_carbs_5, R.string.daily_feedback_did_well_insight_carbs_5),
    /**
     * FatsN uses the fats_N keys. This group is kept apart from the saturated fats group below,
     * which has its own five resource pairs.
     */
    Fats1(PositiveFeedbackType.Fats1, R.string.daily_feedback_did_well_feedback_fats_1, R.string.daily_feedback_did_well_insight_fats_1),
    Fats2(PositiveFeedbackType.Fats2, R.string.daily_feedback_did_well_feedback_fats_2, R.string.daily_feedback_did_well_insight_fats_2),
    Fats3(PositiveFeedbackType.Fats3, R.string.daily_feedback_did_well_feedback_fats_3, R.string.daily_feedback_did_well_insight_fats_3),
    Fats4(PositiveFeedbackType.Fats4, R.string.daily_feedback_did_well_feedback_fats_4, R.string.daily_feedback_did_well_insight_fats_4),
    Fats5(PositiveFeedbackType.Fats5, R.string.daily_feedback_did_well_feedback_fats_5, R.string.daily_feedback_did_well_insight_fats_5),
    /**
     * The saturated fats keys use the saturated_fats_N suffix, matching the constant names apart
     * from underscore style.
     */
    SaturatedFats1(PositiveFeedbackType.SaturatedFats1, R.string.daily_feedback_did_well_feedback_saturated_fats_1, R.string.daily_feedback_did_well_insight_saturated_fats_1),
    SaturatedFats2(PositiveFeedbackType.SaturatedFats2, R.string.daily_feedback_did_well_feedback_saturated_fats_2, R.string.daily_feedback_did_well_insight_saturated_fats_2),
    SaturatedFats3(PositiveFeedbackType.SaturatedFats3, R.string.daily_feedback_did_well_feedback_saturated_fats_3, R.string.daily_feedback_did_well_insight_saturated_fats_3),
    SaturatedFats4(PositiveFeedbackType.SaturatedFats4, R.string.daily_feedback_did_well_feedback_saturated_fats_4, R.string.daily_feedback_did_well_insight_saturated_fats_4),
    SaturatedFats5(PositiveFeedbackType.SaturatedFats5, R.string.daily_feedback_did_well_feedback_saturated_fats_5, R.string.daily_feedback_did_well_insight_saturated_fats_5),
    /**
     * The WholegrainCarbs constants point to keys spelled wholegrains_N, not wholegrain_carbs_N. A
     * resource search by constant name will not find these strings.
     */
    WholegrainCarbs1(PositiveFeedbackType.WholegrainCarbs1, R.string.daily_feedback_did_well_feedback_wholegrains_1, R.string.daily_feedback_did_well_insight_wholegrains_1),
    WholegrainCarbs2(PositiveFeedbackType.WholegrainCarbs2, R.string.daily_feedback_did_well_feedback_wholegrains_2, R.string.daily_feedback_did_well_insight_wholegrains_2),
    WholegrainCarbs3(PositiveFeedbackType.WholegrainCarbs3, R.string.daily_feedback_did_well_feedback_wholegrains_3, R.string.daily_feedback_did_well_insight_wholegrains_3),
    WholegrainCarbs4(PositiveFeedbackType.WholegrainCarbs4, R.string.daily_feedback_did_well_feedback_wholegrains_4, R.string.daily_feedback_did_well_insight_wholegrains_4),
    WholegrainCarbs5(PositiveFeedbackType.WholegrainCarbs5, R.string.daily_feedback_did_well_feedback_wholegrains_5, R.string.daily_feedback_did_well_insight_wholegrains_5),
    /**
     * The sugar entries use sugar_N keys for both texts and keep the same one-to-five numbering as
     * the other groups.
     */
    Sugar1(PositiveFeedbackType.Sugar1, R.string.daily_feedback_did_well_feedback_sugar_1, R.string.daily_feedback_did_well_insight_sugar_1),
    Sugar2(PositiveFeedbackType.Sugar2, R.string.daily_feedback_did_well_feedback_sugar_2, R.string.daily_feedback_did_well_insight_sugar_2),
    Sugar3(PositiveFeedbackType.Sugar3, R.string.daily_feedback_did_well_feedback_sugar_3, R.string.daily_feedback_did_well_insight_sugar_3),
    Sugar4(PositiveFeedbackType.Sugar4, R.string.daily_feedback_did_well_feedback_sugar_4, R.string.daily_feedback_did_well_insight_sugar_4),
    Sugar5(PositiveFeedbackType.Sugar5, R.string.daily_feedback_did_well_feedback_sugar_5, R.string.daily_feedback_did_well_insight_sugar_5),
    /**
     * The Fiber constants point to keys spelled fibre_N. The Kotlin name and the resource name
     * differ in spelling, so renaming either one needs the other checked.
     */
    Fiber1(PositiveFeedbackType.Fiber1, R.string.daily_feedback_did_well_feedback_fibre_1, R.string.daily_feedback_did_well_insight_fibre_1),
    Fiber2(PositiveFeedbackType.Fiber2, R.string.daily_feedback_did_well_feedback_fibre_2, R.string.daily_feedback_did_well_insight_fibre_2),
    Fiber3(PositiveFeedbackType.Fiber3, R.string.daily_feedback_did_well_feedback_fibre_3, R.string.daily_feedback_did_well_insight_fibre_3),
    Fiber4(PositiveFeedbackType.Fiber4, R.string.daily_feedback_did_well_feedback_fibre_4, R.string.daily_feedback_did_well_insight_fibre_4),
    Fiber5(PositiveFeedbackType.Fiber5, R.string.daily_feedback_did_well_feedback_fibre_5, R.string.daily_feedback_did_well_insight_fibre_5),
}
