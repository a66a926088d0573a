package app.ui.root

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.theme2.WhitelabelThemeKt

/**
 * Root of the main activity's Compose content: the app theme around the content.
 */
@Composable
fun RootContainer(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Mask 30 leaves colors, typography, subscription state and shapes at the theme's defaults. The
    // lowered Java theme takes the content as the (Composer, Int) function a composable lambda compiles to.
    @Suppress("UNCHECKED_CAST")
    WhitelabelThemeKt.WhitelabelTheme(darkTheme, null, null, null, null, content as Function2<Any?, Any?, Any?>, currentComposer, 0, 30)
}
