/*
 * Binder interface with two callbacks that each receive a Status, one for updates and one for
 * errors.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
   void onStatusUpdate(Status status);

   void onStatusError(Status status);
}
