/*
 * Composable button that centres its content in a clickable box at least the minimum interactive
 * size. It uses a click indication built from a 24 dp value and replaces the content alpha with
 * the disabled alpha when not enabled.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * 可点击的按钮，内容居中显示
 * @param onClick 按钮被点击时调用的回调
 * @param modifier 要应用于此按钮的修饰符
 * @param enabled 控制按钮的启用状态，禁用时内容以禁用透明度显示
 * @param content 按钮的内容
 */
@Composable
fun ProgressButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
){
    // 点击指示的半径
    val height = 24.dp

    // propagateMinConstraints = false lets the content measure smaller than the enforced touch
    // size, so contentAlignment keeps it centred inside the larger box.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clickable(
                onClick = onClick,
                enabled = enabled,
                role = Role.Button,
                interactionSource = null,
                indication = rememberClickIndication(height)
            ),
        propagateMinConstraints = false,
        contentAlignment = Alignment.Center,
    ) {
        // When disabled, ContentAlpha.disabled replaces the inherited alpha instead of scaling it.
        // When enabled, the surrounding value passes through unchanged.
        val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        CompositionLocalProvider(
            LocalContentAlpha provides contentAlpha,
            content = content
        )
    }
}
