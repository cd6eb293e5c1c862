package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public interface FloatFunction<V> {
  /**
   * Builds a V from the reader and a float value. Failures are reported as IOException.
   */
  V parse(JsonReader reader, float floatValue) throws IOException;
}
