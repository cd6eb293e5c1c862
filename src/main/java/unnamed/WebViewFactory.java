/*
 * Factory from Context to WebView that prepares the host fragment's WebView. The view is set to
 * fill its parent, navigation is routed through FragmentWebViewClient, and the stored URL is
 * loaded.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewFactory implements Function1<Context, WebView> {
    public final WebViewFragment host;
    public final String url;

    public WebViewFactory(WebViewFragment host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final WebView invoke(Context value) {
        // The context argument is only null-checked; the view itself comes from the fragment.
        Intrinsics.checkNotNull(value, "it");
        WebViewFragment fragment = this.host;
        WebView webView = fragment.getWebView();
        Intrinsics.checkNotNull(webView, "<this>");
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new FragmentWebViewClient(fragment));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on, pinch zoom works without on-screen buttons, and media
        // may play without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        // Password and form-data saving are off, stored form data is cleared, and autofill
        // excludes the view and its children.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        webView.clearFormData();
        webView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        // Loading happens on every invocation, after all settings are applied.
        webView.loadUrl(this.url);
        return webView;
    }
}
