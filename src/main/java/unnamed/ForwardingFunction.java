/*
 * A one-argument function whose work depends on kind: a nonzero kind returns a copy of the passed
 * StateValue carrying the stored Failure, while kind 0 hands a MealTag2 and all MealTag2 entries
 * to the stored two-argument callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingFunction implements Function1 {

	public final Object payload;
	public final int kind;

	public ForwardingFunction(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}


	@Override
	public final Object invoke(Object passedValue) {

		int kind = this.kind;

		if (kind != 0) {
			StateValue byteBufHolder = (StateValue)passedValue;
			Failure failure = (Failure) this.payload;
			return StateValue.copy$default(
					byteBufHolder,
					null,
					failure,
					1
			);
		} else {
			MealTag2 tag = (MealTag2)passedValue;
			rn0<MealTag2> entries = MealTag2.getEntries();
			Function2 callback = (Function2) this.payload;
			callback.invoke(
				tag,
				entries
			);

			return zx2.a;
		}
	}
}
