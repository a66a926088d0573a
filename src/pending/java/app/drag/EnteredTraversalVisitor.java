/*
 * Visitor that dispatchDrop runs over a node and its descendants at the start of a session. Each
 * visited node's callback is asked for a target. Nodes that get one are registered with the
 * starting node's manager, and found records whether any did.
 */
package app.drag;

import androidx.compose.ui.node.TraversableNode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;

public final class EnteredTraversalVisitor extends Lambda implements Function1 {
	public final DragEventWrapper event;
	public final DragAndDropNode node;
	public final BooleanRef found;

	public EnteredTraversalVisitor(DragEventWrapper event, DragAndDropNode node, BooleanRef found) {
		super(1);
		this.event = event;
		this.node = node;
		this.found = found;
	}

	public final TraversableNode.Companion.TraverseDescendantsAction visit(DragAndDropNode descendant) {
		// Nodes that fail l2() are skipped together with their whole subtree.
		if (!descendant.l2()) {
			return TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal;
		}
		DragTarget dropTouchPoint = DragAndDropNode.getChildTarget(descendant);
		// childTarget must be null here, which ExitedTraversalVisitor and p2 ensure; otherwise a
		// message is passed to e5.a_2.b.
		boolean isNotSet = dropTouchPoint == null;
		if (!isNotSet) {
			e5.a_2.b("DragAndDropTarget self reference must be null at the start of a drag and drop session");
		}
		Function1 onTraversal = DragAndDropNode.getTraversalCallback(descendant);
		if (onTraversal != null) {
			Object target = onTraversal.invoke(event);
			dropTouchPoint = (DragTarget) target;
		} else {
			dropTouchPoint = null;
		}
		DragAndDropNode.setChildTarget(descendant, dropTouchPoint);
		boolean isRegisterDrop = DragAndDropNode.getChildTarget(descendant) != null;
		if (isRegisterDrop) {
			DragAndDropTarget dragAndDropManager = DragAndDropNode.getDragAndDropManagerOf(node);
			dragAndDropManager.dropped(descendant);
		}
		// The OR keeps true once it is set: a target from one node out of three still gives true.
		found.element = found.element || isRegisterDrop;
		return TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal;
	}

	@Override
	public Object invoke(Object p1) {
		return visit((DragAndDropNode) p1);
	}
}
