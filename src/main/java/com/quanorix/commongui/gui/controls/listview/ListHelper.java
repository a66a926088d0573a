package com.quanorix.commongui.gui.controls.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Helper class for some universal ListView operations.
 */
public class ListHelper
{
	/**
	 * Scrolls to given position.
	 *
	 * @param list     the list
	 * @param position the position
	 */
	public static void scrollTo(final ListView list, final int position)
	{
		if (list != null)
		{
			// The scroll is posted so it runs after pending layout, for example after a just-added
			// row exists. An offset of 0 puts the row at the top edge.
			list.post(new Runnable()
			{
				@Override
				public void run()
				{
					list.setSelectionFromTop(position, 0);
				}
			});
		}
	}

	/**
	 * Shows or hides given ListView header. If the header is a ViewGroup, its direct children get the same visibility
	 * too.
	 *
	 * @param header the header
	 * @param show   the show
	 */
	public static void showListHeaderView(final View header, boolean show)
	{
		if (header != null)
		{
			if (show)
			{
				header.setVisibility(View.VISIBLE);
				// Only direct children get the same visibility. Deeper descendants keep their own
				// visibility.
				if (header instanceof ViewGroup)
				{
					ViewGroup group = (ViewGroup)header;
					for (int i = 0; i < group.getChildCount(); i++)
					{
						group.getChildAt(i).setVisibility(View.VISIBLE);
					}
				}
			}
			else
			{
				header.setVisibility(View.GONE);
				if (header instanceof ViewGroup)
				{
					ViewGroup group = (ViewGroup)header;
					for (int i = 0; i < group.getChildCount(); i++)
					{
						group.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
