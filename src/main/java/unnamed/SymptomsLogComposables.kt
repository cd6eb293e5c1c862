/*
 * Holds both symptoms-log notices as AnimatedVisibilityScope composable lambdas, ready to pass
 * directly as animated-visibility content.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

public object SymptomsLogComposables {
  @JvmField
  public val noSymptomsDescription: @Composable AnimatedVisibilityScope.() -> Unit = { NoSymptomsComposable() }

  @JvmField
  public val severeLevelNotice: @Composable AnimatedVisibilityScope.() -> Unit = { SevereLevelNoticeComposable() }
}
