package unnamed;

public interface FloatFunction<V> {
  /**
   * Builds a V from the reader and a float value. Failures are reported as JsonReadException.
   */
  V parse(JsonTokenReader reader, float floatValue) throws JsonReadException;
}
