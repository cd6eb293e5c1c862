package unnamed;

public final class ForwardingCallable implements qz0 {
   public final int kind;
   public final qz0 delegate;

   public ForwardingCallable(int kind, qz0 delegate) {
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
