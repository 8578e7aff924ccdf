package com.free.pinchengyu;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.Map;

public class WebAdView
{
  private static Map languageMap = null;
  Context context;
  private LinearLayout container;
  long startTime;
  private WebView webView;
  private AppListener listener;
  RelativeLayout adLayout = null;

  int adType = 1;

  boolean adShown = false;

  final Handler handler = new Handler();
  protected boolean autoRefresh = true;
  boolean canRefresh = true;

  int retryCount = 0;
  private float ratio = 6.4F;
  String appId = "";
  private final Handler mainHandler = new Handler();
  protected Thread refreshThread = null;

  public WebAdView(Context paramContext, String paramString, LinearLayout paramLinearLayout, AppListener paramAppListener)
  {
    init(paramContext, paramString, paramLinearLayout, paramAppListener); }

  private void init(Context paramContext, String paramString, LinearLayout paramLinearLayout, AppListener paramAppListener)
  {
    this.context = paramContext;
    this.appId = paramString;
    this.container = paramLinearLayout;
    if ((languageMap == null) || (languageMap.size() == 0)) {
      languageMap = AppConnect.getLanguageMap(paramContext);
    }
    if (paramAppListener != null)
      this.listener = paramAppListener;
    if (Looper.myLooper() == null) {
      Looper.prepare();
    }
  }

  final void loadUrl(WebView paramWebView, String paramString)
  {
    if (this.mainHandler != null)
      this.mainHandler.post(new LoadUrlRunnable(this, paramString, paramWebView));
  }

  private void handleUrl(String paramString)
  {
    if (paramString.contains("down?")) {
      String str = "";
      if (paramString.contains("&name=")) {
        str = paramString.substring(paramString.indexOf("&name=") + "&name=".length());
        if (str.contains("&"))
          str = str.substring(0, str.indexOf("&"));
      }
      else {
        str = "App" + System.currentTimeMillis();
      }
      try {
        if (paramString.contains("app_name")) {
          str = paramString.substring(paramString.indexOf("app_name=") + "app_name=".length());
          if (!StringUtils.isEmpty(str)) {
            if (str.contains("&"))
              str = str.substring(0, str.indexOf("&"));
            str = URLDecoder.decode(str, "UTF8");
          }
        }
      } catch (Exception localException) {
        localException.printStackTrace();
      }
      new DownloadHelper().download(this.context, paramString, str);
      Toast.makeText(this.context, (CharSequence)languageMap.get("prepare_to_download"), 1).show();
    } else {
      AdRequest localAdRequest = new AdRequest();
      localAdRequest.setUrl(paramString);
      localAdRequest.setSource("OffersWebView");
      if (paramString.contains("down?")) {
        localAdRequest.setDownload("true");
      }
      this.handler.post(new ShowPageRunnable(this, localAdRequest));
    }
  }

  private WebView createWebView()
  {
    WebView localWebView = new WebView(this.context);
    WebSettings localWebSettings = localWebView.getSettings();
    localWebView.setLayoutParams(new ViewGroup.LayoutParams(new SDKUtils(this.context).initAdWidth(), -2));
    localWebView.setWebChromeClient(new WebChromeClient());
    localWebView.setWebViewClient(new AdWebViewClient(this));
    localWebSettings.setPluginState(WebSettings.PluginState.ON);
    SDKUtils localSDKUtils = new SDKUtils(this.context, this.handler, localWebView, this.adLayout, this.container, this.listener);
    try
    {
      // Below 17 the page could reach every public method of the bridge, getClass() included.
      if (Build.VERSION.SDK_INT >= 17) {
        localWebView.addJavascriptInterface(localSDKUtils, "SDKUtils");
      }
      localWebSettings.setJavaScriptEnabled(true);
    }
    catch (Exception localException1) {
    }
    try {
      localWebView.getClass().getMethod("removeJavascriptInterface", new Class[]{String.class}).invoke(localWebView, new Object[]{"searchBoxJavaBridge_"});
    }
    catch (Exception e) {
    }
    localWebSettings.setCacheMode(-1);
    try {
      localWebView.getClass().getMethod("enablePlatformNotifications", new Class[0]).invoke(localWebView, new Object[0]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      localWebView.getClass().getMethod("setLayerType", new Class[] { Integer.TYPE, Paint.class }).invoke(localWebView, new Object[] { Integer.valueOf(1), null });
    } catch (Exception localException3) {
    }
    localWebView.setScrollBarStyle(0);
    localWebView.setHorizontalScrollBarEnabled(false);
    localWebView.setVerticalScrollBarEnabled(false);
    localWebView.setBackgroundColor(0);
    this.startTime = System.currentTimeMillis();
    this.refreshThread = new RefreshThread(this, localWebView);
    this.refreshThread.start();
    return localWebView;
  }

  public void show2()
  {

    showWithType(this.adType);
  }

  public void showWithType(int paramInt) {

    if (this.context.getSharedPreferences("ShowAdFlag", 0).getBoolean("show_ad_flag", true)) {
    	try {
    	      this.adLayout = new RelativeLayout(this.context);
    	      this.adLayout.setLayoutParams (new android.widget.LinearLayout.LayoutParams(-2, 0));
    	      this.webView = createWebView();
    	      this.adLayout.addView(this.webView);
    	      this.container.addView(this.adLayout);
    	    } catch (Exception e) {
    	      e.printStackTrace();
    	    }    	
    }
  }
}
