/*
 * Kotlin Function0 that calls its delegate once and returns zx2.a. Every kind value leads to the
 * same single delegate call, so kind does not change what happens.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ForwardingCallable implements Function0 {
   public final int kind;
   public final Function0 delegate;

   public ForwardingCallable(int kind, Function0 delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.delegate.invoke();
            break;
         case 1:
            this.delegate.invoke();
            break;
         default:
            this.delegate.invoke();
            break;
      }

      return zx2.a;
   }
}
