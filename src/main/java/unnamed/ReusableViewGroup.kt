package unnamed

import android.content.Context
import android.view.ViewGroup
import com.garvavia.diga.R

class ReusableViewGroup(context: Context) : ViewGroup(context) {
  val poolSize = 5
  val allViews = ArrayList<RippleView>()
  val recycledViews = ArrayList<RippleView>()
  val viewMaps = MessagingRegistry()
  var nextIndex = 0

  init {
    // The group measures itself at 0x0, so its children must be allowed to draw outside its
    // bounds.
    clipChildren = false

    // Create the first view in the pool
    RippleView(context).apply {
      addView(this)
      allViews.add(this)
      recycledViews.add(this)
      // View 0 is handed out through recycledViews, so pool rotation starts at index 1.
      nextIndex = 1
    }

    // This tells Layout Inspector to hide this view
    setTag(R.id.hide_in_inspector_tag, true)
  }

  fun obtainChild(key: Dismissible2): RippleView {
    // Reuse the view already assigned to this key
    viewMaps.viewByKey[key]?.let {
      return it
    }

    // Otherwise take a recycled view, or create or reuse one from the pool
    val view = recycledViews.removeFirstOrNull() ?: run {
      // No view exists at nextIndex yet, so a new one is appended.
      if (nextIndex > allViews.lastIndex) {
        RippleView(context).apply {
          addView(this)
          allViews.add(this)
        }
      } else {
        // The slot is taken over: its current key is dismissed and both map entries are cleared
        // before the new key is linked.
        allViews[nextIndex].apply {
          // Detach the view from the key it was assigned to
          viewMaps.keyByView[this]?.let {
            it.onDismissed()
            viewMaps.viewByKey[it]?.let { previous -> viewMaps.keyByView.remove(previous) }
            viewMaps.viewByKey.remove(it)
            hideRipple()
          }
        }
      }
    }.also {
      // Update the pool index
      if (nextIndex < poolSize - 1) {
        nextIndex += 1
      } else {
        nextIndex = 0
      }
    }

    // Link the key and the view both ways
    viewMaps.viewByKey[key] = view
    viewMaps.keyByView[view] = key

    return view
  }

  // Prevent this view from managing its children
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

  // Prevent this view from measuring children
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(0, 0)
  }

  // Prevent this view from requesting layouts
  override fun requestLayout() {}
}
