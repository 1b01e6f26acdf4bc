/*
 * Builds a WebView in code, makes it the whole screen and loads the address from the starting
 * intent.
 */
package almero.bigsun.dbj.com.childrenmusic.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the page named by the "url" extra. */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // getStringExtra yields null when the sender set no url extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
