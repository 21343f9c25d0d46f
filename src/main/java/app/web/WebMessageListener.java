package app.web;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.WebMessageCompat;

/** Listener for messages posted to a WebView. */

public interface WebMessageListener {

  /** Called when a message is posted. */
  public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin,
      boolean isMainFrame, WebMessagePort replyProxy);
}
