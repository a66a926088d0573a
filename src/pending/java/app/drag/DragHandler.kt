/*
 * Routes Android view drag events into a Compose drag-and-drop node tree that hangs from a single
 * root node, and tracks the targets registered during the current drag. Targets added through
 * dropped are notified when a drag starts. They count as accepted until ACTION_DRAG_ENDED clears
 * them.
 */
package app.drag

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.Modifier
import h5.a1_2

internal class DragHandler(private val scope: (Any?, Any?, Any?) -> Any?) :
  View.OnDragListener, DragAndDropTarget {

  private val rootNode: DragAndDropNode = DragAndDropNode()

  private val listeners = e2.c_2<DragTarget>()

  val rootHolder: Modifier =
    object : a1_2() {
      // Identity equality means this modifier only matches itself, while its hash follows the
      // shared root node.
      override fun equals(other: Any?): Boolean = other === this

      override fun hashCode(): Int = rootNode.hashCode()

      override fun h(): DragAndDropNode = rootNode

      override fun j(c: Modifier.Node) {
        update(c as DragAndDropNode)
      }

      // The root node keeps no state that needs updating.
      fun update(node: DragAndDropNode) {}
    }

  override fun acceptDrag(target: DragTarget): Boolean = target in listeners

  override fun dropped(target: DragTarget) {
    listeners.add(target)
  }

  override fun onDrag(v: View, event: DragEvent): Boolean {
    val wrapper = DragEventWrapper(event)
    return when (event.action) {
      DragEvent.ACTION_DRAG_STARTED -> {
        // The root node's answer decides whether this view keeps receiving the drag, and the
        // listeners are told afterwards either way.
        val shouldStart = rootNode.dispatchDrop(wrapper)
        listeners.forEach { it.onDragStarted(wrapper) }
        shouldStart
      }
      DragEvent.ACTION_DRAG_ENTERED -> {
        rootNode.onDragEntered(wrapper)
        false
      }
      DragEvent.ACTION_DRAG_LOCATION -> {
        rootNode.onDragMoved(wrapper)
        false
      }
      DragEvent.ACTION_DROP -> rootNode.onDropped(wrapper)
      DragEvent.ACTION_DRAG_ENDED -> {
        rootNode.onEnded(wrapper)
        // Clearing here limits each registration to one drag session.
        listeners.clear()
        false
      }
      DragEvent.ACTION_DRAG_EXITED -> {
        rootNode.onDragExited(wrapper)
        false
      }
      else -> false
    }
  }
}
