/*
 * Adapts ViewModelBinder.onChanged to a one-argument Kotlin function. The binder, owning activity
 * and bound item are fixed at construction, and each call passes the incoming value and returns
 * onChanged's result.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function1;

public final class LambdaFunction implements Function1 {
    public final ViewModelBinder binder;
    public final FragmentActivity owner;
    public final BoundItem value;

    public LambdaFunction(ViewModelBinder viewModelBinder, FragmentActivity viewModelOwner, BoundItem boundItem) {
        this.binder = viewModelBinder;
        this.owner = viewModelOwner;
        this.value = boundItem;
    }

    @Override
    public final Object invoke(Object obj) {
        return transform(obj);
    }

    public final Object transform(Object obj) {
        // An argument that is not an Integer fails here with ClassCastException.
        return ViewModelBinder.onChanged(this.binder, this.owner, this.value, (Integer) obj);
    }
}
