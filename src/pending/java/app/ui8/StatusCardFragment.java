/*
 * Shows a NotificationStatus as a card made of a button, an icon and several text views. bindViews
 * must run first. It looks up every view and registers this fragment as the button's click
 * listener. bindStatus picks the background, icon and title text for the status level, and enables
 * the button except on tablets. It then uses the count to choose which of the placeholder, title,
 * count and detail views show. updateBadge does all of that and then shows or hides the badge. A
 * posted task later limits the content height to the button height.
 */
package app.ui8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config6.NotificationStatus;
import app.config6.TrayStatus;
import app.inject2.AppServices;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.ClickableFragment;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.logger.Logger;

public class StatusCardFragment extends ClickableFragment {

	/**
	 * These fields are null until bindViews runs. bindStatus uses them without null checks; only
	 * badgeIcon is checked, in updateBadge.
	 */
	public View primaryButton;
	public ImageView mainIcon;
	public TextView placeholderView;
	public TextView titleView;
	public TextView countView;
	public TextView detailView;
	public ImageView badgeIcon;
	public View contentContainer;

	public void bindViews(View view) {
		contentContainer = view.findViewById(Ids.status_content);
		primaryButton = view.findViewById(Ids.status_button);
		primaryButton.setOnClickListener(this);
		mainIcon = (ImageView) view.findViewById(Ids.status_icon);
		placeholderView = (TextView) view.findViewById(Ids.status_placeholder);
		titleView = (TextView) view.findViewById(Ids.status_title);
		countView = (TextView) view.findViewById(Ids.status_count);
		detailView = (TextView) view.findViewById(Ids.status_detail);
		badgeIcon = (ImageView) view.findViewById(Ids.status_badge);
	}

	public void updateBadge(NotificationStatus model) {
		bindStatus(model);

		TrayStatus level = model.getLevel();
		// The badge shows for every level except NORMAL.
		boolean badgeVisible = level != TrayStatus.NORMAL;
		// findViewById returns null when the layout has no status_badge, and in that case the
		// badge step is skipped.
		if (badgeIcon != null) {
			badgeIcon.setVisibility(badgeVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void bindStatus(NotificationStatus model) {
		// The button is disabled on tablets.
		boolean buttonEnabled = !((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).isTabletVersion();
		int bgIconRes;
		int statusIconRes;
		int messageTextRes;

		switch (model.getLevel()) {
			case NORMAL:
				bgIconRes = Drawables.status_background_normal;
				statusIconRes = Drawables.ic_status_normal;
				messageTextRes = ResourceIds.status_text_normal;
				break;
			case INFORMATION:
				bgIconRes = Drawables.status_background_information;
				statusIconRes = Drawables.ic_status_information;
				// INFORMATION uses the attention text, with its own background and icon.
				messageTextRes = ResourceIds.status_text_attention;
				break;
			case ATTENTION_REQUIRED:
				bgIconRes = Drawables.status_background_attention;
				statusIconRes = Drawables.ic_status_attention;
				messageTextRes = ResourceIds.status_text_attention;
				break;
			case SECURITY_RISK:
				bgIconRes = Drawables.status_background_risk;
				statusIconRes = Drawables.ic_status_risk;
				messageTextRes = ResourceIds.status_text_risk;
				break;
			default:
				// any other level is shown like a security risk
				bgIconRes = Drawables.status_background_risk;
				statusIconRes = Drawables.ic_status_risk;
				messageTextRes = ResourceIds.status_text_risk;
				Logger.warning(StatusCardFragment.class, new Object[]{"276d22e37aebbe969a726a725b13e4b786054793366a22cc0266e5a5d6598962", model.toString()});
				break;
		}
		// The button background follows the status level chosen in the switch above.
		primaryButton.setBackgroundResource(bgIconRes);
		primaryButton.setEnabled(buttonEnabled);
		// normalize button/content height
		contentContainer.post(new Runnable() {

			@Override
			public void run() {
				// The check is posted so that it runs after layout, when both heights are
				// measured. It only ever shrinks the content. For example, 120 px of content
				// beside a 96 px button becomes 96 px, while 80 px of content is left as it is.
				if (contentContainer.getHeight() > primaryButton.getHeight()) {
					// This cast requires contentContainer to sit inside a LinearLayout.
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
					layoutParams.height = primaryButton.getHeight();

					contentContainer.setLayoutParams(layoutParams);
				}
			}
		});
		mainIcon.setImageResource(statusIconRes);

		// A count of zero or below shows the placeholder. Any positive count shows the title
		// first.
		int count = model.getCount();
		// For example, a count of 3 shows the title with the level text and the formatted count,
		// and hides the detail. A count of 1 shows only the model's message, because the title
		// made visible here is hidden again below. A count of 0 shows the placeholder.
		if (count > 0) {
			placeholderView.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
		} else {
			placeholderView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
		}

		if (count > 1) {
			// more elements
			titleView.setText(messageTextRes);
			// The count is passed as the format argument of status_count_format.
			countView.setText(GuiResources.getString(ResourceIds.status_count_format, count));
			countView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.GONE);
		} else if (count == 1) {
			// single element
			titleView.setVisibility(View.GONE);
			countView.setVisibility(View.GONE);
			detailView.setVisibility(View.VISIBLE);

			detailView.setText(model.getMessage());
		} else {
			// no elements
			titleView.setText(messageTextRes);
			detailView.setVisibility(View.GONE);
			countView.setVisibility(View.GONE);
		}
	}

}
