/*
 * Renders a centered line telling how long until a user code expires, as minutes and seconds. The
 * remaining time is read from the system clock once per key. After that, the effect's coroutine
 * lowers it by one second per tick instead of reading the clock again. The two extensions below
 * turn that duration into text with two-digit fields.
 */
package lormelor.enrollment.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lormelor.R
import theme.AppTheme
import usercode.UserCode

@OptIn(ExperimentalTime::class)
@Composable
fun UserCodeExpirationCountDown(
    expiration: Instant,
    key: String,
    modifier: Modifier = Modifier,
) {
    // Keyed on key, so a new code recomputes the remaining time; an expiration already in the past
    // yields a negative duration and the loop never ticks.
    var countdown by remember(key) { mutableStateOf(expiration - Clock.System.now()) }

    LaunchedEffect(UserCode(key)) {
        launch {
            // Tick down once per second until no whole seconds are left
            while (countdown.inWholeSeconds > 0) {
                delay(1.seconds)
                countdown -= 1.seconds
            }
        }
    }

    Text(
        text = stringResource(R.string.user_code_expiration, countdown.formatDuration()),
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.bodySmall,
    )
}

fun Duration.formatDuration(): String {
    // Minutes are not capped at 59: 3725 seconds gives inWholeMinutes 62 and 3725 % 60 = 5, so the
    // text is "62:05".
    return "${inWholeMinutes.padTwoDigits()}:${(inWholeSeconds % 60).padTwoDigits()}"
}

fun Long.padTwoDigits(): String = toString().padStart(2, '0')
