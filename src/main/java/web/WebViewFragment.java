/*
 * Shows a web page in a WebView created in code, using the detail value of the ProductInfoBase
 * under the "content" argument as its URL. A plain WebViewClient keeps link navigation inside this
 * view. With no argument, no content or a null value, the view stays blank.
 */
package web;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdaza.belvaro.model.ProductInfoBase;

public class WebViewFragment extends Fragment {

    public final int kind;
    public WebView webView;

    /**
     * The framework re-creates fragments through this no-argument constructor, which gives kind 0.
     */
    public WebViewFragment() {
        this(0);
    }

    public WebViewFragment(int kind) {
        this.kind = kind;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        ProductInfoBase content = getArguments() == null ? null : getArguments().getParcelable("content");
        if (content != null && content.getDetailValue() != null) {
            webView.loadUrl(content.getDetailValue());
        }
        return webView;
    }
}
