/*
 * Api options identified by one nullable string, where equality and the hash code depend only on
 * that string; EMPTY holds a null string.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ScopeKey implements com.google.android.gms.common.api.Api.ApiOptions {
   public static final ScopeKey EMPTY = new ScopeKey((String)null);
   public final String value;

   public ScopeKey(String value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof ScopeKey)) {
         return false;
      } else {
         ScopeKey other = (ScopeKey)o;
         return Objects.equal(this.value, other.value);
      }
   }

   @Override
   public final int hashCode() {
      // A one-element Arrays.hashCode gives 31 plus the string's hash, or 31 when the string is
      // null.
      return Arrays.hashCode(new Object[]{this.value});
   }
}
