/*
 * Base dialog that wraps subclass content in the common_dialog frame. The constructors give the
 * base class the frame layout through super.setContentLayoutId, while the overridden
 * setContentLayoutId only records the inner layout. bindToView finds the header, close button and
 * button bar and routes their clicks into onFragmentClick. It then inflates the inner layout into
 * dialog_content, tags it with the page id and fires a page-open event; onDestroy clears that tag
 * and releases the button bar. The header styling methods use views found in bindToView, so they
 * need it to have run first.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.entities.ViewResourceIds;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Base implementation for All dialog fragments (Progress dialog, notification dialog, etc)
 *
 */
public abstract class AbstractDialogFragment extends BasicDialogFragment
{
  public View m_productHeaderView;
  public View m_headerView;
  public ImageView m_icon;
  public TextView m_captionView;
  public String m_captionText;
  public View m_headerCloseBtn;
  public View m_dialogRoot;
  public int m_dialogContentViewId;
  public ViewGroup m_dialogContentView;
  /**
   * Created along with the dialog, so bindToView only binds it to the bottom bar view.
   */
  public BottomButtonBarFragment m_buttonBar = new BottomButtonBarFragment();

  public AbstractDialogFragment()
  {
    // Calls the base implementation directly, because the override below would store this as the
    // inner content id instead.
    super.setContentLayoutId(R.layout.common_dialog);
  }

  public AbstractDialogFragment(int dialogContentViewId)
  {
    super.setContentLayoutId(R.layout.common_dialog);
    // Goes through the override, so this only records the inner layout that bindToView inflates.
    setContentLayoutId(dialogContentViewId);
  }

  public final void applyHeaderText()
  {
    // The null check lets setHeaderText run before bindToView; the stored caption is applied later
    // when bindToView reaches applyHeaderText.
    if (m_captionView != null)
      m_captionView.setText(m_captionText);
  }

  @Override
  public void bindToView(View dialogRootView)
  {
    super.bindToView(dialogRootView);

    m_dialogRoot = dialogRootView;

    m_icon = (ImageView)dialogRootView.findViewById(R.id.dialog_header_icon);
    ImageView rightIcon = (ImageView)dialogRootView.findViewById(R.id.dialog_header_icon_right);

    m_headerCloseBtn = dialogRootView.findViewById(R.id.dialog_header_close);
    m_headerCloseBtn.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The header close button reports the same code as a close button in the bar.
        onFragmentClick(CommonButtonBarButtons.BUTTON_CLOSE.getCode());
      }
    });

    m_buttonBar.setOnFragmentClickForward(new SimpleClickFragment.OnFragmentClickListener()
    {
      @Override
      public void onFragmentClick(int viewTag)
      {
        // Forwards bar clicks to this dialog's handler; premium-feature clicks are ignored.
        AbstractDialogFragment.this.onFragmentClick(viewTag);
      }

      @Override
      public void onPremiumFeatureClick()
      {

      }
    });

    m_buttonBar.bindToView(dialogRootView.findViewById(R.id.bottom_buttons_bar));
    m_buttonBar.resetButtons();

    m_dialogContentView = (ViewGroup)dialogRootView.findViewById(R.id.dialog_content);

    m_productHeaderView = dialogRootView.findViewById(R.id.product_name);
    m_headerView = dialogRootView.findViewById(R.id.dialog_header);
    m_captionView = (TextView)dialogRootView.findViewById(R.id.dialog_header_text);
    TextView descriptionText = (TextView)dialogRootView.findViewById(R.id.dialog_header_description_text);

    applyHeaderText();

    // The inner layout is attached to dialog_content as its child, using the dialog root's
    // context.
    LayoutInflater inflater = LayoutInflater.from(dialogRootView.getContext());

    // Load default layout.
    inflater.inflate(m_dialogContentViewId, m_dialogContentView, true);

    // The page id tag under GUI_CONTENT is cleared again in onDestroy.
    m_dialogContentView.setTag(ViewResourceIds.GUI_CONTENT, getPageIdTag());

    CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_PAGE_OPEN, m_dialogContentView);
  }

  public BottomButtonBarFragment getBottomButtonsBar()
  {
    return m_buttonBar;
  }

  // ---------------- AbstractDialogFragment ----------------

  public View getDialogRoot()
  {
    return m_dialogRoot;
  }

  // ---------------- BasicDialogFragment ----------------

  @Override
  public void onDestroy()
  {
    // Dismisses a dialog that is still showing before it releases the button bar and clears the
    // content tag, then lets the base class finish.
    if (this.isPopUpShowing())
      dismissDialog();
    m_buttonBar.destroy();

    if (m_dialogContentView != null)
      m_dialogContentView.setTag(ViewResourceIds.GUI_CONTENT, null);

    super.onDestroy();
  }

  @Override
  public void setContentLayoutId(int dialogContentViewId)
  {
    // Only stored; the layout takes effect at the next bindToView, not on a dialog that is already
    // bound.
    this.m_dialogContentViewId = dialogContentViewId;
  }

  public void setDefaultMode()
  {
    GuiHelper.setBackgroundResource(m_headerView, R.drawable.dialog_header_default);
    m_captionView.setTextColor(GuiResources.getColorFromResource(R.color.text_default_color));

    setHeaderIcon(R.drawable.menu_icon_e);
  }

  public void setHeaderIcon(int resId)
  {
    // Forces the icon visible, so each mode method also reveals a hidden icon.
    m_icon.setVisibility(View.VISIBLE);
    m_icon.setImageResource(resId);
  }

  public void setHeaderText(int resId)
  {
    m_captionText = GuiResources.getString(resId);
    applyHeaderText();
  }

  public void setHeaderText(String text){
    m_captionText = text;
    applyHeaderText();
  }

  public void setProductNameVisible(boolean visible)
  {
    m_productHeaderView.setVisibility(visible ? View.VISIBLE : View.GONE);

    // Also swaps the overlay background between the product-branded and in-app variants.
    m_dialogRoot.setBackgroundResource(visible ? R.drawable.dialog_overlay_background : R.drawable.dialog_overlay_background_inapp);
  }

  public void setRightButtonEnabled(boolean enabled)
  {
    m_buttonBar.setRightButtonEnabled(enabled);
  }

  public void setSecurityRiskMode()
  {
    GuiHelper.setBackgroundResource(m_headerView, R.drawable.dialog_header_security_risk);
    m_captionView.setTextColor(GuiResources.getColorFromResource(R.color.text_security_risk));

    setHeaderIcon(R.drawable.menu_icon_alert_red);
  }

  public void setSecurityWarningMode()
  {
    GuiHelper.setBackgroundResource(m_headerView, R.drawable.dialog_header_security_warning);
    m_captionView.setTextColor(GuiResources.getColorFromResource(R.color.text_attention));

    setHeaderIcon(R.drawable.menu_icon_alert_orange);
  }

  public void showBottomButtons(ActionButton leftButton, ActionButton rightButton)
  {
    m_buttonBar.showBottomBarButtons(leftButton, rightButton);
  }

  public void showHeader(boolean show)
  {
    ViewUtils.setVisible(m_headerView, show);
  }
}
