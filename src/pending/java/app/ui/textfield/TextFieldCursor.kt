/*
 * Draws a text field's cursor on top of the field's content. The cursor is a vertical line whose
 * brightness follows a blink state. withCursor applies the composable modifier through composed
 * when the cursor should show. The modifier then restarts blinking on each edit and draws through
 * drawCursor.
 */
package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import f3.InputTypeFlags
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

@Composable
fun Modifier.textFieldCursorModifier(
    brush: Brush,
    textLayoutState: TextLayoutState,
    textFieldState: TextFieldValue,
    offsetMapping: OffsetMapping
): Modifier {
    val cursorBlinkEnabled = LocalCursorBlinkEnabled.current
    // Keyed on the blink setting, so the blink state survives recomposition and is rebuilt only
    // when that setting changes.
    val blinkState = remember(cursorBlinkEnabled) { InputTypeFlags(cursorBlinkEnabled) }
    // A solid brush with an unspecified color draws no cursor.
    val isUnsetBrush = (brush as? SolidColor)?.value == Color.Unspecified
    val text = textFieldState.annotatedString
    val selection = textFieldState.selection
    val isWindowFocused = LocalWindowInfo.current.isWindowFocused

    // Drawing happens only with a focused window and field, a collapsed selection and a visible
    // brush; otherwise the plain Modifier is returned.
    return if (isWindowFocused && textLayoutState.isFocused && selection.collapsed && !isUnsetBrush) {
        // The effect restarts on every text or selection change and calls blink again.
        LaunchedEffect(text, selection) {
            blinkState.blink()
        }

        drawWithContent {
            drawCursor(blinkState, offsetMapping, textFieldState, textLayoutState, brush, this)
        }
    } else {
        Modifier
    }
}

/**
 * When cursorVisible is false the receiver is returned unchanged.
 */
fun Modifier.withCursor(
    textLayoutState: TextLayoutState,
    textFieldState: TextFieldValue,
    offsetMapping: OffsetMapping,
    brush: Brush,
    cursorVisible: Boolean
): Modifier {
    return if (cursorVisible) {
        composed {
            this.textFieldCursorModifier(
                brush = brush,
                textLayoutState = textLayoutState,
                textFieldState = textFieldState,
                offsetMapping = offsetMapping
            )
        }
    } else {
        this
    }
}

/**
 * The content is drawn first, so the cursor line sits on top of it.
 */
fun drawCursor(
    blinkState: InputTypeFlags,
    offsetMapping: OffsetMapping,
    textFieldState: TextFieldValue,
    textLayoutState: TextLayoutState,
    brush: Brush,
    contentDrawScope: ContentDrawScope
) {
    contentDrawScope.drawContent()
    val cursorAlpha: Float = blinkState.alpha()
    // At zero alpha no line is drawn.
    if (cursorAlpha != 0.0f) {
        // The selection end is mapped to the transformed text so the cursor lands in the displayed
        // layout.
        val selection = offsetMapping.originalToTransformed(textFieldState.selection.end)
        // Without a layout result the cursor falls back to an empty rectangle at the origin.
        val cursorRect = textLayoutState.layoutResult?.multiParagraph?.getCursorRect(selection)
            ?: Rect(0f, 0f, 0f, 0f)
        // The width is floored to whole pixels, with a minimum of 1 px.
        val cursorWidthPx = max(floor(contentDrawScope.run { CursorWidth.toPx() }), 1f)
        // Offset cursor by half its width to align with start of text, since geometric center of
        // cursor is at the start of text.
        val left = max(
            min(cursorRect.left + cursorWidthPx / 2, contentDrawScope.size.width - cursorWidthPx / 2),
            cursorWidthPx / 2
        )
        // Odd widths are centred on a half pixel so the line covers whole pixels.
        val cursorX =
            if (cursorWidthPx.toInt() % 2 == 1) (floor(left) + 0.5f) else (round(left))

        // Example: a 2 px cursor at left 0 gives left 1 and cursorX 1, covering pixels 0 to 2;
        // near the right edge left is capped at width minus 1.
        contentDrawScope.drawLine(
            brush = brush,
            start = Offset(cursorX, cursorRect.top),
            end = Offset(cursorX, cursorRect.bottom),
            strokeWidth = cursorWidthPx,
            alpha = cursorAlpha
        )
    }
}
