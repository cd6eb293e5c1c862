package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.util.Map;

public final class DateRangeLambda implements Function2 {
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final Map $selections;

    /**
     * changed is accepted but not stored; p always passes o9.m(1) instead.
     */
    public DateRangeLambda(LocalDate localDate, LocalDate localDate2, Map selections, int changed) {
        this.startDate = localDate;
        this.endDate = localDate2;
        this.$selections = selections;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = o9.m(1);
        KD2.f(this.startDate, this.endDate, this.$selections, composer, updatedChanged);
        return zx2.a;
    }
}
