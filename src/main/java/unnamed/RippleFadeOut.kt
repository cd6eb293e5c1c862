package unnamed

import kotlinx.coroutines.CoroutineScope

/** Fades the ripple's alpha out to zero. */
fun CoroutineScope.rippleFadeOut(animation: RippleAnimation) =
    launchWithDefaults(
        block = {
          val animateTo = 0f

          val spec =
              tween<Float>(
                  150,
                  easing = DefaultEasing
              )
          animation.alpha.animateTo(
              animateTo,
              spec
          )
        }
    )
