/*
 * View that forwards its Context and camera manager dependencies to ContextViewBase and adds no
 * behaviour of its own.
 */
package unnamed;

import android.content.Context;

public class ContextHolderView extends ContextViewBase {
   public ContextHolderView(Context context, CameraManagerWrapper.Dependencies dependencies) {
      super(context, dependencies);
   }
}
