/*
 * Turns a flat list of numbers from JsonReader2 into GradientStops. The first stopCount groups of
 * four are position, red, green and blue, with channels in 0..1; any remaining numbers are pairs
 * of position and opacity. parseGradient builds opaque color stops, and when opacity pairs remain,
 * withAlphaStops merges both position sets, using alphaAt and colorAt to blend.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;

public final class GradientColorStopParser implements FloatFunction {

    /**
     * A value of -1 makes parseGradient derive the count as the number of values divided by 4, so
     * 12 values give 3. The result stays in the field, so later calls reuse it.
     */
    public int stopCount;

    @Override
    public final Object parseGradient(JsonReader2 reader, float scale) throws JsonReaderException {
        ArrayList<Float> rawGradientData = new ArrayList<>();

        boolean isArrayStarted = reader.peek() == JsonReader2.Token.BEGIN_ARRAY;
        if (isArrayStarted) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            rawGradientData.add((float) reader.nextDouble());
        }
        // For example, [1, r, g, b] becomes [0, r, g, b, 1, r, g, b] with stopCount 2, overriding
        // any stored count.
        if (rawGradientData.size() == 4 && rawGradientData.get(0) == 1f) {
            // A single color stop: repeat its color at positions 0 and 1.
            rawGradientData.set(0, 0f);
            rawGradientData.add(1f);
            rawGradientData.add(rawGradientData.get(1));
            rawGradientData.add(rawGradientData.get(2));
            rawGradientData.add(rawGradientData.get(3));
            stopCount = 2;
        }
        if (isArrayStarted) {
            reader.endArray();
        }

        if (stopCount == -1) {
            // When the stop count is determined by the color length, the opacity stops, if they exist, will occur
            // after so we can safely set this here.
            stopCount = rawGradientData.size() / 4;
        }
        // stopCount * 4 must not exceed the number of values read, or get throws
        // IndexOutOfBoundsException in the loop.
        float[] positions = new float[stopCount];
        int[] colors = new int[stopCount];

        int r = 0;
        int g = 0;
        int b = 0;
        // r, g and b carry over within a group of four, and the fully opaque color is written only
        // when blue arrives; for example, 0.5 * 255 truncates to 127.
        for (int i = 0; i < stopCount * 4; i++) {
            int colorIndex = i / 4;
            double value = rawGradientData.get(i);
            switch (i % 4) {
                case 0: // Position
                    // A position at or below the previous one becomes value + 0.01, so 0.5
                    // followed by 0.5 becomes 0.5 and 0.51.
                    if (colorIndex > 0 && positions[colorIndex - 1] >= (float) value) {
                        positions[colorIndex] = (float) value + 0.01f;
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1: // Red
                    r = (int) (value * 255);
                    break;
                case 2: // Green
                    g = (int) (value * 255);
                    break;
                case 3: // Blue
                    b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }

        GradientStops gradientStops = new GradientStops(positions, colors);
        if (rawGradientData.size() > stopCount * 4) {
            // Extra length means that we have alpha stops.
            int offset = stopCount * 4;
            int alphaStopCount = (rawGradientData.size() - offset) / 2;
            float[] alphaStopPositions = new float[alphaStopCount];
            float[] alphaStopValues = new float[alphaStopCount];

            int index = 0;
            for (int i = offset; i < rawGradientData.size(); i++) {
                // offset is a multiple of 4, so even indices hold positions and odd indices hold
                // opacity; index advances after each opacity value.
                if (i % 2 == 0) {
                    alphaStopPositions[index] = rawGradientData.get(i);
                } else {
                    alphaStopValues[index] = rawGradientData.get(i);
                    index++;
                }
            }
            gradientStops = withAlphaStops(gradientStops, alphaStopPositions, alphaStopValues);
        }
        return gradientStops;
    }

    private GradientStops withAlphaStops(
            GradientStops gradientStops, float[] alphaStopPositions, float[] alphaStopValues) {
        float[] colorStopPositions = gradientStops.positions;
        int alphaStopCount = alphaStopPositions.length;

        float[] positions;
        // If either set is empty, the other set's positions are used unchanged.
        if (colorStopPositions.length == 0) {
            positions = alphaStopPositions;
        } else if (alphaStopCount == 0) {
            positions = colorStopPositions;
        } else {
            // Merge both sorted position arrays, keeping a position shared by both only once.
            int mergedLength = colorStopPositions.length + alphaStopCount;
            float[] merged = new float[mergedLength];
            int duplicates = 0;
            int colorIndex = 0;
            int alphaIndex = 0;
            for (int i = 0; i < mergedLength; i++) {
                float colorPosition = colorIndex < colorStopPositions.length ? colorStopPositions[colorIndex] : Float.NaN;
                float alphaPosition = alphaIndex < alphaStopCount ? alphaStopPositions[alphaIndex] : Float.NaN;
                // NaN marks an exhausted array. Colors [0, 1] and alpha [0, 0.5, 1] fill five
                // slots as 0, 0.5, 1, NaN, NaN with 2 duplicates, and copyOf trims the merge to
                // [0, 0.5, 1].
                if (Float.isNaN(alphaPosition) || colorPosition < alphaPosition) {
                    merged[i] = colorPosition;
                    colorIndex++;
                } else if (Float.isNaN(colorPosition) || alphaPosition < colorPosition) {
                    merged[i] = alphaPosition;
                    alphaIndex++;
                } else {
                    merged[i] = colorPosition;
                    colorIndex++;
                    alphaIndex++;
                    duplicates++;
                }
            }
            if (duplicates == 0) {
                positions = merged;
            } else {
                positions = Arrays.copyOf(merged, mergedLength - duplicates);
            }
        }

        // Now that we've read the raw data, creating colors that incorporate alpha are easy.
        int mergedStopCount = positions.length;
        int[] colors = new int[mergedStopCount];
        for (int i = 0; i < mergedStopCount; i++) {
            float positionX = positions[i];
            // binarySearch requires both arrays sorted; a non-negative result means the position
            // is a stop in that array.
            int colorStopIndex = Arrays.binarySearch(colorStopPositions, positionX);
            int alphaStopIndex = Arrays.binarySearch(alphaStopPositions, positionX);

            int color;
            if (colorStopIndex >= 0 && alphaStopIndex <= 0) {
                int colorStopColor = gradientStops.colors[colorStopIndex];
                float alpha;
                if (alphaStopCount < 2 || positionX <= alphaStopPositions[0]) {
                    alpha = alphaStopValues[0];
                } else {
                    alpha = alphaAt(positionX, alphaStopPositions, alphaStopValues);
                }
                color = Color.argb((int) (alpha * 255f), Color.red(colorStopColor), Color.green(colorStopColor), Color.blue(colorStopColor));
            } else {
                // The insertion point picks the next alpha stop's value without interpolation:
                // alpha positions [0, 1] at 0.5 give -2, then 1.
                if (alphaStopIndex < 0) {
                    alphaStopIndex = -(alphaStopIndex + 1);
                }

                float alphaStopValue = alphaStopValues[alphaStopIndex];
                // The first color is used as is, without applying alphaStopValue.
                if (gradientStops.colors.length < 2 || positionX == colorStopPositions[0]) {
                    color = gradientStops.colors[0];
                } else {
                    color = colorAt(positionX, alphaStopValue, colorStopPositions, gradientStops.colors, stopCount);
                }
            }
            colors[i] = color;
        }
        return new GradientStops(positions, colors);
    }

    /**
     * Finds the first alpha stop at or past position, or the last stop, and interpolates from the
     * stop before it: stops 0→1.0 and 1→0.0 at 0.25 give 0.75. The caller only comes here with at
     * least two stops.
     */
    private static float alphaAt(float position, float[] alphaStopPositions, float[] alphaStopValues) {
        int count = alphaStopPositions.length;
        for (int i = 1; i < count; i++) {
            float stopPosition = alphaStopPositions[i];
            if (stopPosition < position && i != count - 1) {
                continue;
            }
            if (stopPosition <= position) {
                return alphaStopValues[i];
            }
            // Interpolate between the surrounding stops.
            float prevStopPosition = alphaStopPositions[i - 1];
            return MathUtils.lerp(alphaStopValues[i - 1], alphaStopValues[i],
                    (position - prevStopPosition) / (stopPosition - prevStopPosition));
        }
        throw new IllegalArgumentException("Unreachable code.");
    }

    /**
     * Blends each RGB channel between the stops around position and applies the given alpha. Red
     * (255,0,0) to blue (0,0,255) at t = 0.5 gives (127,0,127).
     */
    private static int colorAt(float position, float alpha, float[] stopPositions, int[] stopColors, int count) {
        for (int i = 1; i < count; i++) {
            float stopPosition = stopPositions[i];
            if (stopPosition < position && i != count - 1) {
                continue;
            }
            // Interpolate between the surrounding stops.
            float prevStopPosition = stopPositions[i - 1];
            float t = (position - prevStopPosition) / (stopPosition - prevStopPosition);
            int currentColor = stopColors[i];
            int prevColor = stopColors[i - 1];
            int prevRed = Color.red(prevColor);
            int currentRed = Color.red(currentColor);
            PointF tempPoint = MathUtils.tempPoint;
            int prevGreen = Color.green(prevColor);
            int currentGreen = Color.green(currentColor);
            int prevBlue = Color.blue(prevColor);
            return Color.argb(
                    (int) (alpha * 255f),
                    (int) ((currentRed - prevRed) * t + prevRed),
                    (int) ((currentGreen - prevGreen) * t + prevGreen),
                    (int) (t * (Color.blue(currentColor) - prevBlue) + prevBlue));
        }
        throw new IllegalArgumentException("Unreachable code.");
    }
}
