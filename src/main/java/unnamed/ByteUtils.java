/*
 * Collects unrelated static helpers behind a singleton that also serves as a ValueSource. They
 * cover a Compose chip row with restart and skip handling, copy-based insert and remove on Object
 * arrays, a check that the scrolling axis is bounded, byte concatenation and XOR, 5-bit field
 * extraction, and filter and reduce over ArrayValue script arrays through callbacks. The helpers
 * keep no mutable state and work only on their arguments, apart from currentValue, which reads
 * TimeSourceHolder.supplier. xorArrays delegates to xorBytes, and reduceArray evaluates its raw
 * arguments through functionContext.evaluator before any callback runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import androidx.compose.foundation.gestures.Orientation;

public final class ByteUtils implements ValueSource {
    public static final int ZERO_Q = 0;
    public static final int ZERO_R = 0;
    public static final int ZERO_S = 0;
    public static final int ZERO_T = 0;
    public static final int ZERO_U = 0;
    public static final int ZERO_V = 0;
    public static final int ZERO_W;
    public static final int ZERO_X = 0;

    public static final ByteUtils INSTANCE;
    public static final AndroidPointerIcon2 DEFAULT_CACHE;
    public static final AndroidPointerIcon2 LARGE_CACHE;

    static {
        ZERO_W = 0;
        INSTANCE = new ByteUtils();
        DEFAULT_CACHE = new AndroidPointerIcon2(1000);
        new AndroidPointerIcon2(1007);
        new AndroidPointerIcon2(1008);
        LARGE_CACHE = new AndroidPointerIcon2(1002);
    }

    /**
     * Looks up the supplier's entry on every call instead of caching it, so each call returns the
     * current entry's value.
     */
    @Override
    public Object currentValue() {
        return ((TimeSourceEntry) TimeSourceHolder.supplier.get()).getValue();
    }

    /**
     * Builds a ChipGroup whose click goes to onTagClick, with two content lambdas capturing the
     * inputs, inside a restart group that the composer can skip or re-run.
     */
    public static final void ComposeRow(String tag, String symbol, String drawableName, Function0 onTagClick, Function0 onOptionClick, Composer composer, int changed) {
        UiComposerImpl composerImpl = composer.startRestartGroup(2076663937);
        // Each parameter owns a 3-bit slot: tag from bit 1, symbol from 4, drawableName from 7,
        // onTagClick from 10, onOptionClick from 13. A changed value sets the higher flag (4, 32,
        // 256, 2048, 16384); an unchanged one sets the lower (2, 16, 128, 1024, 8192).
        int changedBits = changed | (composerImpl.changed(tag) ? 4 : 2) | (composerImpl.changed(symbol) ? 32 : 16) | (composerImpl.changed(drawableName) ? 256 : 128) | (composerImpl.changedInstance(onTagClick) ? 2048 : 1024);
        changedBits |= (composerImpl.changedInstance(onOptionClick) ? 16384 : 8192);
        // 0x2493 keeps bit 0 plus the lower flag of each slot, so the masked value equals 9362 (2
        // + 16 + 128 + 1024 + 8192) only when bit 0 is clear and every slot carries its lower
        // flag; even then, skipping also needs the composer to report it is skipping.
        int maskedBuildFlags = 0x2493 & changedBits;
        if (maskedBuildFlags == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // In the changed argument, shifting right by 9 and masking with 0xE moves onTagClick's
            // slot from bits 10-12 to bits 1-3, matching ChipGroup's first parameter, which
            // receives onTagClick.
            ChipGroupKt.ChipGroup(
                onTagClick,
                ComposableLambdas.create(-1433767223, new DiscoverScreenLambda(0, onTagClick), composerImpl),
                null,
                null,
                null,
                null,
                ComposableLambdas.create(-1052775090, new DialogContentLambda(drawableName, onOptionClick, tag, symbol), composerImpl),
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composerImpl,
                     (changedBits >> 9 & 0x0000000E) | 0x00180030 ,
                0x3FBC
            );
        }

        // When a scope is returned, the stored DialogRestartLambda keeps the five inputs and the
        // caller's original changed value, so a later recomposition can rerun this function with
        // them.
        RestartScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.content = new DialogRestartLambda(tag, symbol, drawableName, onTagClick, onOptionClick, changed);
        }
    }

    /**
     * Returns a copy two slots longer, with first and second at index and index + 1; the second
     * copy moves the elements from index onward so they start at index + 2. For example, [a, b, c]
     * with index 1 gives [a, first, second, b, c].
     */
    public static final Object[] insertPair(Object[] source, int index, Object first, Object second) {
        Object[] result = new Object[source.length + 2];
        Size4.copyIntoWithDefaults(0, index, 6, source, result);
        Size4.copyInto(index + 2, index, source.length, source, result);
        result[index] = first;
        result[index + 1] = second;
        return result;
    }

    /**
     * Returns a copy without the slots at index and index + 1; for example, [a, b, c, d] with
     * index 1 gives [a, d]. A source shorter than 2 makes the new size negative and throws
     * NegativeArraySizeException.
     */
    public static final Object[] removeTwo(int index, Object[] source) {
        Object[] result = new Object[source.length - 2];
        Size4.copyIntoWithDefaults(0, index, 6, source, result);
        Size4.copyInto(index, index + 2, source.length, source, result);
        return result;
    }

    /**
     * Returns a copy without the slot at index; for example, [a, b, c] with index 1 gives [a, c].
     * An empty source throws NegativeArraySizeException.
     */
    public static final Object[] removeOne(int index, Object[] source) {
        Object[] result = new Object[source.length - 1];
        Size4.copyIntoWithDefaults(0, index, 6, source, result);
        Size4.copyInto(index, index + 1, source.length, source, result);
        return result;
    }

    /**
     * Only the scrolling axis is checked: a maximum of Integer.MAX_VALUE there means unbounded and
     * throws, while the other axis may be unbounded.
     */
    public static final void checkScrollConstraints(long constraints, Orientation orientation) {
        if (orientation == Orientation.Vertical) {
            if (PackedConstraints.getMaxHeight(constraints) == Integer.MAX_VALUE) {
                throw new IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
            }
            return;
        }
        if (PackedConstraints.getMaxWidth(constraints) == Integer.MAX_VALUE) {
            throw new IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
        }
    }

    /**
     * Sums the lengths in a first pass, then copies the chunks in order into one array; no chunks
     * gives an empty array.
     */
    public static byte[] concat(byte[]... chunks) throws GeneralSecurityException {
        int totalLength = 0;
        for (byte[] chunk : chunks) {
            // Written as a subtraction so the test cannot overflow int, as adding the length first
            // could wrap to a negative total.
            if (totalLength > Integer.MAX_VALUE - chunk.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            totalLength += chunk.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    /**
     * Shifts arithmetically, then keeps the low 5 bits, giving 0..31. For example, packed 224 with
     * selector 5 gives 224 >> 5 = 7, and 7 & 31 = 7. Java uses only the low 5 bits of the shift
     * count.
     */
    public static final int extractBits(int packed, int runtimeSelector) {
        int shifted = packed >> runtimeSelector;
        return shifted & 0x001F;
    }

    /**
     * Writes first ^ second byte by byte into source and advances the position of all three
     * buffers by length.
     */
    public static final void xorBuffers(ByteBuffer source, ByteBuffer first, ByteBuffer second, int length) {
        // Every bound is checked before any byte moves, so a failing call leaves the buffers
        // untouched; length 0 passes and changes nothing.
        if (length < 0
            || first.remaining() < length
            || second.remaining() < length
            || source.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            byte a = first.get();
            byte b = second.get();
            byte xor = (byte) (a ^ b);
            source.put(xor);
        }
    }

    /**
     * Returns a new array where result[i] = x[offsetX + i] ^ y[offsetY + i]; neither input is
     * written.
     */
    public static final byte[] xorBytes(int offsetX, int offsetY, int length, byte[] x, byte[] y) {
        // Written as x.length - length < offsetX so the test cannot overflow the way offsetX +
        // length could. For example, x of length 4 with length 2 allows offsetX up to 2.
        if (length < 0 || x.length - length < offsetX || y.length - length < offsetY) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            byte xByte = x[i + offsetX];
            byte yByte = y[i + offsetY];
            result[i] = (byte) (xByte ^ yByte);
        }
        return result;
    }

    public static final byte[] xorArrays(byte[] x, byte[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytes(0, 0, x.length, x, y);
    }

    // Maps a zero-based index to its one-based code, falling back to 1.
    public static int cyclicNext(int value) {
        // For example, value 2 matches code 3 (index 2) and returns 3, while 5 or -1 matches no
        // code and reaches the final return.
        int[] codes = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int code = codes[i];
            int index = code - 1;
            if (code == 0) {
                throw null;
            }
            if (index == value) {
                return code;
            }
        }
        return 1;
    }

    /**
     * Visits indices in indexIterator order, skips holes and calls callback with the element, the
     * index as a NumberValue and the array. The first result whose boolean equals isTruthy ends
     * the scan, and the results gathered so far are returned. Otherwise a result is kept when
     * criteria is null or its boolean equals criteria.
     */
    public static ArrayValue filterArray(ArrayValue array, FunctionContext functionContext, CallableValue callback, Boolean isTruthy, Boolean criteria) {
        ArrayValue result = new ArrayValue();
        Iterator<Integer> indices = array.indexIterator();
        while (indices.hasNext()) {
            int index = indices.next().intValue();
            if (!array.hasElement(index)) {
                continue;
            }
            FunctionValue callbackResult = callback.call(functionContext, Arrays.asList(new FunctionValue[]{array.getElement(index), new NumberValue((double) index), array}));
            if (callbackResult.toBoolean().equals(isTruthy)) {
                return result;
            }
            if (criteria != null && !callbackResult.toBoolean().equals(criteria)) {
                continue;
            }
            // The callback's result, not the element, is stored at the source index, so indices
            // that were not kept stay empty.
            result.setElement(index, callbackResult);
        }
        return result;
    }

    /**
     * Folds the array with a callback, taking one or two arguments: the callback and an optional
     * initial value, both evaluated before use. The evaluated callback must be a FunctionBase
     * because it is cast and called later.
     */
    public static FunctionValue reduceArray(ArrayValue array, FunctionContext functionContext, ArrayList arguments, boolean reverse) {
        ArgumentChecks.checkMinArgs("reduce", arguments, 1);
        ArgumentChecks.checkMaxArgs(2, "reduce", arguments);
        FunctionValue callbackArg = (FunctionValue) arguments.get(0);
        FunctionValue parsedCallback = functionContext.evaluator.evaluate(functionContext, callbackArg);
        if (!(parsedCallback instanceof FunctionBase)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        FunctionValue accumulator = null;
        // An initial value that evaluates to a FailedValue is rejected; with no initial value, an
        // empty array has nothing to seed the accumulator and throws.
        if (arguments.size() == 2) {
            FunctionValue initialValueArg = (FunctionValue) arguments.get(1);
            accumulator = functionContext.evaluator.evaluate(functionContext, initialValueArg);
            if (accumulator instanceof FailedValue) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else if (array.length() == 0) {
            throw new IllegalStateException("Empty array with no initial value error");
        }
        FunctionBase callback = (FunctionBase) parsedCallback;
        int length = array.length();
        // When reverse is false, traversal runs upward from index 0. When it is true, traversal
        // runs downward from the last index.
        int start = reverse ? (length - 1) : 0;
        int end = reverse ? 0 : (length - 1);
        int direction = reverse ? -1 : 1;
        // With no initial value, the element at start seeds the accumulator and skips the
        // callback. With an initial value and an empty array, steps is -1 at once, so the initial
        // value is returned as is.
        if (accumulator == null) {
            accumulator = array.getElement(start);
            start += direction;
        }
        while (true) {
            // Turns negative once start passes end. For example, with length 3, reverse true and
            // no initial value, the accumulator starts at element 2, then indices 1 and 0 are
            // visited, and at -1 the loop stops.
            int steps = (end - start) * direction;
            if (steps < 0) {
                break;
            }
            // Holes leave the accumulator unchanged; each call gets the accumulator, element,
            // index and array, and a FailedValue result throws.
            if (array.hasElement(start)) {
                FunctionValue currentElement = array.getElement(start);
                List<FunctionValue> callArgs = Arrays.asList(new FunctionValue[]{accumulator, currentElement, new NumberValue((double) start), array});
                accumulator = callback.call(functionContext, callArgs);
                if (accumulator instanceof FailedValue) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
            start += direction;
        }
        return accumulator;
    }
}
