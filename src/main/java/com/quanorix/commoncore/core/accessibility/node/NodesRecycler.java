package com.quanorix.commoncore.core.accessibility.node;

import android.view.accessibility.AccessibilityNodeInfo;

import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Trieda implementuje logiku nad zoznamom nodov, ktore maju byt neskor recyklovane (funkcia recycle).
 */
public class NodesRecycler
{
	/**
	 * Nodes queued for a later recycleAll. Duplicates are compared by reference, so equal but
	 * distinct node objects are both kept.
	 */
	public List<AccessibilityNodeInfo>        m_nodesForRecycling = new ArrayList<AccessibilityNodeInfo>();
	public NodesRecycler()
	{

	}
	/**
	 * Add node do listu, ak uz je vo vnutri listu pridany tak ho už nepridava (metóda hasNode)
	 */
	public void addNode(AccessibilityNodeInfo n)
	{

		// Null nodes are ignored. The duplicate check is a linear scan, so each add costs time
		// proportional to the list size.
		if (n != null &&
			hasNode(n) == false)
		{
			m_nodesForRecycling.add(n);
		}
	}

	public void addNodes(Collection<AccessibilityNodeInfo> nodes)
	{
		for (AccessibilityNodeInfo n : nodes)
		{
			addNode(n);
		}
	}

	/**
	 * @return true ak uz je node v liste inak false.
	 */
	public final boolean hasNode(AccessibilityNodeInfo n)
	{
		for (AccessibilityNodeInfo node : m_nodesForRecycling)
		{
			if (node == n)
			{
				return true;
			}
		}

		return false;
	}
	/**
	 * Vybere z vnutorneho listu vsetky objekty triedy AccessibilityNodeInfo a vola na nich funkciu recycle.
	 * Zoznam sa po zavolani tejto metody stane prazdym
	 */
	public void recycleAll()
	{
		try
		{
			// If one recycle call throws, the remaining nodes are skipped, but the list is still
			// cleared below.
			for (AccessibilityNodeInfo n : m_nodesForRecycling)
			{
				n.recycle();
			}
		}
		catch (Throwable e)
		{
			Logger.error(NodesRecycler.class, "recycleAll() ex:", e);
		}
		m_nodesForRecycling.clear();
	}
}
