/*
 * Holds an immutable event with a payload, a priority and optional product data; the code and the
 * event context are always empty. The constructor checks its inputs and the accessors expose them
 * through the Gn0 contract. Equality and the hash code are based on values, so this event can
 * equal any Gn0 that reports the same fields.
 */
package unnamed;

public final class AutoValueEvent<T> extends Gn0<T> {
   public final T payload;
   public final wN1 priority;
   public final Zo productData;

   /**
    * Rejects a null payload first and then a null priority, while productData may be null; the
    * payload is cast unchecked to T.
    */
   public AutoValueEvent(Object payload, wN1 priority, Zo productData) {
      if(payload != null) {
         this.payload = (T)payload;
         if(priority != null) {
            this.priority = priority;
            this.productData = productData;
         } else {
            throw new NullPointerException("Null priority");
         }
      } else {
         throw new NullPointerException("Null payload");
      }
   }

   // Event code, never set for this event
   @Override
   public final Integer a() {
      return null;
   }

   @Override
   public final T b() {
      return this.payload;
   }

   @Override
   public final wN1 c() {
      return this.priority;
   }

   @Override
   public final ProductDataSource d() {
      return this.productData;
   }

   @Override
   public final boolean equals(Object o) {
      boolean same = true;
      boolean result = true;
      if(o != this) {
         if(o instanceof Gn0) {
            Gn0 other = (Gn0)o;
            // Another Gn0 can match only if its code is null too, because this event's code always
            // is; payload and priority are compared with equals.
            if(other.a() == null && this.payload.equals(other.b()) && this.priority.equals(other.c())) {
               Zo productData = this.productData;
               // Null product data on both sides counts as equal, while null on only one side
               // fails the match.
               if(productData == null) {
                  if(other.d() == null) {
                     result = same;
                  } else {
                     result = false;
                  }
               } else {
                  result = productData.equals(other.d());
               }

               if(result) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int productDataHash;
      if(this.productData == null) {
         productDataHash = 0;
      } else {
         productDataHash = this.productData.hashCode();
      }

      // Each field is folded in by multiplying by 1000003 and XOR-ing its hash; with null
      // productData that step XORs 0, so it matches equals treating two nulls as equal.
      return ((((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003 ^ productDataHash) * 1000003);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Event{code=");
      // The code and the event context slots print as "null" because this event carries neither.
      builder.append((Object)null);
      builder.append(", payload=");
      builder.append(this.payload);
      builder.append(", priority=");
      builder.append(this.priority);
      builder.append(", productData=");
      builder.append(this.productData);
      builder.append(", eventContext=");
      builder.append((Object)null);
      builder.append("}");
      return builder.toString();
   }
}
