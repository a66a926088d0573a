/*
 * Relays drag and drop events to its own target and to the one descendant node the drag is
 * currently over. dispatchDrop begins a session by asking this node and its descendants for
 * targets and registering them with the manager. onDragMoved hit-tests the drag position to track
 * the descendant under it and turns changes into enter, move and exit calls. onEnded ends every
 * target in the subtree and clears childTarget and parentNode, which must be null when a session
 * starts.
 */
package app.drag;

import androidx.compose.ui.unit.IntSize;

import androidx.compose.ui.Modifier;

import h5.d0_2;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.TraversableNodeKt;
import androidx.compose.ui.node.DelegatableNodeKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * Node that hands drag and drop events on to the targets of itself and its descendants.
 */
public final class DragAndDropNode extends Modifier.Node implements TraversableNode, DelegatableNode, DragTarget, d0_2 {

	public static final int STABLE_FLAGS = 8;

	public Function2 modifier;

	/**
	 * Called with the start event of a session; its result, cast to DragTarget, becomes this
	 * node's childTarget, and null means no target.
	 */
	public final Function1 onTraversal;

	public static final Companion companion = new Companion(null);

	public static final class Companion {

		public static final class UnsetMarker {
			public static final UnsetMarker Instance = new UnsetMarker();
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		public Companion() {}
	}

	/**
	 * The descendant node the drag is currently inside, if there is one.
	 */
	public DragAndDropNode parentNode;

	// Packed size of this node, used to hit-test the drag position.
	public long offset;

	/** The key identifying nodes of this kind during traversal. */
	public final Object nodeKey;

	/**
	 * The target returned by the traversal callback for the current session, if there is one.
	 */
	public DragTarget childTarget;

	public DragAndDropNode(Function2 modifier, Function1 onTraversal) {
		this.modifier = modifier;
		this.onTraversal = onTraversal;
		this.nodeKey = Companion.UnsetMarker.Instance;
		this.offset = IntSize.Companion.a();
	}

	public DragAndDropNode(Function2 modifier, Function1 onTraversal, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
		// Bit 1 of defaults nulls modifier and bit 2 nulls onTraversal; defaults 3 gives a node
		// with neither.
		this((defaults & 1) != 0 ? null : modifier, (defaults & 2) != 0 ? null : onTraversal);
	}

	public static final DragAndDropTarget getDragAndDropManagerOf(DragAndDropNode node) {
		return node.getDragAndDropManager2();
	}

	public static final Function1 getTraversalCallback(DragAndDropNode node) {
		return node.onTraversal;
	}

	public static final DragTarget getChildTarget(DragAndDropNode node) {
		return node.childTarget;
	}

	public static final void setParentNode(DragAndDropNode node, DragAndDropNode parentNode) {
		node.parentNode = parentNode;
	}

	public static final void setChildTarget(DragAndDropNode node, DragTarget childTarget) {
		node.childTarget = childTarget;
	}

	private final DragAndDropTarget getDragAndDropManager2() {
		return DelegatableNodeKt.r(this).getDragAndDropManager();
	}

	/**
	 * Returns true when this node or any visited descendant received a target from its callback
	 * and was registered with the manager.
	 */
	public boolean dispatchDrop(DragEventWrapper event) {
		BooleanRef found = new BooleanRef();
		DragAndDropNode traversableNode = this;
		DragAndDropKt.traverseDescendants(traversableNode, new EnteredTraversalVisitor(event, this, found));
		return found.element;
	}

	/**
	 * The node's own target takes priority; only when this node has none is the start passed down
	 * to the descendant the drag is over.
	 */
	@Override
	public void onDragStarted(DragEventWrapper event) {
		DragTarget current = childTarget;
		if (current == null) {
			DragAndDropNode parent = parentNode;
			if (parent != null) {
				parent.onDragStarted(event);
			}
		} else {
			current.onDragStarted(event);
		}
	}

	/**
	 * The drop goes to the descendant under the drag first and falls back to this node's target;
	 * the result is false when there is neither.
	 */
	@Override
	public boolean onDropped(DragEventWrapper event) {
		DragAndDropNode p = parentNode;
		if (p == null) {
			DragTarget dropped = childTarget;
			if (dropped != null) {
				return dropped.onDropped(event);
			}
			return false;
		}
		return p.onDropped(event);
	}

	public final long getOffset() {
		return offset;
	}

	@Override
	public Object N() {
		return nodeKey;
	}

	@Override
	public void onDragExited(DragEventWrapper event) {
		DragTarget current = childTarget;
		if (current != null) {
			current.onDragExited(event);
		}
		DragAndDropNode parent = parentNode;
		if (parent != null) {
			parent.onDragExited(event);
		}
		// Clearing the tracked descendant makes the next move search again instead of assuming the
		// drag is still inside it.
		parentNode = null;
	}

	/**
	 * Stores the packed size that checkBounds adds to the node's position to get the far edge.
	 */
	@Override
	public void g(long offset) {
		this.offset = offset;
	}

	@Override
	public void onDragMoved(DragEventWrapper event) {
		DragAndDropNode current = parentNode;
		DragAndDropNode insider;
		// Fast path: while the drag stays inside the tracked descendant, no new search is made.
		if (current != null && DragAndDropKt.isInside(current, DragPositionKt.getPackedOffset(event))) {
			insider = current;
		} else {
			TraversableNode traversableNode;
			if (!h().l2()) {
				traversableNode = null;
			} else {
				ObjectRef result = new ObjectRef();
				TraversableNodeKt.f(this, new FindDropTargetVisitor(result, this, event));
				traversableNode = (TraversableNode) result.element;
			}
			insider = (DragAndDropNode) traversableNode;
		}
		// Example: moving from no descendant into B sends B an enter and a move, then exits this
		// node's own target.
		if (insider != null && current == null) {
			DragAndDropKt.dispatchDragEvent(insider, event);
			DragTarget dragOutside = childTarget;
			if (dragOutside != null) {
				dragOutside.onDragExited(event);
			}
		} else if (insider == null && current != null) {
			DragTarget dragInside = childTarget;
			if (dragInside != null) {
				DragAndDropKt.dispatchDragEvent(dragInside, event);
			}
			current.onDragExited(event);
		} else if (!Intrinsics.areEqual(insider, current)) {
			if (insider != null) {
				DragAndDropKt.dispatchDragEvent(insider, event);
			}
			if (current != null) {
				current.onDragExited(event);
			}
		} else if (insider != null) {
			insider.onDragMoved(event);
		} else {
			DragTarget dragInside = childTarget;
			if (dragInside != null) {
				dragInside.onDragMoved(event);
			}
		}
		parentNode = insider;
	}

	@Override
	public void onEnded(DragEventWrapper event) {
		ExitedTraversalVisitor visitor = new ExitedTraversalVisitor(event);
		DragAndDropNode traversableNode = this;
		DragAndDropKt.traverseDescendants(traversableNode, visitor);
	}

	/**
	 * Drops both session references, leaving the node in the state EnteredTraversalVisitor
	 * requires at session start.
	 */
	@Override
	public void p2() {
		childTarget = null;
		parentNode = null;
	}

	@Override
	public void onDragEntered(DragEventWrapper event) {
		DragTarget child = childTarget;
		if (child == null) {
			DragAndDropNode current = parentNode;
			if (current != null) {
				current.onDragEntered(event);
			}
		} else {
			child.onDragEntered(event);
		}
	}
}
