package unnamed;

import java.util.HashMap;

/**
 * Contains some convenience lookups and default field values.
 */
public class BaseAnimator extends BatchCommand {

  /**
   * The start and end maps may stay null; getStartValue and getEndValue then return 0 for every
   * key.
   */
  public HashMap<String, Float> startValues;
  public HashMap<String, Float> endValues;

  public float spreadRatio = 0.5f;

  @Deprecated public final HashMap<String, Float> pivotValues = new HashMap<>();

  @Deprecated public final HashMap<String, Float> scaleValues = new HashMap<>();

  @Deprecated public final HashMap<String, Float> alphaValues = new HashMap<>();

  public MotionSpec.SpreadMode spreadMode = MotionSpec.SpreadMode.SPREAD;

  public BaseAnimator(MotionSpec spec, MotionSpec.SpecOptions options) {
    super(spec, options);
  }

  /**
   * Checks for the end-state of the given parameter, defaults to 0 if there is none.
   */
  public final float getEndValue(String key) {
    return endValues != null && endValues.containsKey(key) ? endValues.get(key) : 0;
  }

  /** Checks for the transparency of the given parameter, defaults to 0 if there is none. */
  public final float getAlphaValue(String key) {
    // Unlike the start and end maps, alphaValues and scaleValues are final and never null, so only
    // the key is checked.
    return alphaValues.containsKey(key) ? alphaValues.get(key) : 0;
  }

  /**
   * Checks for the start-state of the given parameter, defaults to 0 if there is none.
   */
  public final float getStartValue(String key) {
    return startValues != null && startValues.containsKey(key) ? startValues.get(key) : 0;
  }

  /** Checks for the scale of the given parameter, defaults to 0 if there is none. */
  public final float getScaleValue(String key) {
    return scaleValues.containsKey(key) ? scaleValues.get(key) : 0;
  }
}
