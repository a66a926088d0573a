/*
 * Page content that hosts a web view whose client decides how URLs open. Asset URLs are read from
 * raw resources and rendered inline; URLs containing a percent sign or ".pdf" are handed to a view
 * intent; all others get the default WebViewClient handling. loadUrl sends the first URL through
 * the same client, so an initial asset URL is also served from raw resources. bindToView creates
 * the view and the client, so it must run before loadUrl.
 */
package com.quanorix.commongui.gui.startup.fragments;

import com.quanorix.commoncore.R;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.fragments.VerticalScrollView;

public class WebViewPageFragment extends PageContentFragment implements IBindableFragment {
    public WebView m_help;
    public HelpWebViewClient m_webClient;
    /**
     * Holds the last URL given to the client's override check, whether it was shown inline, sent
     * out or left to the default.
     */
    public String m_currentUrl;

    public WebViewPageFragment(int contentLayoutId) {
        setContentLayoutId(contentLayoutId);
    }

    public void bindToView(View parent) {
        VerticalScrollView.swapTopLevelInstance(parent);

        m_help = (WebView) parent.findViewById(R.id.help_web_view);

        m_webClient = new HelpWebViewClient();
        m_help.setWebViewClient(m_webClient);

        View okButton = parent.findViewById(R.id.ok_button);
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
    }

    public void loadUrl(String initUrl) {
        // The client returns true when it has handled the URL itself; only otherwise does the web
        // view load it directly.
        if (!m_webClient.shouldOverrideUrlLoading(m_help, initUrl)) {
            m_help.loadUrl(initUrl);
        }
    }

    public class HelpWebViewClient extends WebViewClient {
        private HelpWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            m_currentUrl = url;
            if (url.startsWith("file:///android_asset/")) {
                // asset file name without the ".htm" extension is used as raw resource name
                String resourceName = url.substring(22).replace(".htm", "");

                String html_string = new String(CoreResourceUtils.loadRawRes(resourceName));
                view.loadDataWithBaseURL("file:///android_asset/", html_string, "text/html", "utf-8", url);
                return true;
            } else if (url.contains("%") || url.contains(".pdf")) {
                IntentServicesHelper.startViewAction(Uri.parse(url));
                return true;
            } else {
                // All other URLs fall back to the default WebViewClient decision.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
