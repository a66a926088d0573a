/*
 * Page content that shows one line of text about a built-in browser. bindToView finds the text
 * view in the inflated layout, and showInfo later fills it with a formatted, direction-adjusted
 * string.
 */
package app.lanretix;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import resources.ViewIds;
import com.quanorix.commongui.gui.rtl.RTLProcessor;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public final class BrowserInfoFragment extends PageContentFragment {
   public TextView infoView;

   public BrowserInfoFragment() {
      setContentLayoutId(LayoutIds.browserInfo);
   }

   @Override
   public void bindToView(View root) {
      super.bindToView(root);
      View view = root.findViewById(ViewIds.builtInBrowserInfo);
      // infoView is only assigned here, so showInfo must not run before bindToView has bound the
      // layout.
      infoView = (TextView) view;
   }

   public final void showInfo(String browserName) {
      TextView view = infoView;
      // browserName is formatted into the builtInBrowserInfo string, then passed through
      // RTLProcessor.ensureTextDirection.
      String info = GuiResources.getString(StyleIds.builtInBrowserInfo, browserName);
      view.setText(RTLProcessor.ensureTextDirection(info));
   }
}
