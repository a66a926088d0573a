package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;

/**
 * Base about fragment
 *
 */
public class AboutFragment extends MenuPageFragment
{
  public TextView m_licensePublicId;

  public AboutFragment()
  {
    setContentLayoutId(R.layout.about_page);
  }

  @Override
  public void bindToView(View root)
  {
    super.bindToView(root);

    initializeMenuItem(root.findViewById(R.id.eula), R.string.about_show_eula, R.drawable.menu_icon_eula);
    initializeMenuItem(root.findViewById(R.id.google_play_rating), R.string.rating_label, R.drawable.menu_icon_rate);
    getMenuItemStatus(R.id.google_play_rating).setStatusText(R.string.rating_please_rate_us);
    initializeMenuItem(root.findViewById(R.id.app_version), R.string.full_product_name, R.drawable.menu_icon_e);
    m_licensePublicId = (TextView)root.findViewById(R.id.about_info);

    TextView emailAddressInfo = (TextView)root.findViewById(R.id.email_address_info);

    // Both views report their clicks to this fragment as its click listener.
    root.findViewById(R.id.eset_logo).setOnClickListener(this);
    root.findViewById(R.id.copyright).setOnClickListener(this);
  }

  /**
   * Sets application version
   *
   * @param version Application version
   * @param versionCode Version code from manifest
   */
  public void setApplicationVersion(String version, long versionCode)
  {
    // The left-to-right mark keeps the version and code in order in right-to-left layouts; e.g.
    // version 5.1 with code 42 shows the label followed by "5.1-42".
    String aboutVersion = GuiResources.getString(R.string.about_version) + " \u200e" + version + "-" + versionCode;
    getMenuItemStatus(R.id.app_version).setStatusText(aboutVersion);
  }

  public void setLicensePublicId(String licensePublicId)
  {
    m_licensePublicId.setText(GuiResources.getText(R.string.common_license_public_id, licensePublicId));
  }

  public void setVisibilityGooglePlayRating(boolean isVisible)
  {
    getMenuItem(R.id.google_play_rating).setVisible(isVisible);
  }
}
