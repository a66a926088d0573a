package com.quanorix.commoncore.core.helpers;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanorix.commoncore.core.accessibility.node.FinderByViewId;
import com.quanorix.commoncore.core.accessibility.node.NodesRecycler;
import com.quanorix.commoncore.core.accessibility.node.WindowTraverser;

/**
 * Class returns {@link AccessibilityNodeInfo} object according to
 * filter parameters from hierarchy tree of Accessibility nodes
 * constructed from given start (root) node.
 */
public class AccessibilityNodeInfoHelper {

    /**
     * This method tries to find the first {@link AccessibilityNodeInfo}
     * from filtered Accessibility nodes (according to given params) starting from given start node.
     * @param startNode Start node.
     * @param searchedViewId View ID to find the specific node(s) by.
     * @param mode Traversal mode passed to the {@link WindowTraverser}.
     * @param recycler Recycler object to be used.
     * @return The first found node with the specified view ID, or null if no such node
     *            is available.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static AccessibilityNodeInfo findNodeById(
            @Nullable AccessibilityNodeInfo startNode,
            @NonNull String searchedViewId,
            int mode,
            @Nullable NodesRecycler recycler) {
        FinderByViewId finder = new FinderByViewId(searchedViewId);
        return processRoot(startNode, finder, mode, recycler);
    }

    /**
     * Runs the processor over the tree under root and returns what it collected. A null root
     * returns null without creating a traverser.
     */
    public static <T> T processRoot(
            @Nullable AccessibilityNodeInfo root,
            @NonNull WindowTraverser.IAccessibilityNodeProcessor<T> processor,
            int focus,
            @Nullable NodesRecycler recycler) {
        T result = null;
        if (null != root) {
            WindowTraverser traverser = WindowTraverser.withProcessor(processor, recycler);
            // The focus argument is passed on as the traverser's mode.
            traverser.traverse(root, focus);
            // Unchecked cast; a result that is not a T fails only where the caller uses the value.
            result = (T) traverser.getResult();
        }
        return result;
    }
}
