/*
 * Calls reload on each accepted object; a value that is not a ReloadTarget throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class RefreshConsumer implements Consumer {
	@Override
	public final void accept(Object obj) {
		((ReloadTarget) obj).reload();
	}
}
