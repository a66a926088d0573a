/*
 * Acts as a WindowTraverser node processor that keeps a node whose view id resource name equals
 * the requested id, and returns it from getResult.
 */
package com.quanorix.commoncore.core.accessibility.node;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class FinderByViewId implements WindowTraverser.IAccessibilityNodeProcessor<AccessibilityNodeInfo>
{
	public final String m_viewId;
	public AccessibilityNodeInfo m_node;

	public FinderByViewId(String viewId)
	{
		m_viewId = viewId;
	}

	@Override
	public boolean isNodeFound()
	{
		return m_node != null;
	}

	@Override
	public void process(AccessibilityNodeInfo n)
	{
	    String id = n.getViewIdResourceName();
		// Nodes without a resource name are passed over; a match sets m_node, so isNodeFound turns
		// true.
		if (id != null && id.equals(m_viewId))
		{
			m_node = n;
		}
	}

	@Override
	public AccessibilityNodeInfo getResult()
	{
		return m_node;
	}
}
