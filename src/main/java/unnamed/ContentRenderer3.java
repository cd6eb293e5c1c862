/*
 * Compose restart lambda that calls NoPermissionContent again with the stored content callback and
 * change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer3 implements Function2 {
   public final Function0 content;
   public final int changed;

   public ContentRenderer3(int changed, Function0 content) {
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The stored changed value is ORed with 1 before interleaveBits; the incoming changed
      // argument is unboxed but not used.
      CameraScreenKt.NoPermissionContent(this.content, composer, ChangedBits.interleaveBits(this.changed | 1));
      return Unit.INSTANCE;
   }
}
