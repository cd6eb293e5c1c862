/*
 * A two-argument callback that draws one of three composables chosen by kind, passing the two
 * stored objects and the composer it receives. The second invoke argument is ignored, and each
 * branch supplies its own flags from ChangedBits.interleaveBits(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskRunner5 implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;

   /**
    * The first int argument is dropped and not stored.
    */
   public TaskRunner5(int ignored, int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The stored objects are cast to whatever the chosen branch expects, so a mismatched kind
      // and argument pair throws ClassCastException.
      Composer composer = (Composer)composerArg;
      switch(this.kind) {
         case 0:
            int passwordFlags = ChangedBits.interleaveBits(1);
            LoginScreens.PasswordField((String)this.first, (Function1)this.second, composer, passwordFlags);
            break;
         case 1:
            int chipRowFlags = ChangedBits.interleaveBits(1);
            NutritionLabelUiKt.NutritionChipRow((NutritionFeedback)this.first, (LoadState)this.second, composer, chipRowFlags);
            break;
         // Any kind other than 0 or 1 falls through to the review summary.
         default:
            int summaryFlags = ChangedBits.interleaveBits(1);
            GoalReviewScreenKt.ReviewSummary((ReviewGoalCompletion)this.first, (ReviewGoalCompletion)this.second, composer, summaryFlags);
      }

      return zx2.a;
   }
}
