/*
 * Compose pieces for an information bottom sheet. InformationBottomSheetContainer wraps everything
 * in AppTheme and stacks a close button, an optional illustration, the subtitle text and the
 * button row in one Column. Its data comes from InformationBottomSheetData. The text and the
 * buttons both read the same DialogState2. The text composables share fixed test tags ("subTitle",
 * "title") and ThemeWrapper styles, so UI tests can find them whichever overload produced them.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The [modifier] is not applied.
 */
@Composable
public fun InformationBottomSheetContainer(
  modifier: Modifier,
  data: InformationBottomSheetData,
  onPositiveButtonClicked: () -> Unit,
  onNegativeButtonClicked: () -> Unit,
  onDismiss: () -> Unit,
): Unit {
  AppTheme {
      Column {
          CloseButton(onDismiss)
          // Copied into a local so that the null check lets it be passed on as a non-null Int.
          val illustration = data.illustration
          if (illustration != null) {
              InformationIllustration(illustration)
          }
          InformationContent(data.content)
          InformationBottomSheet(
              state = data.content,
              onNegativeClick = onNegativeButtonClicked,
              onPositiveClick = onPositiveButtonClicked
          )
      }
  }
}

@Composable
public fun InformationBottomSheet(
  state: DialogState2,
  onNegativeClick: () -> Unit,
  onPositiveClick: () -> Unit,
): Unit {
  // Which labels are set chooses the layout. Both set gives two buttons side by side, and only the
  // positive one gives a single full-width button. Without a positive label no button is shown at
  // all, even if a negative label exists, and only a 40dp gap is left.
  val positiveButtonText = state.positiveButtonRes
  val negativeButtonText = state.negativeButtonRes
  if (positiveButtonText != null) {
    if (negativeButtonText != null) {
        // Both buttons have weight 1f, so they split the row equally. The 13.38dp end padding on
        // the negative button is the gap between them.
        Row(horizontalArrangement = Arrangement.Start) {
            SecondaryButton(
                stringResource(negativeButtonText),
                Modifier.weight(1f).padding(end = 13.38.dp).testTag("negativeButton"),
                onClick = onNegativeClick
            )
            PrimaryButton(
                stringResource(positiveButtonText),
                Modifier.weight(1f).testTag("positiveButton"),
                onClick = onPositiveClick
            )
        }
    } else {
        PrimaryButton(
            stringResource(positiveButtonText),
            Modifier.fillMaxWidth().testTag("positiveButton"),
            onClick = onPositiveClick
        )
    }
    // The gap under the buttons is 22dp, smaller than the 40dp used when there are no buttons.
    Spacer(Modifier.height(22.dp))
  } else {
    Spacer(Modifier.height(40.dp))
  }
}

@Composable
public fun InformationContent(state: DialogState2): Unit {
  // The three subtitle sources don't exclude each other. Each one that is set adds its own
  // SubTitleText, so setting all three shows three lines, one under another, in the parent Column.
  val subtitleRes = state.subtitleRes
  if (subtitleRes != null) {
    SubTitleText(subtitleRes)
  }

  val subtitle = state.subtitle
  // Empty or whitespace-only strings such as "  " are skipped. The resource and annotated
  // subtitles get no such check.
  if (subtitle != null && !subtitle.isBlank()) {
    SubTitleText(subtitle)
  }

  val linkedSubtitle = state.annotatedSubtitle
  if (linkedSubtitle != null) {
    SubTitleText(linkedSubtitle)
  }

  // Gap of 24dp between the text and the buttons below it.
  Spacer(Modifier.height(24.dp))
}

@Composable
public fun CloseButton(onDismiss: () -> Unit): Unit {
  // The row fills the width and arranges its content at the end, which pins the icon to the right
  // edge inside a 24dp-tall strip.
  Row(
      modifier = Modifier.fillMaxWidth().height(24.dp).testTag("closeIconButton"),
      horizontalArrangement = Arrangement.End
  ) {
      Icon(
          painter = painterResource(R.drawable.ic_close),
          contentDescription = "Close Button",
          modifier = Modifier.clickable {
              onDismiss()
          },
          tint = LocalAppColors.current.neutral6
      )
  }
}

@Composable
public fun InformationIllustration(image: Int,): Unit {
  Row(
      modifier = Modifier.fillMaxWidth().height(130.dp).testTag("informationIllustration"),
      horizontalArrangement = Arrangement.Center
  ) {
      // The illustration is decorative, so it has no content description.
      Image(painter = painterResource(image), contentDescription = null)
  }
}

@Composable
public fun SubTitleText(subTitle: String,): Unit {
  Text(
      text = subTitle,
      modifier = Modifier.testTag("subTitle"),
      style = ThemeWrapper.getStyleHeadline(LocalTypography.current)
  )
}

@Composable
public fun SubTitleText(subTitle: AnnotatedString,): Unit {
  Text(
      text = subTitle,
      modifier = Modifier.testTag("subTitle"),
      style = ThemeWrapper.getStyleHeadline(LocalTypography.current)
  )
}

@Composable
public fun SubTitleText(subTitle: Int,): Unit {
  Text(
      text = stringResource(subTitle),
      modifier = Modifier.testTag("subTitle"),
      style = ThemeWrapper.getStyleHeadline(LocalTypography.current)
  )
}

@Composable
public fun TitleText(title: String,): Unit {
  Text(
      text = title,
      modifier = Modifier.testTag("title"),
      style = ThemeWrapper.getStyleLabel(LocalTypography.current)
  )
}

@Composable
public fun TitleText(title: Int,): Unit {
  // Resolves the resource and hands it to the String overload, so both overloads keep the same tag
  // and style.
  TitleText(stringResource(title))
}
