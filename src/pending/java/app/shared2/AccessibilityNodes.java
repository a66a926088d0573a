/*
 * Searches an accessibility node tree with a NodeTraverser, down to maxDepth and limited by a
 * NodeList2 filter. It returns the traverser's result, or null for a null root.
 */
package app.shared2;

import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeList2;
import accessibility.NodeTraverser;
import accessibility.ViewIdMatcher;

public abstract class AccessibilityNodes {
    public static AccessibilityNodeInfo findNodeByText(AccessibilityNodeInfo accessibilityNodeInfo, String str, int maxDepth, NodeList2 filter) {
        // Wraps str in a ViewIdMatcher and casts whatever is found to a node.
        return (AccessibilityNodeInfo) findNode(accessibilityNodeInfo, new ViewIdMatcher(str), maxDepth, filter);
    }

    public static Object findNode(AccessibilityNodeInfo accessibilityNodeInfo, NodeTraverser.NodeVisitor nodeVisitor, int maxDepth, NodeList2 filter) {
        if (accessibilityNodeInfo != null) {
            return NodeTraverser.create(nodeVisitor, filter).traverse(accessibilityNodeInfo, maxDepth).getResult4();
        }
        return null;
    }
}
