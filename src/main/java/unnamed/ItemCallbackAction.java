/*
 * Binds a stored function to a stored argument, so a caller can run it later with no arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.garvavia.appointments.model.Appointment;

/**
 * variant sets the function and argument types. Variant 0 takes a Function2 with
 * DayOfTheWeekData, and the others take a Function1.
 */
public final class ItemCallbackAction implements Function0 {
    public final int variant;
    public final LambdaFunction function;
    public final Object argument;

    public ItemCallbackAction(LambdaFunction function, Object argument, int variant) {
        this.variant = variant;
        this.function = function;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                DayOfTheWeekData dayOfTheWeekData = (DayOfTheWeekData) this.argument;
                // DayOfTheWeekData is split into its date and progress, and the two-argument
                // function's result is returned as a Boolean rather than Unit.
                return (Boolean) ((Function2) this.function).invoke(dayOfTheWeekData.date, dayOfTheWeekData.progress);
            // Variant 1 casts argument to Appointment and any other value casts it to BannerState;
            // an argument of the wrong type throws ClassCastException on invoke.
            case 1:
                ((Function1) this.function).invoke((Appointment) this.argument);
                return Unit.INSTANCE;
            default:
                ((Function1) this.function).invoke((BannerState) this.argument);
                return Unit.INSTANCE;
        }
    }
}
