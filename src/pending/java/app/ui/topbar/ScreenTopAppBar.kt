/*
 * Builds two screen top app bars on top of BaseTopAppBar, both with the theme background as
 * container color and an optional navigationContent passed straight through. DefaultTopAppBar puts
 * an optional back button in the start slot and fills the end slot through DefaultActions.
 * MultiSelectionTopAppBar shows a count title, a close button and, through MultiSelectionActions,
 * an optional delete button. Only the default bar moves focus, to its back button, when it first
 * appears.
 */
package app.ui.topbar

import androidx.compose.foundation.focusable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.semantics
import app.ui.actions.ActionItems
import app.ui.theme.AppTheme

/**
 * The count goes to pluralStringResource twice: once to pick the plural form and once as the
 * format argument, so count 3 picks the plural form for 3 and puts 3 into its text. The close
 * button is always shown, whatever the count.
 */
@Composable
internal fun MultiSelectionTopAppBar(
    count: Int,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    onActionClick: (() -> Unit)? = null,
    navigationContent: (@Composable () -> Unit)? = null,
) =
    BaseTopAppBar(
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background),
        centeredTitleContent = {
            Text(pluralStringResource(R.plurals.elemental_top_bar_editing_n, count, count))
        },
        navigationContent = navigationContent,
        startActionsContent = {
            IconButton(onClick = onCloseClick) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        endActionsContent = { MultiSelectionActions(onActionClick) }
    )

@Composable
internal fun DefaultActions(onActionClick: (() -> Unit)?, actions: ActionItems?) {
    // The overflow button appears only when a handler is given.
    onActionClick?.let {
        // The handler is passed as the click action itself, so a tap calls it with no extra
        // wrapping.
        IconButton(onClick = it) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
    }

    // Composed after the overflow button, so these items follow it in the row.
    actions?.let { TopAppBarActionItems(it) }
}

@Composable
internal fun DefaultTopAppBar(
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    actions: ActionItems? = null,
    navigationContent: (@Composable () -> Unit)? = null,
) {
    // move focus to the back button when the bar is first shown
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the bar enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The guard matters because the requester is only attached to the back button, which
        // exists only when onBackClick is non-null; requesting focus through a requester that no
        // node uses throws in Compose.
        if (onBackClick != null) focusRequester.requestFocus()
    }

    BaseTopAppBar(
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background),
        navigationContent = navigationContent,
        startActionsContent = {
            onBackClick?.let {
                // focusRequester comes before focusable in the chain, so the requester targets
                // this button's focus node; the BACK_BUTTON tag lets tests find the button.
                IconButton(
                    onClick = it,
                    modifier = Modifier
                        .testTag("BACK_BUTTON")
                        .focusRequester(focusRequester)
                        .focusable()
                        .semantics {
                            p5.d0_2.V(this, true)
                        }
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        endActionsContent = { DefaultActions(onActionClick, actions) }
    )
}

@Composable
internal fun MultiSelectionActions(onActionClick: (() -> Unit)?) {
    // With no handler, the multi-selection bar shows no end actions.
    onActionClick?.let {
        IconButton(onClick = it) {
            // A tap runs the given handler directly; what gets deleted is up to the caller.
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    }
}
