package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
  public BooleanPreference(
      mS2 preferences, String key, boolean defaultValue) {
    this.preferences = preferences;
    BL1.f(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * Saves the value asynchronously and caches it in this instance.
   */
  public final void setValue(boolean value) {
    SharedPreferences.Editor editor = preferences.t().edit();
    editor.putBoolean(key, value);
    editor.apply();
    this.value = value;
  }

  /**
   * Reads the stored value on first access and returns the cached value afterwards.
   */
  public final boolean getValue() {
    if (!loaded) {
      loaded = true;
      value = preferences.t().getBoolean(key, defaultValue);
    }
    return value;
  }

  public final String key;
  public final boolean defaultValue;
  public final mS2 preferences;

  public boolean value;
  public boolean loaded;
}
