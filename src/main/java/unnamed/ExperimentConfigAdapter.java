/*
 * Parses an experiment configuration JSON object into an ExperimentConfig through its builder. It
 * also acts as a list reducer or a cursor reader, with kind0 choosing which. parse accepts fields
 * in any order and skips unknown names. The nested rolloutVariant object must supply both
 * rolloutId and variantId, or parsing fails. apply reports whether a list holds Boolean.TRUE when
 * kind0 is 0, or whether a cursor has any rows for any other kind0. The static helpers are
 * standalone utilities for strings and extras.
 */
package unnamed;

import android.database.Cursor;
import android.util.JsonReader;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

public final class ExperimentConfigAdapter implements JsonAdapter, ListQueries.Reducer, CursorQueries.Reader {
    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {

        // Fields collect in the builder as they are read; build decides what happens to fields the
        // JSON never supplied.
        ExperimentConfig.Builder builder = new ExperimentConfig.Builder();

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {

            switch (jsonReader.nextName()) {

                case "parameterKey" -> {
                    String parameterKey = jsonReader.nextString();
                    if (parameterKey == null)
                        throw new NullPointerException("Null parameterKey");
                    builder.parameterKey = parameterKey;
                }

                case "rolloutVariant" -> {

                    // Slot 0 holds variantId and slot 1 holds rolloutId, so both can be checked
                    // after the nested object closes, whatever their order in the JSON.
                    final String[] valueHolder = new String[2];
                    jsonReader.beginObject();

                    while (jsonReader.hasNext()) {

                        switch (jsonReader.nextName()) {

                            case "variantId" -> {
                                valueHolder[0] = jsonReader.nextString();
                                if (valueHolder[0] == null)
                                    throw new NullPointerException("Null variantId");
                            }

                            case "rolloutId" -> {
                                valueHolder[1] = jsonReader.nextString();
                                if (valueHolder[1] == null)
                                    throw new NullPointerException("Null rolloutId");
                            }

                            default -> jsonReader.skipValue();
                        }
                    }

                    jsonReader.endObject();

                    // Example: a rolloutVariant with only variantId fails with " rolloutId" after
                    // the prefix; if both are missing, rolloutId is listed before variantId.
                    if (valueHolder[1] == null || valueHolder[0] == null) {
                        final StringBuilder stringBuilder = new StringBuilder();
                        if (valueHolder[1] == null) stringBuilder.append(" rolloutId");
                        if (valueHolder[0] == null) stringBuilder.append(" variantId");
                        throw new IllegalStateException(MessageFormatter2.format(stringBuilder, "Missing required properties:"));
                    }

                    // mo takes rolloutId first and variantId second.
                    builder.rolloutVariant = new mo(valueHolder[1], valueHolder[0]);
                }

                case "parameterValue" -> {

                    String parameterValue = jsonReader.nextString();
                    if (parameterValue == null)
                        throw new NullPointerException("Null parameterValue");
                    builder.parameterValue = parameterValue;
                }

                case "templateVersion" -> {
                    builder.templateVersion = jsonReader.nextLong();
                    // A long cannot be null, so bit 0 of setBits is what marks templateVersion as
                    // present.
                    builder.setBits |= 1;
                }

                // Unknown top-level names have their values skipped, so extra fields do not break
                // parsing.
                default -> jsonReader.skipValue();
            }
        }

        jsonReader.endObject();

        return builder.build();
    }

    public final int kind0;

    public ExperimentConfigAdapter(final int kind0)
    {
        this.kind0 = kind0;
    }

    /**
     * Returns the owner's extras. The factory is only null-checked, with name given as the
     * parameter name in the exception, and the last argument is ignored.
     */
    public static ExtrasBundle extrasOf(ExtrasProvider owner, androidx.lifecycle.ViewModelProvider.Factory factory, String name, String unused) {
        ExtrasBundle extras = owner.getExtras();
        Intrinsics.checkNotNullParameter(factory, name);
        return extras;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Null-checks first, reporting second as its parameter name, then returns a new empty builder.
     */
    public static StringBuilder newBuilder(String first, String second) {
        Intrinsics.checkNotNullParameter(first, second);
        return new StringBuilder();
    }

    @Override
    public Object apply(final Object o) {
        // kind0 0 treats the input as a List and any other value treats it as a Cursor; input of
        // the other type fails the cast.
        switch (this.kind0) {
            case 0: {
                return ((List)o).contains(Boolean.TRUE);
            }
            default: {
                return ((Cursor)o).getCount() > 0;
            }
        }
    }
}
