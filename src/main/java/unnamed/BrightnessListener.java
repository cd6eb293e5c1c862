/*
 * Takes a Float, passes it with 1.0 through UQ1.l, stores the result in a FloatHolder, then reads
 * it back, rounds it and hands the target plus that int to a two-argument callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrightnessListener implements Function1 {
   public final Function2 delegate;
   public final Sink target;
   public final FloatHolder controller;

   public BrightnessListener(Function2 delegate, Sink target, FloatHolder controller) {
      this.delegate = delegate;
      this.target = target;
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object value) {
      Float input = (Float)value;
      Function2 delegate = this.delegate;
      Sink target = this.target;
      float clamped = UQ1.l(input, 1.0F);
      FloatHolder controller = this.controller;
      controller.applyFloat(clamped);
      // Reads back from the holder rather than using the stored value; Math.rint rounds halves to
      // even, so 2.5 gives 2 and 3.5 gives 4.
      Integer rounded = (int)((float)Math.rint(controller.readFloat()));
      delegate.invoke(target, rounded);
      return zx2.a;
   }
}
