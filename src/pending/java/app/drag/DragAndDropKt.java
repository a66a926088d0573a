package app.drag;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.node.TraversableNodeKt;
import androidx.compose.ui.node.DelegatableNodeKt;

import kotlin.jvm.functions.Function1;

public abstract class DragAndDropKt {

	/**
	 * Calls [callback] on the given node and, if it continues the traversal,
	 * hands [callback] on to the node's descendants.
	 */
	public static final void traverseDescendants(TraversableNode traversableNode, Function1 callback) {
		traverseNodes(traversableNode, callback);
	}

	/**
	 * The node itself is visited first. Only ContinueTraversal descends, so Skip and Cancel both
	 * stop here.
	 */
	public static final void traverseNodes(TraversableNode traversableNode, Function1 f) {
		Object result = f.invoke(traversableNode);
		if (result != TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal) {
			return;
		}
		TraversableNodeKt.f(traversableNode, f);
	}

	/**
	 * Whether the packed position lies within the bounds of the node.
	 */
	public static final boolean isInside(DragAndDropNode node, long position) {
		return checkBounds(node, position);
	}

	public static final boolean checkBounds(DragAndDropNode node, long offset) {
		if (!node.h().l2()) {
			return false;
		}
		LayoutCoordinates coordinates = DelegatableNodeKt.q(node).B();
		if (!coordinates.isAttached()) {
			return false;
		}
		long start = LayoutCoordinatesKt.g(coordinates);
		float startLeft = Float.intBitsToFloat((int) (start >> 32));
		float startTop = Float.intBitsToFloat((int) (start & 0xffffffffL));
		// The size halves are read as ints, unlike the float-bit position. A left edge of 10f with
		// width 50 gives a right edge of 60.
		float endX = (int) (node.getOffset() >> 32) + startLeft;
		float endY = (int) (node.getOffset() & 0xffffffffL) + startTop;
		float offsetX = Float.intBitsToFloat((int) (offset >> 32));
		// Both edges are inclusive, so an x of exactly 60 is inside.
		if (startLeft <= offsetX && offsetX <= endX) {
			float offsetY = Float.intBitsToFloat((int) (offset & 0xffffffffL));
			if (startTop <= offsetY && offsetY <= endY) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Dispatches the event to the target as an enter followed by a move.
	 */
	public static final void dispatchDragEvent(DragTarget dragTarget, DragEventWrapper event) {
		DragTarget dragInside = dragTarget;
		dispatchEnterAndMove(dragInside, event);
	}

	/**
	 * Enter always comes before move.
	 */
	public static final void dispatchEnterAndMove(DragTarget dragInside, DragEventWrapper event) {
		dragInside.onDragEntered(event);
		dragInside.onDragMoved(event);
	}
}
