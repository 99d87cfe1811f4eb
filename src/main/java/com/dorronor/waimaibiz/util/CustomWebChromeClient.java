/*
 * Forwards WebView chrome events to a single FileChooserCallback: page titles, file-chooser
 * requests through onShowFileChooser, and three openFileChooser overloads that all end in
 * onFileChosen. The callback decides how files are picked and hands the result back through the
 * ValueCallback it receives.
 */
package com.dorronor.waimaibiz.util;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CustomWebChromeClient extends WebChromeClient {
    private FileChooserCallback callback;

    public CustomWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    /**
     * 打开一个文件选择器进行文件选择
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // The one-argument form passes "" as the accept type.
        openFileChooser(valueCallback, "");
    }

    /**
     * 打开一个文件选择器进行文件选择
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        callback.onFileChosen(valueCallback, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
        // capture is dropped, so only the value callback and the accept type reach the callback.
        openFileChooser(uploadMsgs, acceptType);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The base handling runs before the callback sees the title.
        super.onReceivedTitle(view, title);

        callback.onPageTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback's answer is returned as is; under the WebChromeClient contract, returning
        // true commits to calling filePathCallback later, with null to cancel.
        return callback.onShowChooser(webView, filePathCallback, fileChooserParams);
    }

    public interface FileChooserCallback {
        void onFileChosen(ValueCallback<Uri> valueCallback, String acceptType);

        void onPageTitle(WebView webView, String title);

        boolean onShowChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                              WebChromeClient.FileChooserParams fileChooserParams);
    }


}
