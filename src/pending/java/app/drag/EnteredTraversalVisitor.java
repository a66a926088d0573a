package app.drag;

import h5.i2_2;

import yq0.l_2;

import zq0.l0_2;
import zq0.v_2;

/**
 * At session start, asks each node's callback for a target, stores it, and registers nodes that
 * got one with the root node's manager.
 */
public final class EnteredTraversalVisitor extends v_2 implements l_2 {
	public final DragEventWrapper event;
	public final DragAndDropNode node;
	public final l0_2 found;

	public EnteredTraversalVisitor(DragEventWrapper event, DragAndDropNode node, l0_2 found) {
		super(1);
		this.event = event;
		this.node = node;
		this.found = found;
	}

	public final i2_2 visit(DragAndDropNode descendant) {
		// Skips the whole subtree, so those nodes get no target this session.
		if (!descendant.l2()) {
			return i2_2.SkipSubtreeAndContinueTraversal;
		}
		DragTarget dropTouchPoint = DragAndDropNode.getChildTarget(descendant);
		boolean isNotSet = dropTouchPoint == null;
		// ExitedTraversalVisitor clears this, so a value here means the previous session never
		// ended.
		if (!isNotSet) {
			e5.a_2.b("DragAndDropTarget self reference must be null at the start of a drag and drop session");
		}
		l_2 onTraversal = DragAndDropNode.getTraversalCallback(descendant);
		if (onTraversal != null) {
			Object target = onTraversal.n(event);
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
		// Once any node registers, the result stays true.
		found.X = found.X || isRegisterDrop;
		return i2_2.ContinueTraversal;
	}

	@Override
	public Object n(Object p1) {
		return visit((DragAndDropNode) p1);
	}
}
