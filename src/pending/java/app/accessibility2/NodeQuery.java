package app.accessibility2;

import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeList2;

import java.util.List;

/**
 * execute gets a null collector only when no roots were found and isRetryable is true.
 */
public interface NodeQuery {

    boolean isCancelled();

    default boolean isAllowed() {
        return true;
    }

    Object execute(List<AccessibilityNodeInfo> roots, NodeList2 collector);

    void onResult(Object result);

    default boolean isRetryable() {
        return false;
    }
}
