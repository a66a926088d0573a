/*
 * Holds the views of an audit feature's detail page and lets a caller fill in the caption, status,
 * recommendation texts, status icon and resolve button. bindToView must run before any setter,
 * because every setter dereferences a field that bindToView assigns. The resolve button starts
 * hidden and appears only after setResolveButtonText receives non-null text. Clicks on the button
 * go to this fragment, which is registered as its listener.
 */
package com.quanorix.securityauditgui.gui.audit.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.securityaudit.R;

public class AuditDetailPageFragment
  extends PageContentFragment
{
  public TextView m_captionText;
  public Button m_changeSettingsButton;
  public TextView m_currentStatusText;
  public TextView m_recommendationActionText;
  public TextView m_recommendationText;
  public ImageView m_statusIcon;
  
  /**
   * The layout must contain every view id looked up in bindToView. A missing id leaves a null
   * field, which throws as soon as it is used, immediately in the case of resolve_button.
   */
  public AuditDetailPageFragment(int layoutId)
  {
    setContentLayoutId(layoutId);
  }
  
  public void bindToView(View view)
  {
    super.bindToView(view);
    this.m_changeSettingsButton = ((Button)view.findViewById(R.id.resolve_button));
    this.m_changeSettingsButton.setOnClickListener(this);
    this.m_captionText = ((TextView)view.findViewById(R.id.detail_caption));
    this.m_currentStatusText = ((TextView)view.findViewById(R.id.current_status));
    this.m_recommendationText = ((TextView)view.findViewById(R.id.recommendation));
    this.m_recommendationActionText = ((TextView)view.findViewById(R.id.recommendationAction));
    this.m_statusIcon = ((ImageView)view.findViewById(R.id.status_icon));
    // The button stays hidden until setResolveButtonText is called with non-null text.
    this.m_changeSettingsButton.setVisibility(View.GONE);
    // Only the header box is passed to RTLHelper.revertView; the rest of the page is left as laid
    // out.
    RTLHelper.revertView(view.findViewById(R.id.headerBox));
  }
  
  public void setCaptionText(String text)
  {
    this.m_captionText.setText(text);
  }
  
  public void setCurrentStatusText(String text)
  {
    // Visibility is set before the text, so the status line shows even if it was hidden before.
    this.m_currentStatusText.setVisibility(View.VISIBLE);
    this.m_currentStatusText.setText(text);
  }
  
  public void setRecommendationActionText(String text)
  {
    this.m_recommendationActionText.setText(text);
  }
  
  public void setRecommendationText(String text)
  {
    this.m_recommendationText.setText(text);
  }
  
  public void setResolveButtonText(String text)
  {
    // Null text hides the button, so an entry without a resolve text shows no button; any other
    // text makes it visible.
    if (text == null)
    {
      this.m_changeSettingsButton.setVisibility(View.GONE);
      return;
    }
    this.m_changeSettingsButton.setText(text);
    this.m_changeSettingsButton.setVisibility(View.VISIBLE);
  }
  
  public void setStatusIcon(int iconId)
  {
    this.m_statusIcon.setImageResource(iconId);
  }
}
