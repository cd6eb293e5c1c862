/*
 * Zero-argument function whose result depends on kind. Kind 0 resolves the colorPrimary theme
 * attribute from a Context. Kind 1 reads the entry stored under seriesMeasurementEntryForEdit in a
 * WaistEditViewModel's saved state. Any other kind runs a wrapped Function0 and returns zx2.a.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.garvavia.diga.R;
import com.garvavia.shared.view.GraphWaistCircumferenceView;

public final class LazyValueSupplier2 implements Function0 {
    public final int kind;
    public final Object source;

    public LazyValueSupplier2(final int n, final Object o)
    {
        this.kind = n;
        this.source = o;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            case 0: {
                final int v = GraphWaistCircumferenceView.DEFAULT_FLAG;
                return ColorResolver.resolve((Context)source, R.attr.colorPrimary);
            }
            case 1: {
                return (UpdateMeasurement3)((WaistEditViewModel)source).savedState.b("seriesMeasurementEntryForEdit");
            }
            default: {
                ((Function0)source).invoke();
                return zx2.a;
            }
        }
    }
}
