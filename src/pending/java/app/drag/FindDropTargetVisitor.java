/*
 * Visitor that onDragMoved uses to find the first descendant that the manager accepts and whose
 * bounds contain the drag position; it stores that node in result and stops the traversal.
 */
package app.drag;

import androidx.compose.ui.node.TraversableNode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Lambda;

public final class FindDropTargetVisitor extends Lambda implements Function1 {
	public final ObjectRef result;
	public final DragAndDropNode node;
	public final DragEventWrapper event;

	public FindDropTargetVisitor(ObjectRef result, DragAndDropNode node, DragEventWrapper event) {
		super(1);
		this.result = result;
		this.node = node;
		this.event = event;
	}

	public final TraversableNode.Companion.TraverseDescendantsAction visit(TraversableNode it) {
		// The cast assumes the traversal visits only DragAndDropNode instances; any other node
		// type throws ClassCastException.
		DragAndDropNode descendant = (DragAndDropNode) it;
		if (DragAndDropNode.getDragAndDropManagerOf(node).acceptDrag(descendant)
				&& DragAndDropKt.isInside(descendant, DragPositionKt.getPackedOffset(event))) {
			result.element = it;
			// Cancelling makes the first match in traversal order win.
			return TraversableNode.Companion.TraverseDescendantsAction.CancelTraversal;
		}
		return TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal;
	}

	@Override
	public Object invoke(Object p1) {
		return visit((TraversableNode) p1);
	}
}
