/*
 * Compose restart lambda that calls habitItem again with the seven captured item arguments and the
 * stored changed and default masks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelRenderer implements Function2 {
   public final Integer labelRes;
   public final String title;
   public final String subtitle;
   public final String hint;
   public final String contentDesc;
   public final String tag;
   public final Function0 modifier;
   /**
    * The caller's change flags; on each re-invocation they are ORed with 1 and interleaved.
    */
   public final int changed;
   /**
    * Passed through unchanged, so parameters that took their default values keep them.
    */
   public final int defaults;

   public LabelRenderer(Integer labelRes, String title, String subtitle, String hint, String contentDesc, String tag, Function0 modifier, int changed, int defaults) {
      this.labelRes = labelRes;
      this.title = title;
      this.subtitle = subtitle;
      this.hint = hint;
      this.contentDesc = contentDesc;
      this.tag = tag;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The incoming changed argument is unboxed but not used; recomposition reuses the stored
      // flags.
      HabitItemKt.habitItem(this.labelRes, this.title, this.subtitle, this.hint, this.contentDesc, this.tag, this.modifier, composer, ChangedBits.interleaveBits(this.changed | 1), this.defaults);
      return Unit.INSTANCE;
   }
}
