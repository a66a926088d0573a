/*
 * Shows a debug page of text panels for task, channel, performance and custom output, plus a
 * button row that callers can extend at run time. bindToView stores every view reference and
 * routes the four fixed buttons to this fragment's shared click handling. Until it runs the fields
 * are null, so each setter and addDebugButton must be called after it.
 */
package com.quanorix.commongui.gui.debug.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

@SuppressWarnings("UnusedDeclaration")
public class DebugInfoPageFragment extends PageContentFragment {
	public TextView m_taskStatistic;
	public TextView m_channelsStatistic;
	public TextView m_debugText;
	public TextView m_performanceMonitorText;
	public LinearLayout m_debugButtons;

	public DebugInfoPageFragment() {
		super();
		setContentLayoutId(R.layout.debug_page_info);
	}

	/**
	 * Passes the current child count as the index, so the new button goes after all existing ones;
	 * with three buttons it lands at index 3. Its tag is null.
	 */
	public void addDebugButton(final int captionResId, View.OnClickListener onClickListener) {
		addDebugButton(captionResId, m_debugButtons.getChildCount(), onClickListener, null);
	}

	public void setTaskStatistic(String taskStatistic) {
		m_taskStatistic.setText(taskStatistic);
	}

	public void setChannelStatistic(final String channelStatistic) {
		m_channelsStatistic.setText(channelStatistic);
	}

	public void setDebugText(final String debugText) {
		m_debugText.setText(debugText);
	}

	public void setPerformanceMonitorText(final String performanceMonitorInfo) {
		m_performanceMonitorText.setText(performanceMonitorInfo);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);

		m_debugButtons = (LinearLayout) view.findViewById(R.id.debug_buttons);
		m_taskStatistic = (TextView) view.findViewById(R.id.tasks_statistic);
		m_channelsStatistic = (TextView) view.findViewById(R.id.channels_statistic);
		m_debugText = (TextView) view.findViewById(R.id.custom_debug_text);
		m_performanceMonitorText = (TextView) view.findViewById(R.id.performance_statistic);

		view.findViewById(R.id.open_channels_button).setOnClickListener(this);
		view.findViewById(R.id.running_tasks_button).setOnClickListener(this);
		view.findViewById(R.id.performance_monitor_button).setOnClickListener(this);
		view.findViewById(R.id.custom_debug_button).setOnClickListener(this);
	}

	/**
	 * Inflating with the container as parent but attachToRoot false gives the button the
	 * container's layout params without adding it, so addView can then insert it at the given
	 * index; -1 also appends.
	 */
	public final void addDebugButton(final int captionResId, int index, View.OnClickListener onClickListener, Object tag) {
		Button debugButton = (Button) LayoutInflater.from(getRoot().getContext()).inflate(R.layout.debug_page_button, m_debugButtons, false);
		debugButton.setText(captionResId);
		debugButton.setOnClickListener(onClickListener);
		debugButton.setTag(tag);
		m_debugButtons.addView(debugButton, index);
	}
}
