/*
 * Supplier that returns one of three lazily computed values from its owner, chosen by kind. Kind 0
 * returns the Bluetooth adapter from a BluetoothController's context. Kind 1 launches a summary
 * job in the view model's scope and returns Unit. Any other kind creates a temporary JPEG cache
 * file for a MealLoggingCameraFragment.
 */
package unnamed;

import kotlin.Unit;

import android.bluetooth.BluetoothManager;

import com.garvavia.bluetooth.exceptions.BluetoothError;
import com.garvavia.mealLog.camera.MealLoggingCameraFragment;

public final class LazyValueProvider implements ValueSupplier {
    
    /**
     * Kind and owner must match, or the cast in provide throws ClassCastException.
     */
    public final int kind;
    
    public final Object owner;
    
    public LazyValueProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                BluetoothManager bluetoothManager = (BluetoothManager) ((BluetoothController)
                        this.owner).context.getSystemService(BluetoothManager.class);
                // A device without a Bluetooth adapter throws BluetoothNotPresentOnDevice instead
                // of returning null.
                if (bluetoothManager.getAdapter() == null) {
                    throw BluetoothError.BluetoothNotPresentOnDevice.INSTANCE;
                }
                return bluetoothManager.getAdapter();
            case 1:
                SummaryViewModel summaryViewModel = (SummaryViewModel) ((SummaryFragment)
                        this.owner).sessionViewModel.getValue();
                JobScopeCloser JobScopeCloser = ViewModelScopeKt.viewModelScope(summaryViewModel);
                SummaryLaunchBlock block = new SummaryLaunchBlock(summaryViewModel, null);
                ResponseMapper.launchWithDefaults(JobScopeCloser,
                   summaryViewModel.dispatcher, null, block, 2);
                return Unit.INSTANCE;
            default:
                CacheFileProvider cacheFileProvider = ((MealLoggingCameraFragment)
                   this.owner).directoryProvider;
                if (cacheFileProvider != null) {
                    return cacheFileProvider.createCacheFile("tmpfile.jpg");
                }
                // An unset directoryProvider is reported through throwUninitialized, and no file
                // is created.
                Checks.throwUninitialized("directoryProvider");
                throw null;
        }
    }
}
