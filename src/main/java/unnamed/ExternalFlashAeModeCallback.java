/*
 * Future resolver that queues a FlashAeModeTask on the flash control's executor, passing the
 * stored enabled flag and the completer to that task. It returns a fixed label string right away.
 */
package unnamed;

public final class ExternalFlashAeModeCallback implements FutureAdapter.Resolver {
    public final FlashControl camera;
    public final boolean enabled;

    public ExternalFlashAeModeCallback(FlashControl flashControl, boolean enabled) {
        this.camera = flashControl;
        this.enabled = enabled;
    }

    @Override
    public final Object enableFlashAeMode(FutureAdapter.Completer completer) {
        FlashControl flashControl = this.camera;
        FlashAeModeTask task = new FlashAeModeTask(flashControl, this.enabled, completer);
        flashControl.executor.execute(task);
        return "enableExternalFlashAeMode";
    }
}
