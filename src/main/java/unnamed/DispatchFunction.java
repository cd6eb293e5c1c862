/*
 * Function1 whose id selects one of three behaviors on target: 0 returns a copy of the value held
 * by a StateOwner's state holder, 1 forwards an Integer to a Function1 target, and any other id
 * posts a navigate-to-home event on an OnboardingSubmissionViewModel.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
   public final int id;
   public final Object target;

   public DispatchFunction(int id, Object target) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final Object invoke(Object input) {
      return this.transform(input);
   }

   public final Object transform(Object input) {
      // The target's type must match the id given at construction, or the cast throws
      // ClassCastException.
      switch(this.id) {
      case 0:
         StateValue state = (StateValue)input;
         return StateValueCopier.copy((StateValue)((StateHolder)((StateOwner)this.target).getStateHolder()).getValue(), null, 1);
      case 1:
         Integer number = (Integer)input;
         number.intValue();
         ((Function1)this.target).invoke(number);
         return Unit.INSTANCE;
      default:
         Throwable error = (Throwable)input;
         ((OnboardingSubmissionViewModel)this.target).submissionFlow.post(NavigationEvent6.NavigateToHomeScreen.INSTANCE);
         return Unit.INSTANCE;
      }
   }
}
