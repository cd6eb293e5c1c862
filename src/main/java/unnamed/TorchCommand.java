/*
 * Serves two roles over one target. As a FlowBinder, it turns on the torch of a TorchRequest's
 * control and returns "TorchOn". As an InstanceFactory, it returns a ValueSupplier's value. Each
 * constructor fits only one role, and calling the other role's method fails the cast.
 */
package unnamed;

import java.lang.reflect.Type;

public class TorchCommand implements FutureAdapter.FlowBinder, InstanceFactory {

    public final Object target;

    @Override
    public Object handleCommand(FutureAdapter.FlowContext context) {
        ((CameraControlHost.TorchRequest) this.target).control.torch.enable(context, true);
        return "TorchOn";
    }

    @Override
    public Object getValue() {
        return ((ValueSupplier) this.target).get();
    }

    public TorchCommand(CameraControlHost.TorchRequest request) {
        this.target = request;
    }

    public TorchCommand(ValueSupplier supplier, Type type) {
        this.target = supplier;
    }
}
