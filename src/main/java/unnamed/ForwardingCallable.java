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
   public final Object b() {
      switch (this.kind) {
         case 0:
            this.delegate.b();
            break;
         case 1:
            this.delegate.b();
            break;
         default:
            this.delegate.b();
            break;
      }

      return zx2.a;
   }
}
