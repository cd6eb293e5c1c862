/*
 * Tag property that reads and writes a view's text through ViewTextAccess and asks for an update
 * only when old and new text differ by TextUtils.equals.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewTextTag extends AnimatorCompat.TagProperty {
   public ViewTextTag(int tagKey, Class valueType, int changeType, int minSdk) {
      super(tagKey, valueType, changeType, minSdk);
   }

   @Override
   public final Object readValue(View view) {
      return AnimatorCompat.ViewTextAccess.read(view);
   }

   @Override
   public final void writeValue(View view, Object value) {
      AnimatorCompat.ViewTextAccess.write(view, (CharSequence)value);
   }

   @Override
   public final boolean shouldUpdate(Object oldValue, Object newValue) {
      // XOR with true negates the result; two nulls count as equal, so null to null gives no
      // update.
      return TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue) ^ true;
   }
}
