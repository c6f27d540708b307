/*
 * Shows an embedded web page inside the SDK's activity wrapper and gives that page a JavaScript
 * bridge for reporting login, payment, cookie and history events back to native code. onCreate
 * builds the layout, configures the WebView and its clients, and reads pageType, webUrl and
 * forceKillGame from the launch parameters before loading the URL. loadUrl attaches the bridge
 * only when the URL passes isTrustedUrl. Most bridge methods re-check currentUrl, which both
 * loadUrl and shouldOverrideUrlLoading update, before they act. On destroy, handleExit reports an
 * abandoned login or closes an open payment, depending on pageType, and then the WebView is torn
 * down.
 */
package com.vivo.unionsdk.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.compat.StringUtils;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.account.LoginInfo;
import com.vivo.sdkplugin.account.SdkAccountManager;
import com.vivo.unionsdk.dynamic.stability.ExceptionReporter;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.core.AccountRequester;
import com.vivo.unionsdk.core.CallbackDispatcher;
import com.vivo.unionsdk.core.DeviceFingerprint;
import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WebActivity for all inner-pages
 * <p/>
 * WebActivity负责显示内嵌网页，同时维护了和web方的javascript通信接口
 */
public class WebActivity extends BaseActivity {

    private static final String TAG = "WebActivity";

    /**
     * Name under which JsBridge is visible to page script. loadUrl adds it for URLs that pass
     * isTrustedUrl and removes it for URLs that fail.
     */
    private static final String JS_BRIDGE_NAME = "AppWebClient";

    /**
     * The URL actually loaded, with from=native appended. The logout callback reuses it to resync
     * cookies.
     */
    private String pageUrl;

    /**
     * Set by the login bridge callback. handleExit reads it to decide whether a closed login page
     * reports failure. It is atomic because bridge calls arrive off the UI thread.
     */
    private AtomicBoolean loggedIn = new AtomicBoolean(false);

    private WebView webView;

    private TextView errorView;

    private ProgressBar progressBarView;

    /**
     * Last URL accepted for navigation, which the bridge methods check before acting. It is
     * volatile because the UI thread writes it and the JavaScript bridge thread reads it.
     */
    private volatile String currentUrl;

    /**
     * Set by clearHistory with a nonzero mode and consumed by doUpdateVisitedHistory, so the clear
     * happens only after the next navigation is recorded.
     */
    private boolean clearHistoryPending;

    /**
     * Stays -1 unless parsePageType reads a number. handleExit acts only on 0 and 1.
     */
    private int pageType = -1;

    /**
     * When true, pressing back on the first page of history kills the process.
     */
    private boolean forceKillOnBack = false;

    public WebActivity(Activity activity, Map<String, String> parameters) {
        super(activity, parameters);
    }

    /**
     * Applies the WebView settings, then installs the navigation client, progress client and
     * download listener, all of which share the fields above.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());

        settings.setDomStorageEnabled(true);

        // it is security hole when open save password
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);
        // This call replaces the LOAD_DEFAULT mode set earlier, so pages load with LOAD_NO_CACHE.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        //  移除系统WebView注入的接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

                super.doUpdateVisitedHistory(view, url, isReload);
                //  clearHistory requested by the page is done once the history has been updated
                if (clearHistoryPending) {
                    if (webView != null) {
                        clearHistoryPending = false;
                        webView.clearHistory();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(TAG, "onPageFinished" + url);
                // Hides the bar that onPageStarted shows; onProgressChanged fills it in between.
                progressBarView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarView.setVisibility(View.VISIBLE);
            }

            /**
             * 在网页加载失败的时候调用，只记录日志
             * @param view
             * @param request
             * @param error
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LOG.d(TAG, "onReceivedError, don not deal");
                // Errors are only logged; the error view is not shown from here.
                try {
                    if (error != null) {
                        LOG.e(TAG, "onReceivedError, error = " + error.getErrorCode() + ", msg = " + error.getDescription());
                    }

                    if (request != null) {
                        LOG.e(TAG, "onReceivedError, request = " + request.getUrl());
                    }
                } catch (Throwable t) {
                    LOG.e(TAG, "onReceivedError", t);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView handle a null URL itself.
                if (url == null) {
                    return false;
                }

                LOG.d(TAG, "shouldOverrideUrlLoading：" + url);

                if (URLUtil.isNetworkUrl(url)) {
                    // Returning true cancels the navigation, so a network URL that fails
                    // TrustedDomains.isTrusted is never loaded.
                    if (!TrustedDomains.isTrusted(url)) {
                        LOG.e(TAG, "shouldOverrideUrlLoading, not trust domain, refuse accessing..");
                        return true;
                    }

                    // Updated before loading, so bridge calls from the new page are checked
                    // against its own URL.
                    currentUrl = url;

                    String lastUrl = view.getUrl();

                    LOG.d(TAG, "lastUrl=" + lastUrl);

                    // With no current page there is nothing to send as Referer. Otherwise the
                    // current URL, passed through getPureUrl, becomes the Referer header, and any
                    // failure falls back to a plain load.
                    if (TextUtils.isEmpty(lastUrl)) {
                        view.loadUrl(url);
                    } else {
                        HashMap<String, String> refererHeaderMap = new HashMap<String, String>();
                        try {
                            refererHeaderMap.put("Referer", UrlHelpers.getPureUrl(view.getUrl()));
                            view.loadUrl(url, refererHeaderMap);
                        } catch (Exception e) {
                            LOG.d(TAG, "append referer exception", e);
                            view.loadUrl(url);
                        }
                    }

                    return true;
                } else {
                    //  非网络协议如tel/sms等
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        LOG.d(TAG, e.getMessage());
                    }
                }

                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBarView.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads open in the external browser. If the download URL is the page itself,
                // goBack keeps the WebView from staying on it.
                Helpers.openByBrowser(activity, url);
                if (TextUtils.equals(url, webView.getUrl())) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * Accepts only non-empty http/https URLs that have no user-info part, no backslash in the
     * host, and a host ending with one of the two suffixes. A host exactly equal to a suffix
     * without its leading dot fails the endsWith test.
     */
    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }

        String baseDomains[] = {".vivo.com.cn", ".vivo.com"};

        Uri uri = Uri.parse(url);
        // A URL written as user@host is rejected outright, even if the host part would match.
        if (uri.getUserInfo() != null) {
            return false;
        }

        String urlHost = uri.getHost();

        LOG.d(TAG, "[+]real url host is: " + urlHost);

        boolean inHost = false;
        if (!urlHost.contains("\\")) {
            for (int i = 0; i < baseDomains.length; i++) {
                if (urlHost.endsWith(baseDomains[i])) {
                    inHost = true;
                    break;
                }
            }
        }

        if (!inHost) {
            return false;
        }

        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setupLayout();

        initWebView();

        String type = parameters.get("pageType");
        parsePageType(type);

        loadUrl(parameters.get("webUrl"));

        if (!TextUtils.isEmpty(parameters.get("forceKillGame"))) {
            // Boolean.parseBoolean yields true only for "true", ignoring case; any other non-empty
            // value leaves forceKillOnBack false.
            forceKillOnBack = Boolean.parseBoolean(parameters.get("forceKillGame"));
        }
    }

    @Override
    public boolean onBackPressed() {

        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (forceKillOnBack) {
            Helpers.killCurrentProcess();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Runs first, while pageType, loggedIn and the activity state are still intact.
        handleExit();
        try {
            if (webView != null) {
                webView.clearHistory();
                webView.removeAllViews();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable tr) {
            LOG.d(TAG, "onDestroy", tr);
        }

        super.onDestroy();
    }

    @Override
    public void lockScreenOrientation() {
        try {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LOG.e(TAG, "lockScreenOrientation exception:" + e.getMessage());
        }
    }

    /**
     * Example: "1" sets pageType to 1. A non-numeric value is logged and leaves the previous
     * value, -1 by default.
     */
    private void parsePageType(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                pageType = Integer.valueOf(value);
            }
        } catch (NumberFormatException ex) {
            LOG.i(TAG, ex.toString());
        }
    }

    /**
     * For a login page that closes without a login, dispatches a callback carrying no login info.
     * For a pay page, closes a payment that is still in progress.
     */
    private void handleExit() {
        //  page type 0: login page, 1: pay page
        if (pageType == 0) {
            if (!loggedIn.get()) {
                // Only reports when the activity is really finishing, not when it is destroyed for
                // other reasons such as a configuration change.
                if (activity.isFinishing()) {
                    CallbackDispatcher.getInstance().dispatch(1, null, -1);
                }
            }
        } else if (pageType == 1) {
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().closePay(activity);
            }
        }
    }

    private void setupLayout() {
        // The WebView fills the root, the hidden error text overlays it, and a thin progress bar
        // sits on top. ADJUST_RESIZE shrinks the page when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout root = new RelativeLayout(activity);
        webView = new WebView(activity);
        root.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = new TextView(activity);
        RelativeLayout.LayoutParams params = StringUtils.createRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.CENTER_IN_PARENT);
        root.addView(errorView, params);
        errorView.setText("请检查网络或稍后再试");
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the error text is showing, touches are consumed. Lifting the finger hides
                // the text and reloads the page.
                if (errorView.getVisibility() == View.VISIBLE) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        errorView.setVisibility(View.GONE);
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        progressBarView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 2dp tall, converted to pixels for this device.
        progressBarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 2.0F)));
        root.addView(progressBarView);
        activity.setContentView(root);
    }

    /**
     * Ignores empty URLs. A URL that fails isTrustedUrl is not loaded, and the bridge is removed
     * so it does not outlive an earlier accepted page.
     */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!isTrustedUrl(url)) {
            if (webView != null) {
                webView.removeJavascriptInterface(JS_BRIDGE_NAME);
            }

            return;
        }

        if (webView != null) {
            //  should add in loadUrl action
            webView.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);

            HashMap<String, String> params = new HashMap<>();
            params.put("from", "native");
            pageUrl = UrlHelpers.appendParams(url, params);

            // Cookies are synced before loading, so the first request already carries them.
            CookieShareManager.syncCookies(activity, pageUrl);

            currentUrl = pageUrl;

            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 9527: {
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
            }
        }
    }

    /**
     * Javascript callback interface
     */
    public class JsBridge {

        @JavascriptInterface
        public void onVivoAccountLogin(String data) {
            try {
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                loggedIn.set(true);
                final String loginToken = CookieShareManager.parseToken(data);
                final LoginInfo loginInfo = CookieShareManager.parseLoginInfo(data);

                CallbackDispatcher.getInstance().dispatchLogin(loginInfo);

                SdkAccountManager.getInstance().login(appId, loginInfo, null);

                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        CallbackDispatcher.getInstance().dispatch(0, loginInfo, -1);
                        PayManager.getInstance().onAccountLogin(data);
                        finishPage();
                    }
                });

                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountRequester.of(activity).request(loginInfo, loginToken);
                    }
                });
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                Helpers.killCurrentProcess();
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }

        /**
         * onVivoAccountLogout js calls
         *
         * @param action 1 : account removed, cookies are cleared and synced again
         */
        @JavascriptInterface
        public void onVivoAccountLogout(int action) {
            try {
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                //  当删除账号时
                if (action == 1) {
                    clearAllCookie();
                    if (webView != null) {
                        CookieShareManager.syncCookies(activity, pageUrl);
                    }
                }
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }

        @JavascriptInterface
        public void close() {
            finishPage();
        }

        @JavascriptInterface
        public void onPayResult(int resultCode, String orderNo, String cpInfo) {
            try {
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                PayManager.getInstance().onPayResult(resultCode, orderNo, cpInfo);
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }

        @JavascriptInterface
        public void restartPay(String cpOrderNo, String transNo) {
            try {
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                LOG.d(TAG, "restartPay, cpt=" + cpOrderNo + ", t=" + transNo);
                PayManager.getInstance().restartPay(activity);
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }

        @JavascriptInterface
        public void doAntiAddiction(String params, boolean stopGame) {
            LOG.i(TAG, "doAntiAddiction");
            try {
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                AntiAddictionManager.getInstance().handle(activity.getApplicationContext(), params, stopGame);
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }

        @JavascriptInterface
        public String getFingerCode() {
            try {
                return DeviceFingerprint.getInstance().getFingerCode();
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
                return "";
            }
        }

        @JavascriptInterface
        public void addAccountSecretParam(String secretParam) {
            try {
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                CookieShareManager.addSecretParam(activity, secretParam);
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            try {
                LOG.e("CookieShareManager", "clearAllCookie!!!");
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                CookieShareManager.clearAllCookie();
            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }

        @JavascriptInterface
        public void clearHistory(int mode) {
            try {
                if (!isTrustedUrl(currentUrl)) {
                    return;
                }

                if (mode != 0) {
                    clearHistoryPending = true;
                    return;
                }

                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                try {
                                    webView.clearHistory();
                                } catch (Throwable tr) {
                                }
                            }
                        }
                    });
                }

            } catch (Throwable tr) {
                ExceptionReporter.getInstance().report(tr, true);
            }
        }
    }
}
