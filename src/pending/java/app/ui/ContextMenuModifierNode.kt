package app.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import b5.v0_2
import app.contextmenu.j_2
import app.contextmenu.n_2
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt
import androidx.compose.ui.node.DelegatingNode
import h5.v_2
import kotlinx.coroutines.launch
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.MutableState

/**
 * Pointer-input node that opens a context menu at the pressed position. The handler set up in init
 * routes presses to tryShowContextMenu. That method fetches the menu from a composition local and
 * launches a coroutine which runs the optional pre-show callback and then passes a Placement to
 * the menu. Y0 stores the node's layout coordinates in anchorState. Placement reads them later, so
 * a menu can only be positioned after Y0 has run once.
 */
internal class ContextMenuModifierNode(
        private var onPreShowContextMenu: (suspend (o4.e_2) -> Unit)?,
) : DelegatingNode(), CompositionLocalConsumerModifierNode, v_2 {

    private val anchorState: MutableState<LayoutCoordinates?> = SnapshotStateKt.h(null, SnapshotStateKt.j())

    private var anchor: LayoutCoordinates?
        get() = anchorState.value
        set(value) {
            anchorState.value = value
        }

    init {
        E2(v0_2.a(
                PointerInputEventHandler {
                    z2.a_2.c(this, ::tryShowContextMenu)
                }
        ))
    }

    private fun tryShowContextMenu(position: o4.e_2) {
        // With no menu in the composition, it returns before launching, so the pre-show callback
        // is skipped too.
        val menu = CompositionLocalConsumerModifierNodeKt.a(this, n_2.c()) ?: return
        val placement = Placement(position)
        e2().launch {
            // The callback is read when the coroutine runs, so it sees any callback set by
            // updateNode. Because it suspends, it finishes before the menu is shown.
            onPreShowContextMenu?.invoke(position)
            menu.a(placement)
        }
    }

    fun updateNode(onPreShowContextMenu: (suspend (o4.e_2) -> Unit)?) {
        this.onPreShowContextMenu = onPreShowContextMenu
    }

    override fun Y0(coordinates: LayoutCoordinates) {
        anchor = coordinates
    }

    // Places the menu at the pressed offset, relative to the placed anchor.
    inner class Placement(
            val offset: o4.e_2,
    ) : j_2 {
        override fun e0(): y2.c_2 = contextMenuData(this@ContextMenuModifierNode)

        override fun l0(anchorCoordinates: LayoutCoordinates): o4.e_2 {
            // anchor stays null until Y0 has stored coordinates, and in that case d is called with
            // this message.
            val thisAnchor = anchor ?: o2.e_2.d("Tried to open context menu before the anchor was placed.")
            return anchorCoordinates.A(thisAnchor, offset)
        }

        override fun t0(anchorCoordinates: LayoutCoordinates): o4.g_2 {
            return o4.h_2.b(l0(anchorCoordinates), o4.k_2.b.b())
        }
    }

    companion object

}
