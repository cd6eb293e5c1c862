/*
 * Captures every input for BloodSugarEditScreen so that Compose can call it later through invoke.
 * The constructor stores a date-time, four texts, a meal tag, an entry type, nine booleans, seven
 * Function0 actions, six Function1 mappers and a date. invoke forwards all of them in the same
 * order, adding the composer and a flags value. Because the screen's arguments are positional and
 * many share a type, this class is the single place where their order is fixed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class SeriesSchedule implements Function2 {
    public final LocalDateTime dateTime;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final MealTag mealTag;
    public final EntryType entryType;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final boolean ninthFlag;
    public final String fourthText;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 firstMapper;
    public final Function1 secondMapper;
    public final Function1 thirdMapper;
    public final Function1 fourthMapper;
    public final Function1 fifthMapper;
    public final Function1 sixthMapper;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final LocalDate date;

    /**
     * fourthText comes after the nine booleans, and the fourth to seventh actions come after the
     * six mappers. The call in invoke repeats this order.
     */
    public SeriesSchedule(LocalDateTime dateTime, String firstText, String secondText, String thirdText, MealTag mealTag,
            EntryType entryType, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag,
            boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, boolean eighthFlag, boolean ninthFlag,
            String fourthText, Function0 firstAction, Function0 secondAction, Function0 thirdAction,
            Function1 firstMapper, Function1 secondMapper, Function1 thirdMapper, Function1 fourthMapper, Function1 fifthMapper,
            Function1 sixthMapper, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction,
            Function0 seventhAction, LocalDate date, int i) {
        // Each parameter is stored unchanged in the field of the same name, so what invoke passes
        // is exactly what the caller supplied.
        this.dateTime = dateTime;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.mealTag = mealTag;
        this.entryType = entryType;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.ninthFlag = ninthFlag;
        this.fourthText = fourthText;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstMapper = firstMapper;
        this.secondMapper = secondMapper;
        this.thirdMapper = thirdMapper;
        this.fourthMapper = fourthMapper;
        this.fifthMapper = fifthMapper;
        this.sixthMapper = sixthMapper;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags value comes from ChangedBits.interleaveBits(1). The integer from Compose is
        // cast to Integer, which throws ClassCastException if it is anything else, but its value
        // is not used.
        int flags = ChangedBits.interleaveBits(1);
        Function0 lastAction = seventhAction;
        LocalDate localDate = date;
        // Argument order is texts one to three, meal tag, entry type, nine flags, fourthText,
        // actions one to three, six mappers, actions four to seven, date. Swapping two arguments
        // of the same type still compiles but changes behaviour silently.
        BloodSugarScreens.BloodSugarEditScreen(dateTime, firstText, secondText, thirdText, this.mealTag, entryType,
                firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, seventhFlag, eighthFlag, ninthFlag,
                fourthText, firstAction, secondAction, thirdAction, firstMapper, secondMapper, thirdMapper,
                fourthMapper, fifthMapper, sixthMapper, fourthAction, fifthAction, sixthAction, lastAction,
                localDate, composer, flags);
        // Kotlin callers expect Unit as the result of this function.
        return Unit.INSTANCE;
    }
}
