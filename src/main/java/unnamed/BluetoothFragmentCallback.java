/*
 * Callback type that receives a BluetoothFragment through its single accept method.
 */
package unnamed;

import com.garvavia.bluetoothDevice.ui.BluetoothFragment;

public interface BluetoothFragmentCallback {
    void accept(BluetoothFragment bluetoothFragment);
}
