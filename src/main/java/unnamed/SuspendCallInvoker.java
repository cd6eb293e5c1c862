/*
 * Compose lambda that renders a labeled row from its stored label, enabled flag and content. Each
 * call takes the composer from the first argument and ignores the second. It sets bit 0 of
 * changedFlags, passes the result through ChangedBits.interleaveBits, and hands it with the
 * unchanged defaultFlags to LabeledRow.render.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class SuspendCallInvoker implements Function2 {
   public final String label;
   public final boolean enabled;
   public final ComposableLambdaImpl content;
   public final int changedFlags;
   public final int defaultFlags;

   public SuspendCallInvoker(String label, boolean enabled, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
      this.label = label;
      this.enabled = enabled;
      this.content = content;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // For example, changedFlags 6 becomes 7 before interleaveBits.
      int flags = ChangedBits.interleaveBits(this.changedFlags | 1);
      LabeledRow.render(this.label, this.enabled, this.content, composer, flags, this.defaultFlags);
      return zx2.a;
   }
}
