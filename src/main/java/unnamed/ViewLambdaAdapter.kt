/*
 * Builds callbacks that turn a View or a FocusState into what the caller's lambda expects.
 */
package unnamed

import android.view.View
import androidx.compose.ui.focus.FocusState
import androidx.viewbinding.ViewBinding
import com.garvavia.diga.R

fun <T : ViewBinding> lambdaAdapterFromViewTagBindingReference(onResult: (T) -> Unit): (View) -> Unit {
	// Reads the binding stored under the view's binding_reference tag; the cast to T is unchecked.
	return { view ->
		val binding = view.getTag(R.id.binding_reference) as T
		onResult.invoke(binding);
	}
}

fun lambdaAdapterFromViewFocusState(onResult: (Boolean) -> Unit) : (FocusState) -> Unit {
	return { view ->
		if(view.isFocused) {
			onResult.invoke(true)
		} else {
			onResult.invoke(false)
		}
	}
}
