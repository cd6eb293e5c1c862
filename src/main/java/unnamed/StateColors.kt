package unnamed

/**
 * Packed color values; five of the constructor's values are not kept.
 */
public class StateColors(
  public val containerColor: Long,
  public val contentColor: Long,
  public val disabledContainerColor: Long,
  public val disabledContentColor: Long,
  contentColor2: Long,
  containerColor2: Long,
  containerColor3: Long,
  public val containerColor4: Long,
  public val contentColor3: Long,
  focusedContainerColor: Long,
  focusedContentColor: Long,
)
