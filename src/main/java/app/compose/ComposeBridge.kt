@file:JvmName("ComposeBridge")

package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

// Java-callable names for the Compose 1.10 members that the lowered Java code (compiled by the Compose compiler
// before it was decompiled) calls and that Java source cannot name: members of inline classes (`-impl`), and
// functions whose JVM names carry a hash because they take or return inline classes (Dp, Color, TextUnit, ...).
// Each one only calls the library member. The @Composable ones keep the library function's parameters and
// defaults, so the $changed/$default masks the Java callers pass keep their meaning.

// Updater (inline class over the Composer; its constructor is the composer itself)
@JvmName("set")
fun <T, V> Updater<T>.bridgeSet(value: V, block: T.(V) -> Unit) = set(value, block)

@JvmName("init")
fun <T, V> Updater<T>.bridgeInit(value: V, block: T.(V) -> Unit) = init(value, block)

@JvmName("reconcile")
fun <T> Updater<T>.bridgeReconcile(block: T.() -> Unit) = reconcile(block)

// Modifier size and padding (Dp arguments)
@JvmName("height")
fun Modifier.bridgeHeight(height: Dp) = height(height)

@JvmName("width")
fun Modifier.bridgeWidth(width: Dp) = width(width)

@JvmName("size")
fun Modifier.bridgeSize(size: Dp) = size(size)

@JvmName("defaultMinSize")
fun Modifier.bridgeDefaultMinSize(minWidth: Dp, minHeight: Dp) = defaultMinSize(minWidth, minHeight)

@JvmName("padding")
fun Modifier.bridgePadding(all: Dp) = padding(all)

@JvmName("padding")
fun Modifier.bridgePadding(horizontal: Dp, vertical: Dp) = padding(horizontal, vertical)

@JvmName("padding")
fun Modifier.bridgePadding(start: Dp, top: Dp, end: Dp, bottom: Dp) = padding(start, top, end, bottom)

// Window insets
@JvmName("WindowInsets")
fun bridgeWindowInsets(left: Dp, top: Dp, right: Dp, bottom: Dp) = WindowInsets(left, top, right, bottom)

@JvmName("only")
fun WindowInsets.bridgeOnly(sides: WindowInsetsSides) = only(sides)

@JvmName("plus")
fun WindowInsetsSides.bridgePlus(sides: WindowInsetsSides) = this + sides

@JvmName("getTop")
fun WindowInsetsSides.Companion.bridgeTop() = Top

@JvmName("getBottom")
fun WindowInsetsSides.Companion.bridgeBottom() = Bottom

@JvmName("getHorizontal")
fun WindowInsetsSides.Companion.bridgeHorizontal() = Horizontal

// Text styling constants (inline classes) and their boxes for nullable parameters
@JvmName("getCenter")
fun TextAlign.Companion.bridgeCenter() = Center

@JvmName("box")
fun bridgeBox(textAlign: TextAlign): TextAlign? = textAlign

// Color scheme colours (Color getters)
@JvmName("getBackground")
fun ColorScheme.bridgeBackground() = background

@JvmName("getPrimary")
fun ColorScheme.bridgePrimary() = primary

@JvmName("getOnPrimary")
fun ColorScheme.bridgeOnPrimary() = onPrimary

@JvmName("getError")
fun ColorScheme.bridgeError() = error

@JvmName("getOutline")
fun ColorScheme.bridgeOutline() = outline

@JvmName("getSurfaceVariant")
fun ColorScheme.bridgeSurfaceVariant() = surfaceVariant

@JvmName("getSecondaryContainer")
fun ColorScheme.bridgeSecondaryContainer() = secondaryContainer

// Colour schemes from the first 29 colours (primary .. scrim); the later ones keep the library's defaults
@JvmName("lightColorScheme")
fun bridgeLightColorScheme(primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color, inversePrimary: Color, secondary: Color, onSecondary: Color, secondaryContainer: Color, onSecondaryContainer: Color, tertiary: Color, onTertiary: Color, tertiaryContainer: Color, onTertiaryContainer: Color, background: Color, onBackground: Color, surface: Color, onSurface: Color, surfaceVariant: Color, onSurfaceVariant: Color, surfaceTint: Color, inverseSurface: Color, inverseOnSurface: Color, error: Color, onError: Color, errorContainer: Color, onErrorContainer: Color, outline: Color, outlineVariant: Color, scrim: Color) =
    androidx.compose.material3.lightColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim)

@JvmName("darkColorScheme")
fun bridgeDarkColorScheme(primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color, inversePrimary: Color, secondary: Color, onSecondary: Color, secondaryContainer: Color, onSecondaryContainer: Color, tertiary: Color, onTertiary: Color, tertiaryContainer: Color, onTertiaryContainer: Color, background: Color, onBackground: Color, surface: Color, onSurface: Color, surfaceVariant: Color, onSurfaceVariant: Color, surfaceTint: Color, inverseSurface: Color, inverseOnSurface: Color, error: Color, onError: Color, errorContainer: Color, onErrorContainer: Color, outline: Color, outlineVariant: Color, scrim: Color) =
    androidx.compose.material3.darkColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim)

// Text style from size, weight and line height; the other attributes keep the library's defaults
@JvmName("textStyle")
fun bridgeTextStyle(fontSize: TextUnit, fontWeight: FontWeight, lineHeight: TextUnit) =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)

// Material 3 composables
@Composable
@JvmName("Text")
fun BridgeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    autoSize: TextAutoSize? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text = text, modifier = modifier, color = color, autoSize = autoSize, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
    textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
)

@Composable
@JvmName("Icon")
fun BridgeIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(painter, contentDescription, modifier, tint)

@Composable
@JvmName("Icon")
fun BridgeIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)

@Composable
@JvmName("Surface")
fun BridgeSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)

@Composable
@JvmName("Scaffold")
fun BridgeScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
    containerColor, contentColor, contentWindowInsets, content,
)

@Composable
@JvmName("DropdownMenu")
fun BridgeDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    scrollState: ScrollState = rememberScrollState(),
    properties: PopupProperties = PopupProperties(focusable = true),
    shape: Shape = MenuDefaults.shape,
    containerColor: Color = MenuDefaults.containerColor,
    tonalElevation: Dp = MenuDefaults.TonalElevation,
    shadowElevation: Dp = MenuDefaults.ShadowElevation,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit,
) = DropdownMenu(
    expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor,
    tonalElevation, shadowElevation, border, content,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("CircularProgressIndicator")
fun BridgeCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize,
) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
