package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.utilities.StringUtils;

/**
 * Base implementation for Progress pages, page that shows (error, progress with buttons, details text etc)
 *
 */
public abstract class AbstractProgressPageFragment extends PageContentFragment
{
  public abstract void setErrorStatusImage();

  public abstract void setHeaderText(int resourceId);

  public abstract void setHeaderText(String text);

  public abstract void setProgressStatusImage();

  public abstract void setStatusDetailText(CharSequence details);

  public abstract void setStatusDetailText(int resourceId);

  public abstract void setStatusDetailText(String details);

  /**
   * The text resource is resolved and passed on, so the error code rule below applies.
   */
  public void showErrorMessage(int headerResourceId, int textResourceId, long errorCode)
  {
    showErrorMessage(headerResourceId, GuiResources.getString(textResourceId), errorCode);
  }

  /**
   * Shows standard progress message.
   *
   * @param headerResourceId the string resource id for header.
   * @param detailResourceId the string resource id for detail message.
   */
  public void showProgressMessage(int headerResourceId, int detailResourceId)
  {
    setHeaderText(headerResourceId);
    setStatusDetailText(detailResourceId);
    setProgressStatusImage();
  }

  /**
   * Shows standard error message with error code.
   *
   * @param headerResourceId the string resource id for header.
   * @param message the message to show.
   * @param errorCode the error code.
   */
  public void showErrorMessage(int headerResourceId, String message, long errorCode)
  {
    // Zero means no code: "Failed" stays as is, while code 42 gives "Failed (42)".
    if (errorCode != 0)
    {
      message = StringUtils.format("%s (%d)", message, errorCode);
    }

    setHeaderText(headerResourceId);
    setStatusDetailText(message);
    setErrorStatusImage();
  }

  /**
   * Shows standard progress error message.
   *
   * @param message the header text.
   * @param errorCode the detail text.
   */
  public void showErrorMessage(String message, CharSequence errorCode)
  {
    // Here errorCode is shown as the detail text as given, with no formatting.
    setHeaderText(message);
    setStatusDetailText(errorCode);
    setErrorStatusImage();
  }

  public void showErrorMessage(int headerResourceId, int textResourceId, String errorCode)
  {
    String text = GuiResources.getString(textResourceId);

    // A null code leaves the text unchanged; otherwise "Failed" and "E7" give "Failed (E7)".
    if (errorCode != null)
    {
      text = StringUtils.format("%s (%s)", text, errorCode);
    }

    // Same order as the other overloads: header, detail, then the error image.
    setHeaderText(headerResourceId);
    setStatusDetailText(text);
    setErrorStatusImage();
  }
}
