/*
 * Stores every argument of ContentLayout.render when it is built and replays them when the
 * composer invokes it. The composer only supplies the Composer; all other inputs come from the
 * stored fields.
 */
package unnamed

/**
 * Restart block that calls [ContentLayout.render] again with the captured arguments.
 */
class ComposableInvoker(
    val content: (Composer, Int) -> Unit,
    val leadingIcon: ComposableContent?,
    val trailingIcon: ComposableContent?,
    val title: ComposableContent,
    val subtitle: ComposableContent?,
    val action: ComposableContent?,
    val placeholder: ComposableContent,
    val enabled: Boolean,
    val elevation: Float,
    val onValueChange: (InputValue) -> Unit,
    val label: ComposableContent?,
    val supportingText: ComposableContent?,
    val contentPadding: PaddingInsets,
    val changed: Int,
    val forcedChanged: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is ignored, and the stored changed and forcedChanged values are used
     * instead.
     */
    override fun invoke(composer: Composer, unchanged: Int) {
        // Bit 0 is forced on in changed before interleaving, while forcedChanged is interleaved as
        // stored.
        val _changed: Int = ChangedBits.interleaveBits(changed or 0x1)
        val _forcedChanged: Int = ChangedBits.interleaveBits(forcedChanged)
        ContentLayout.render(
            content,
            leadingIcon,
            trailingIcon,
            title,
            subtitle,
            action,
            placeholder,
            enabled,
            elevation,
            onValueChange,
            label,
            supportingText,
            contentPadding,
            composer,
            _changed,
            _forcedChanged,
        )
    }
}
