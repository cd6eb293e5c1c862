/*
 * Function0 whose behaviour depends on kind. Kind 0 resets part of the host fragment's
 * SummaryViewModel state and posts SummaryEvent.Reset. Any other kind returns the LOGGING_ROUTE
 * string saved in a WeightEntryViewModel, or empty text when it is absent.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

public final class ViewModelCallable implements Function0 {
   public final int kind;
   public final Object target;

   public ViewModelCallable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ComposeHostFragment3 host = (ComposeHostFragment3) target;
            SummaryViewModel summaryViewModel = (SummaryViewModel) host.sessionViewModel.getValue();
            Ls1<StateValue<SummaryState>> stateStream = summaryViewModel.getState();
            StateValue current = (StateValue) ((MutableStateFlow) summaryViewModel.getState()).getValue();
            // Both the wrapper and its data are read from the same MutableStateFlow; the copied
            // StateValue replaces the flow's value before Reset is posted.
            StateValue updated = StateValue.copyWith(current, SummaryState.copy((SummaryState) ((StateValue) ((MutableStateFlow) summaryViewModel.getState()).getValue()).data, null, null, null, false, false, false, false, false, false, null, null, 57343), null, 2);
            ((MutableStateFlow) stateStream).setValue(updated);
            summaryViewModel.pendingEvent.post(SummaryEvent.Reset.INSTANCE);
            return zx2.a;
         default:
            WeightEntryViewModel weightEntryViewModel = (WeightEntryViewModel) target;
            // Same key as the route the graph fragment's bundle carries; a missing entry gives
            // empty text rather than null.
            String route = (String) weightEntryViewModel.savedStateHandle.get("LOGGING_ROUTE");
            return route == null ? "" : route;
      }
   }
}
