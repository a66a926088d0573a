/*
 * Decides which links the blocking activity's WebView may load itself and sends all others to an
 * external browser in a new tab. The request-based callback turns the URL into a string and defers
 * to the string overload, where the activity decides through canLoadInWebView.
 */
package antiphishing3;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanorix.antiphishing.next.presentation.blocking.AntiphishingBlockingActivity;

import java.lang.ref.WeakReference;

import app.shared2.IntentUtils;

public final class AntiphishingWebViewClient extends WebViewClient {
  /**
   * Held weakly so the client does not keep a finished activity alive. Once the activity is
   * collected, every link goes to the external browser.
   */
  public final WeakReference<AntiphishingBlockingActivity> activityRef;

  public AntiphishingWebViewClient(AntiphishingBlockingActivity antiphishingBlockingActivity) {
    this.activityRef = new WeakReference<>(antiphishingBlockingActivity);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
    String url = webResourceRequest.getUrl().toString();

    return shouldOverrideUrlLoading(webView, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String str) {
    AntiphishingBlockingActivity antiphishingBlockingActivity = this.activityRef.get();
    if (antiphishingBlockingActivity != null && antiphishingBlockingActivity.canLoadInWebView(str)) {
      return false;
    }
    // Any other link is opened in a new browser tab.
    IntentUtils.startActivitySafely(new Intent("android.intent.action.VIEW").setDataAndType(Uri.parse(str), "text/html").putExtra("create_new_tab", true).addCategory("android.intent.category.BROWSABLE").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    return true;
  }
}
