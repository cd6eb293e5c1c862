/*
 * Options value with no state: every DefaultOptions equals every other one, and all share one
 * fixed hash code, so DEFAULT can stand for any instance.
 */
package unnamed;

import java.util.Arrays;
import com.google.android.gms.common.internal.Objects;

public final class DefaultOptions implements com.google.android.gms.common.api.Api.ApiOptions {
	public static final DefaultOptions DEFAULT =
			new DefaultOptions(0);

	public DefaultOptions() {}

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof DefaultOptions)) {
			return false;
		}
		// Each comparison is null against null, so any two DefaultOptions compare equal.
		return Objects.equal((Object)null, null) && Objects.equal((Object)null, null) && Objects.equal((Object)null, null) && Objects.equal(null, null) && Objects.equal(null, null);
	}

	@Override
	public final int hashCode() {
		// The array holds only constants, so every instance gets the same hash.
		return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
	}

	/**
	 * The int argument is ignored.
	 */
	public DefaultOptions(int i) {}
}
