/*
 * Visitor that onEnded runs over a node and its descendants: each visited node's target gets
 * onEnded, then its childTarget and parentNode are cleared.
 */
package app.drag;

import androidx.compose.ui.node.TraversableNode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ExitedTraversalVisitor extends Lambda implements Function1 {
	public final DragEventWrapper event;

	public ExitedTraversalVisitor(DragEventWrapper event) {
		super(1);
		this.event = event;
	}

	public final TraversableNode.Companion.TraverseDescendantsAction visit(DragAndDropNode descendant) {
		// Skipped subtrees keep their state untouched.
		if (!descendant.h().l2()) {
			return TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal;
		}
		DragTarget existing = DragAndDropNode.getChildTarget(descendant);
		if (existing != null) {
			existing.onEnded(event);
		}
		// Clearing both leaves the null childTarget that EnteredTraversalVisitor expects when the
		// next session begins.
		DragAndDropNode.setChildTarget(descendant, null);
		DragAndDropNode.setParentNode(descendant, null);
		return TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal;
	}

	@Override
	public Object invoke(Object p1) {
		return visit((DragAndDropNode) p1);
	}
}
