package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commontools.common.GlobalStatusData;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

/**
 * Home screen tile that shows the global protection status. bindToView must run before
 * refreshPageContent or setStatus, because both use the bound views without null checks.
 */
public class GlobalStatusTileFragment extends SimpleClickFragment implements IBindableFragment {

    /**
     * Layout of the tile
     */
    public View m_rootLayout;

    /**
     * Background image with color depended on current status
     */
	public ImageView m_background;

    /**
     * Image of the status icon
     */
	public ImageView m_statusIcon;

    /**
     * Text of the status
     */
	public TextView m_statusText;

    /**
     * Text of the protected status
     */
	public TextView m_statusOkText;

    /**
     * Text with number of detected issues
     */
	public TextView m_issuesCountText;
	/**
	 * Shown instead of the status caption and the count when there is exactly one issue.
	 */
	public TextView m_singleIssueText;

	/**
	 * The arrow at the right side of the tile
	 */
	public ImageView m_arrow;


	@Override
	public void bindToView(View rootView) {

        m_rootLayout = rootView.findViewById(R.id.status_tile_layout);

		m_background = rootView.findViewById(R.id.status_background);
        m_background.setOnClickListener(this);

		m_statusIcon = rootView.findViewById(R.id.status_icon);
		m_statusOkText = rootView.findViewById(R.id.status_caption_max_protection);
        m_statusText = rootView.findViewById(R.id.status_caption);
        m_issuesCountText = rootView.findViewById(R.id.issues_counts);
		m_singleIssueText = rootView.findViewById(R.id.single_issue);
		m_arrow = rootView.findViewById(R.id.status_arrow);
	}

	@Override
	public void refreshPageContent() {
		// The cast requires the icon's parent to be a RelativeLayout. The margins are re-read from
		// dimension resources on every refresh.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) m_statusIcon.getLayoutParams();
		params.leftMargin = GuiResources.getDimensionFromResource(R.dimen.status_icon_margin_left);
		params.rightMargin = GuiResources.getDimensionFromResource(R.dimen.status_icon_margin_right);
		m_statusIcon.setLayoutParams(params);
	}

	/**
	 * Sets the status including status icons and status messages
	 * @param data current status information
	 */
	public void setStatus(GlobalStatusData data){
		setStatusType(data);
		// The arrow hints that the tile leads somewhere, so it is hidden only for NORMAL. Layouts
		// without status_arrow leave m_arrow null.
		boolean needsClickArrow = data.getStatus() != TileStatus.NORMAL;
		if (m_arrow != null) {
			m_arrow.setVisibility(needsClickArrow ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Sets the status type including status icons and basic status messages
	 * Can by overriden to create custom status look.
	 * In this way behavior like in base class have to cloned!
	 * @param data current status information
	 */
	public void setStatusType(GlobalStatusData data) {
		// These defaults are overwritten by every switch branch, including default.
		int iconResourceId = R.drawable.home_status_icon_security_risk;
		int stringResourceId = R.string.status_security_risk;
		// On tablets the background is disabled, so taps on it are not delivered to this
		// fragment's click listener.
		boolean protectActionEnabled = !ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion();

		int backgroundResourceId;
		switch (data.getStatus()) {
			case NORMAL: {
                backgroundResourceId = ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion()
                        ? R.drawable.home_status_ok_tablet
                        : R.drawable.home_status_ok;
				iconResourceId = R.drawable.home_status_icon_ok;
				stringResourceId = R.string.status_you_are_protected;
			} break;
			case ATTENTION_REQUIRED: {
				backgroundResourceId = R.drawable.home_status_warning_background;
				iconResourceId = R.drawable.home_status_icon_warning;
				stringResourceId = R.string.status_attention_required;
			} break;
			case SECURITY_RISK: {
				backgroundResourceId = R.drawable.home_status_security_risk_background;
				iconResourceId = R.drawable.home_status_icon_security_risk;
				stringResourceId = R.string.status_security_risk;
			} break;

			// Unknown statuses fall back to the security risk look and are logged instead of
			// thrown.
			default: {
				backgroundResourceId = R.drawable.home_status_security_risk_background;
				iconResourceId = R.drawable.home_status_icon_security_risk;
				stringResourceId = R.string.status_security_risk;
				Logger.error(GlobalStatusTileFragment.class,"setStatusType: unexpected state - " ,data.toString());
			}
		}

        m_background.setImageResource(backgroundResourceId);
		m_background.setEnabled(protectActionEnabled);

		// Posted so the heights are read after layout, when getHeight returns real sizes. The root
		// is capped at the background's height. The cast requires the root's parent to be a
		// LinearLayout.
		m_rootLayout.post(new Runnable() {
			@Override
			public void run() {
				if (m_rootLayout.getHeight() > m_background.getHeight() ) {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) m_rootLayout.getLayoutParams();
					lp.height = m_background.getHeight();
					m_rootLayout.setLayoutParams(lp);
				}
			}
		});

        m_statusIcon.setImageResource(iconResourceId);

        int issuesCount = data.getIssuesCount();
        // A count of zero or less shows the protected caption.
        if (issuesCount > 0) {
            m_statusOkText.setVisibility(View.GONE);
            m_statusText.setVisibility(View.VISIBLE);
        } else {
            m_statusOkText.setVisibility(View.VISIBLE);
            m_statusText.setVisibility(View.GONE);
        }

		if (issuesCount > 1) { // Show multiple issues message (e.g. Security risk 17 items require an action)
			m_statusText.setText(stringResourceId);
			m_issuesCountText.setText(GuiResources.getString(R.string.status_issues_found, issuesCount));
			m_issuesCountText.setVisibility(View.VISIBLE);
			m_singleIssueText.setVisibility(View.GONE);
		} else if (issuesCount == 1) {
			// Show single issue message (e.g. Your device is currently unsecured!)
			m_statusText.setVisibility(View.GONE);
			// With one issue, the issue's own message replaces both the caption and the count.
			m_issuesCountText.setVisibility(View.GONE);
			m_singleIssueText.setVisibility(View.VISIBLE);
			m_singleIssueText.setText(data.getSingleIssueMessage());
		} else {
			// The caption text is kept current even though the block above hides it for this case.
			m_statusText.setText(stringResourceId);
			m_singleIssueText.setVisibility(View.GONE);
			m_issuesCountText.setVisibility(View.GONE);
		}
	}
}
