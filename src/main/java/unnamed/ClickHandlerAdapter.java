/*
 * One Function1 class stands in for several small callbacks. It picks its behavior by the kind
 * code given at construction and casts target, and the argument, to the types that kind expects.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ClickHandlerAdapter implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        return transform(obj);
    }

    public final Object transform(Object obj) {
        // Kind 0 ignores the argument and returns the target as an EmbeddedView. Kind 1 places the
        // target at offset 0,0 with the given placer. Kind 2 removes the given fluid type's tag
        // through the host's lazily obtained view model. Kind 3 posts Failed and then passes the
        // error to handleError. Any other kind passes TRUE to the target.
        switch (this.kind) {
            case 0:
                return (EmbeddedView) this.target;
            case 1:
                PlacedElement.Placer.placeAt((PlacedElement.Placer) obj, (PlacedElement) this.target, 0, 0);
                return Unit.INSTANCE;
            case 2:
                FluidType fluidType = (FluidType) obj;
                ((FluidConsumptionViewModel) ((ViewModelHost) this.target).viewModelLazy.getValue()).removeTag(fluidType.getTag());
                return Unit.INSTANCE;
            case 3:
                Throwable th = (Throwable) obj;
                ErrorHandlingViewModel viewModel = (ErrorHandlingViewModel) this.target;
                viewModel.state.post(ScreenState.Failed.INSTANCE);
                viewModel.handleError(th);
                return Unit.INSTANCE;
            default:
                ((FlagConsumer) this.target).accept(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

    public ClickHandlerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
