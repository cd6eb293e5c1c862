/*
 * Function0 that submits the classic onboarding answers. It reads the selection map from the
 * fragment's SelectionViewModel and folds the known question keys into an OnboardingInput. It then
 * tracks a summary event and a completion event, sets the display weight unit, marks the state as
 * loading and posts a coroutine with the input. With no selection map, it only stops the loading
 * state.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OnboardingSubmitAction implements Function0 {
   /**
    * Supplies the navigator analytics, the weight unit display setting, the state flow and post;
    * the fragment supplies only the selection view model.
    */
   public final NoteEditorViewModel viewModel;
   public final OnboardingSummaryFragment fragment;

   public OnboardingSubmitAction(NoteEditorViewModel viewModel, OnboardingSummaryFragment fragment) {
      this.viewModel = viewModel;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      SelectionViewModel selectionViewModel = this.fragment.viewModel.getValue();
      NoteEditorViewModel viewModel = this.viewModel;
      androidx.lifecycle.LiveData selections = selectionViewModel.selections;
      // getValue returns null until the LiveData holds a map; that case goes to the else branch,
      // which only stops loading.
      Map selectionMap = (Map) selections.getValue();
      // Fallback for the weightEntered property when no weight log with text is built; nothing in
      // invoke changes it.
      boolean weightEntered = false;
      if (selectionMap != null) {
         // Each copy keeps the other fields of summary and replaces one (e.g. the reason).
         OnboardingInput summary = new OnboardingInput(null, null, null, null);
         // Unit and weight are combined only after the loop, so the order of their two keys in the
         // map does not matter.
         String unit = null;
         String weight = null;

         // Keys that are not listed fall to default and are ignored. Text answers use only
         // firstOrNull of the value set, while the barrier and intro answers use every value.
         for (Map.Entry entry : (Set<Map.Entry>) selectionMap.entrySet()) {
            String key = (String) entry.getKey();
            Set values = (Set) entry.getValue();
            switch (key) {
               case "logYourWeight.logWeight.unit": {
                  String unitValue = (String) CollectionsKt.firstOrNull((Iterable) values);
                  if (unitValue != null) {
                     // Stone entries are reported with the pound unit.
                     if (unitValue.equals(MeasurementUnit.ST.getValue())) {
                        unitValue = MeasurementUnit.LB.getValue();
                     }

                     // The unit string is wrapped in square brackets, so a selected value X
                     // becomes "[X]".
                     unit = "[" + unitValue + "]";
                  }
                  break;
               }
               case "logYourWeight.logWeight.weight": {
                  String weightValue = (String) CollectionsKt.firstOrNull((Iterable) values);
                  if (weightValue != null) {
                     weight = weightValue;
                  }
                  break;
               }
               case "otherReasons.writeReason": {
                  String reason = (String) CollectionsKt.firstOrNull((Iterable) values);
                  if (reason != null) {
                     summary = summary.copy(reason, summary.getInitialWeightLog(), summary.getReasonsToJoin(), summary.getBarriersToChange());
                  }
                  break;
               }
               case "barriersToChange.barriersToChange": {
                  ArrayList barriers = new ArrayList<>();

                  // Each value is matched exactly against QuitReason constant names, and values
                  // with no match are dropped; the list follows the set's iteration order.
                  for (String barrierName : (Iterable<String>) values) {
                     Iterator<QuitReason> reasons = QuitReason.getEntries().iterator();

                     Object candidate;
                     // Linear search that stops at the first constant whose name equals
                     // barrierName, or yields null once the entries run out.
                     do {
                        if (!reasons.hasNext()) {
                           candidate = null;
                           break;
                        }
                        candidate = reasons.next();
                     } while (!Intrinsics.areEqual(((QuitReason) candidate).name(), barrierName));

                     QuitReason quitReason = (QuitReason) candidate;
                     if (quitReason != null) {
                        barriers.add(quitReason);
                     }
                  }

                  // Even an empty or entirely unknown set replaces the barriers with a list,
                  // possibly an empty one.
                  summary = summary.copy(summary.getOtherSelected(), summary.getInitialWeightLog(), summary.getReasonsToJoin(), barriers);
                  break;
               }
               case "intro.intro": {
                  ArrayList goals = new ArrayList<>();

                  for (String goalName : (Iterable<String>) values) {
                     HealthGoal goal = null;
                     // Only these ten keys map to HealthGoal constants; any other name leaves goal
                     // null and is skipped.
                     switch (goalName) {
                        case "feelEnergetic":
                           goal = HealthGoal.FEEL_ENERGETIC;
                           break;
                        case "gainingWeight":
                           goal = HealthGoal.GAINING_WEIGHT;
                           break;
                        case "improveBloodGlucose":
                           goal = HealthGoal.IMPROVE_BLOOD_GLUCOSE;
                           break;
                        case "improveBloodLipids":
                           goal = HealthGoal.IMPROVE_BLOOD_LIPIDS;
                           break;
                        case "improveBloodPressure":
                           goal = HealthGoal.IMPROVE_BLOOD_PRESSURE;
                           break;
                        case "improveDigestion":
                           goal = HealthGoal.IMPROVE_DIGESTION;
                           break;
                        case "improveMood":
                           goal = HealthGoal.IMPROVE_MOOD;
                           break;
                        case "losingWeight":
                           goal = HealthGoal.LOSING_WEIGHT;
                           break;
                        case "lossOfAppetite":
                           goal = HealthGoal.LOSS_OF_APPETITE;
                           break;
                        case "wakeUpFresh":
                           goal = HealthGoal.WAKE_UP_FRESH;
                     }

                     if (goal != null) {
                        goals.add(goal);
                     }
                  }

                  // The goals replace the reasonsToJoin field; the other three fields are carried
                  // over.
                  summary = summary.copy(summary.getOtherSelected(), summary.getInitialWeightLog(), goals, summary.getBarriersToChange());
                  break;
               }
               default:
                  break;
            }
         }

         // The weight log is kept only when a weight string was seen, it parses to more than zero,
         // and a unit was seen. Example: weight "70" with unit "[X]" gives InitialWeightLog("[X]",
         // "70"), while "0" or a missing unit gives null. A weight that is not numeric makes
         // parseDouble throw NumberFormatException.
         OnboardingInput finalSummary = summary.copy(summary.getOtherSelected(),
               weight != null ? Double.parseDouble(weight) > 0.0 && unit != null ? new InitialWeightLog(unit, weight) : null : null,
               summary.getReasonsToJoin(), summary.getBarriersToChange());
         Map currentSelections = (Map) selections.getValue();
         AnalyticsTracker2 navigator = viewModel.navigator;
         if (currentSelections != null) {
            // Only the intro.intro entry is copied, so the summary event lists just the chosen
            // goal keys.
            LinkedHashMap introSelections = new LinkedHashMap<>();

            for (Map.Entry entry : (Set<Map.Entry>) currentSelections.entrySet()) {
               if (Intrinsics.areEqual(entry.getKey(), "intro.intro")) {
                  introSelections.put(entry.getKey(), entry.getValue());
               }
            }

            Collection introValues = introSelections.values();
            if (introValues != null) {
               // Goal keys are flattened, de-duplicated and joined with ", " through
               // LabelFormatter, with no item limit (-1); with no intro entry, the event text is
               // an empty string.
               List selectedGoals = CollectionsKt.distinct(CollectionsKt.flatten((Iterable) introValues));
               PeopleEvent.Summary summaryEvent = new PeopleEvent.Summary(CollectionsKt.joinToString((Iterable) selectedGoals, ", ", "", "", -1, "...", new LabelFormatter(navigator)));
               navigator.analytics.track(summaryEvent);
            }
         }

         InitialWeightLog weightLog = finalSummary.getInitialWeightLog();
         // true only when the kept log's weight string is not empty; otherwise it falls back to
         // weightEntered.
         boolean hasWeight = weightLog != null && weightLog.getWeight().length() > 0 ? true : weightEntered;
         Map eventProperties = MapsKt.mapOf(new Pair<>("weightEntered", (Boolean) hasWeight), new Pair<>("finalOnboardingAction", "exploreTheApp"));
         AnalyticsEvents.track(navigator.analytics, "Complete Onboarding", eventProperties);
         // The unit is read again from the selection view model under a key built from
         // WeightField.UNIT's text, and matched by MeasurementUnit value rather than by name.
         Set<String> unitSelection = selectionViewModel.getSelections("logYourWeight.logWeight." + WeightField.UNIT.getText());
         if (unitSelection != null) {
            String selectedUnit = (String) CollectionsKt.firstOrNull((Iterable) unitSelection);
            if (selectedUnit != null) {
               Iterator<MeasurementUnit> units = MeasurementUnit.getEntries().iterator();

               Object candidate;
               do {
                  if (!units.hasNext()) {
                     candidate = null;
                     break;
                  }
                  candidate = units.next();
               } while (!Intrinsics.areEqual(((MeasurementUnit) candidate).getValue(), selectedUnit));

               MeasurementUnit measurementUnit = (MeasurementUnit) candidate;
               if (measurementUnit != null) {
                  TextDisplayBase weightUnit;
                  // Unlike the weight log, stone is kept here: KG selects Kilograms, LB selects
                  // DefaultWeightUnit, and any other unit selects Stones.
                  switch (measurementUnit) {
                     case KG:
                        weightUnit = Kilograms.INSTANCE;
                        break;
                     case LB:
                        weightUnit = DefaultWeightUnit.INSTANCE;
                        break;
                     default:
                        weightUnit = Stones.INSTANCE;
                        break;
                  }

                  viewModel.analytics.setDisplay(weightUnit);
               }
            }
         }

         MutableStateFlow<StateValue<NoteEditorState>> stateFlow = viewModel.stateFlow();
         // The state is updated (loading) before the coroutine is launched.
         StateValue updatedState = StateResultKt.startLoading((StateValue) ((MutableStateFlow) viewModel.stateFlow()).getValue());
         ((MutableStateFlow) stateFlow).setValue(updatedState);
         // The coroutine receives finalSummary, the input with the weight log already resolved or
         // set to null.
         PostOnboardingInformationCoroutine coroutine = new PostOnboardingInformationCoroutine(viewModel, finalSummary);
         viewModel.post(coroutine);
      } else {
         // No selection map: loading is stopped, and no analytics are tracked and nothing is
         // posted.
         MutableStateFlow<StateValue<NoteEditorState>> stateFlow = viewModel.stateFlow();
         StateValue updatedState = StateResultKt.stopLoading((StateValue) ((MutableStateFlow) viewModel.stateFlow()).getValue());
         ((MutableStateFlow) stateFlow).setValue(updatedState);
      }

      return kotlin.Unit.INSTANCE;
   }
}
