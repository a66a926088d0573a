package app.lanretix;

import android.view.View;
import android.widget.TextView;

import app.overlay.ResourceUtils;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import resources.ViewIds;
import app.rtl.RtlLayout;
import app.ui8.BaseFragment;

public final class BrowserInfoFragment extends BaseFragment {
   public TextView infoView;

   public BrowserInfoFragment() {
      setLayoutId(LayoutIds.browserInfo);
   }

   @Override
   public void onViewCreated(View root) {
      super.onViewCreated(root);
      View view = root.findViewById(ViewIds.builtInBrowserInfo);
      infoView = (TextView) view;
   }

   /**
    * Requires onViewCreated to have run first. Until then infoView is null and setText throws.
    */
   public final void showInfo(String browserName) {
      TextView view = infoView;
      // browserName is formatted into the builtInBrowserInfo string, then passed through
      // RtlLayout.mirrorText.
      String info = ResourceUtils.getFormattedString(StyleIds.builtInBrowserInfo, browserName);
      view.setText(RtlLayout.mirrorText(info));
   }
}
