/*
 * Function0 that chooses its action by variant: variant 0 logs a bitmap loading error through the
 * target ChatFragment's appConfig and returns null, and any other variant wraps the target
 * EditMottoState's motto in a mutable state using ChangedBits.structuralPolicy.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

import com.garvavia.chat.ChatFragment;

public final class BitmapLoadTask implements Function0 {
   public final int variant;
   public final Object target;

   public BitmapLoadTask(int variant, Object target) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            ((ChatFragment) this.target).appConfig.logError("Error loading bitmap");
            return null;
         default:
            return SnapshotStateKt.mutableStateOf(((EditMottoState) this.target).motto, ChangedBits.structuralPolicy);
      }
   }
}
