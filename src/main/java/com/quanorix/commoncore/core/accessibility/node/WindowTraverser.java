package com.quanorix.commoncore.core.accessibility.node;

import android.view.accessibility.AccessibilityNodeInfo;

import com.quanorix.logger.Logger;

/**
 * Trieda WindowTraverser zo vstupného parent uzla iteruje všetky svoje deti do zadanej hĺbky.
 * 
 * Kto chce napísať vlastné spracovanie nodov, implementuje rozhranie IAccessibilityNodeProcessor. WindowTraverser urobí traverzíu
 * do hĺbky.
 * 
 * Prejdené nody WindowTraverser pridá do zoznamu nodov na recyklovanie v NodesRecycler.
 * NodesRecycler sám o sebe recyklovanie nodov neurobí. Odporúča sa po skončení iterácie
 * uzlov zavolať metódu {@link NodesRecycler#recycleAll()}
 */
public class WindowTraverser<T>
{
	public interface IAccessibilityNodeProcessor<T>
	{
		public boolean isNodeFound();
		public void process(AccessibilityNodeInfo n);
		public T getResult();
	}

	public IAccessibilityNodeProcessor<T>     m_processor;
	public NodesRecycler                      m_recycler;

	public WindowTraverser(IAccessibilityNodeProcessor<T> processor, NodesRecycler recycler)
	{
		m_processor = processor;
		m_recycler = recycler;
	}

	public static <T> WindowTraverser<T> withProcessor(IAccessibilityNodeProcessor<T> processor, NodesRecycler recycler)
	{
		return new WindowTraverser<T>(processor, recycler);
	}

	public T getResult()
	{
		return m_processor.getResult();
	}

	/**
	 * Prechadza cez danu parent vetvu do zadanej hlbky (depth).
	 * 
	 * Prejdene nody prida do NodesRecycler na neskorsie recyklovanie.
	 * 
	 * Traverzia konci, ked processor oznami najdenie nodu metodou isNodeFound.
	 * 
	 * @param parent - spracovavany node.
	 * @param lastTrawersedChild - child, ktory sa pri prechadzani preskoci.
	 * @param depth - maximalna hlbka prechadzania.
	 */
	public final WindowTraverser<T> traverse(AccessibilityNodeInfo parent, AccessibilityNodeInfo lastTrawersedChild, int depth)
	{
		// Once the processor has found its node, further calls only queue the parent for
		// recycling.
		if (m_processor.isNodeFound() == false && parent != null)
		{
			m_processor.process(parent);

			// Depth d reaches d+1 levels below the parent. With depth 1, the parent, its children
			// and its grandchildren are processed; a negative depth processes only the parent.
			if (depth >= 0)
			{
				int childItr = 0;

				// Checks isNodeFound again before each child, so siblings after a match are not
				// visited.
				for (; childItr < parent.getChildCount() && m_processor.isNodeFound() == false; childItr++)
				{
					AccessibilityNodeInfo perspektiveNode = getChildSafe(parent, childItr);
					if (perspektiveNode == null)
					{
						continue;
					}

					// The skip applies only to direct children of the first parent, because the
					// recursive call passes no child to skip. A skipped child is queued for
					// recycling without being processed.
					boolean skipProcessing = lastTrawersedChild != null ? perspektiveNode.equals(lastTrawersedChild) : false;
					/*
					 * Ak je child rovnaky ako lastTrawersedChild, tak ho nespracuvava.
					 */
					if (skipProcessing == false)
					{
						traverse(perspektiveNode, depth - 1);
					}
					else
					{
						m_recycler.addNode(perspektiveNode);
					}
				}
			}
		}

		// Every visited node is queued, including the one the processor found. recycleAll
		// therefore also recycles the result, so read it before calling recycleAll.
		m_recycler.addNode(parent);

		return this;
	}

	/**
	 * Prechadza strom od parentNode do hlbky depth.
	 */
	public WindowTraverser<T> traverse(AccessibilityNodeInfo parentNode, int depth)
	{
		return traverse(parentNode, null, depth);
	}

	/**
	 * Returns null for a null parent, or when getChild throws IllegalStateException. The caller
	 * skips such children.
	 */
	public static AccessibilityNodeInfo getChildSafe(final AccessibilityNodeInfo parentNode, final int childItr)
	{
		AccessibilityNodeInfo result = null;

		if (parentNode != null)
		{
			try
			{
				result = parentNode.getChild(childItr);
			}
			catch (IllegalStateException e)
			{
				Logger.warning(WindowTraverser.class, "getChildSafe(AccessibilityNodeInfo, int)", e);
			}
		}

		return result;
	}
}
