/*
 * Drives a clickable tile view. bindToView must run first: it routes the root's clicks to this
 * fragment and caches the child views that the setters, the license handler and setTileStatus then
 * update. A tile status picks a status icon, a background bitmap and whether the root accepts
 * clicks. The license handler hides that status while the premium badge shows.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.TileStatus;

public class TileFragment extends SimpleClickFragment implements IBindableFragment {

	public View m_root;
	public TextView m_name;
	public ImageView m_icon;
	public ImageView m_statusIcon;
	public ImageView m_statusBackground;
	public ImageView m_premiumIcon;

	@Override
	public void bindToView(View root) {
		m_root = root;
		// Clicks anywhere on the tile reach this fragment; onDestroy clears the listener again.
		m_root.setOnClickListener(this);

		m_statusBackground = (ImageView) m_root.findViewById(R.id.status_background);
		m_statusIcon = (ImageView) m_root.findViewById(R.id.status_icon);
		m_icon = (ImageView) m_root.findViewById(R.id.icon);
		m_name = (TextView) m_root.findViewById(R.id.name);
		// findViewById gives null when the layout has no premium icon, which onLicenseTypeChanged
		// checks for.
		m_premiumIcon = (ImageView) m_root.findViewById(R.id.premium_icon);
		RTLHelper.revertView(m_root);
	}

	@Override
	public void onDestroy() {
		// Guards against destroy without a prior bindToView.
		if (m_root != null)
			m_root.setOnClickListener(null);
		super.onDestroy();
	}

	@Override
	public void onLicenseTypeChanged(LicenseType licenseType) {
		super.onLicenseTypeChanged(licenseType);
		if (m_premiumIcon != null) {
			// Only tiles that require premium mode change here; other tiles keep their badge and
			// status as they are.
			if (isRequiredPremiumMode()) {
				// For example, a FREE license shows the premium badge and hides the status icon
				// and background; any other license clears the badge and shows both.
				boolean isActive = licenseType == LicenseType.FREE;
				if (isActive) {
					// The badge drawable is chosen by language direction.
					m_premiumIcon.setImageResource(RTLHelper.isRtlLanguage() ?
							R.drawable.rtl_tile_premium :
							R.drawable.tile_premium);
				} else
					m_premiumIcon.setImageDrawable(null);

				ViewUtils.setVisible(m_statusIcon, !isActive);
				ViewUtils.setVisible(m_statusBackground, !isActive);
			}
		}
	}

	public void setIcon(int icon) {
		m_icon.setImageResource(icon);
	}

	public void setName(int name) {
		m_name.setText(name);
	}

	public void setSelected(boolean selected) {
		m_root.setSelected(selected);
	}

	public void setTileStatus(TileStatus status) {
		// A null status is treated as NORMAL, because switching on a null enum would throw a
		// NullPointerException.
		if (status == null)
			status = TileStatus.NORMAL;
		int backgroundResource = 0;
		int iconResource = 0;

		// Tiles are clickable by default, and only DISABLED turns this off; TURNED_OFF uses the
		// same look as DISABLED but stays clickable.
		boolean clickable = true;

		switch (status) {
			case NORMAL: {
				iconResource = R.drawable.tile_status_icon_normal;
				backgroundResource = R.drawable.tile_status_background_normal;
			}
				break;

			case ATTENTION_REQUIRED: {
				iconResource = R.drawable.tile_status_icon_warning;
				backgroundResource = R.drawable.tile_status_background_warning;
			}
				break;

			case SECURITY_RISK: {
				iconResource = R.drawable.tile_status_icon_security_risk;
				backgroundResource = R.drawable.tile_status_background_security_risk;
			}
				break;

			// The progress states share the progress icon but keep the background of their
			// severity, so BACKGROUND_PROGRESS_SECURITY_RISK pairs the progress icon with the
			// security risk background.
			case BACKGROUND_PROGRESS: {
				iconResource = R.drawable.tile_status_icon_progress;
				backgroundResource = R.drawable.tile_status_background_normal;
			}
				break;

			case BACKGROUND_PROGRESS_ATTENTION_REQUIRED: {
				iconResource = R.drawable.tile_status_icon_progress;
				backgroundResource = R.drawable.tile_status_background_warning;
			}
				break;

			case BACKGROUND_PROGRESS_SECURITY_RISK: {
				iconResource = R.drawable.tile_status_icon_progress;
				backgroundResource = R.drawable.tile_status_background_security_risk;
			}
				break;

			case INFORMATION: {
				iconResource = R.drawable.tile_status_icon_information;
				backgroundResource = R.drawable.tile_status_background_information;
			}
				break;

			case DISABLED: {
				iconResource = R.drawable.tile_status_icon_disabled;
				backgroundResource = R.drawable.tile_status_background_disabled;

				clickable = false;
			}
				break;
			case TURNED_OFF: {
				iconResource = R.drawable.tile_status_icon_disabled;
				backgroundResource = R.drawable.tile_status_background_disabled;

				clickable = true;
			}
				break;
		}


		m_statusIcon.setImageResource(iconResource);
		// The background is set as a bitmap passed through RTLHelper.revertBitmap, not as a plain
		// resource.
		m_statusBackground.setImageBitmap(RTLHelper.revertBitmap(backgroundResource));

		// Click acceptance is set on the root, the view that carries the listener.
		m_root.setClickable(clickable);

		GuiHelper.startAnimation(m_statusIcon);
	}

}
