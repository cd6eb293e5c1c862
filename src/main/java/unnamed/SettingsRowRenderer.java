/*
 * Compose restart lambda that calls SettingsIconItem again with the six captured row values and
 * the modifier callback.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsRowRenderer implements Function2 {
   public final String name;
   public final String description;
   public final boolean enabled;
   public final boolean visible;
   public final Integer iconRes;
   public final String label;
   public final Function0 modifier;

   /**
    * The changed argument is accepted here but not stored.
    */
   public SettingsRowRenderer(String name, String description, boolean enabled, boolean visible, Integer iconRes, String label, Function0 modifier, int changed) {
      this.name = name;
      this.description = description;
      this.enabled = enabled;
      this.visible = visible;
      this.iconRes = iconRes;
      this.label = label;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The mask given to interleaveBits is the constant 1, and the incoming changed argument is
      // unboxed but not used.
      SettingsItemsKt.SettingsIconItem(this.name, this.description, this.enabled, this.visible, this.iconRes, this.label, this.modifier, composer, ChangedBits.interleaveBits(1));
      return Unit.INSTANCE;
   }
}
