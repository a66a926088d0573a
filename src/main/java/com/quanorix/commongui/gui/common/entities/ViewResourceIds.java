/*
 * Exposes three view resource ids as constants; AbstractDialogFragment uses GUI_CONTENT as the tag
 * key that marks a dialog's content view with its page id.
 */
package com.quanorix.commongui.gui.common.entities;

import com.quanorix.commoncore.R;
import com.quanorix.framework.proguard.KeepForTests;

@KeepForTests
public class ViewResourceIds
{
  @KeepForTests
  public static final int GUI_CONTENT = R.id.gui_content;
  @KeepForTests
  public static final int TAG_PAGE_CONTAINER = R.id.tag_page_container;
  @KeepForTests
  public static final int TITLE = R.id.title;
}
