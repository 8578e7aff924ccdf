/*
 * Shows a web-based ad. While the "show_ad_flag" preference is true or absent, showWithType builds
 * a RelativeLayout holding a newly configured WebView and adds it to the given container.
 * createWebView sets the page clients, an SDKUtils JavaScript bridge, software rendering and a
 * transparent background, then starts a RefreshThread for that view. handleUrl either starts a
 * download under a name taken from the link or posts a page request to the handler. The language
 * map is static, so one load serves all instances.
 */
package com.free.pinchengyu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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
  private static Map<String, String> languageMap = null;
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

  public WebAdView(Context context, String appId, LinearLayout container, AppListener listener)
  {
    init(context, appId, container, listener); }

  private void init(Context context, String appId, LinearLayout container, AppListener listener)
  {
    this.context = context;
    this.appId = appId;
    this.container = container;
    // Loaded on first use and shared; it is reloaded only while still null or empty.
    if ((languageMap == null) || (languageMap.size() == 0)) {
      languageMap = AppConnect.getLanguageMap(context);
    }
    if (listener != null)
      this.listener = listener;
    if (Looper.myLooper() == null) {
      Looper.prepare();
    }
  }

  final void loadUrl(WebView webView, String url)
  {
    // Posting runs the load on the looper of the thread that constructed this object, where
    // mainHandler was created.
    if (this.mainHandler != null)
      this.mainHandler.post(new LoadUrlRunnable(this, url, webView));
  }

  private void handleUrl(String url)
  {
    // Links containing "down?" start a download; all others are opened as a page with the source
    // "OffersWebView".
    if (url.contains("down?")) {
      String name = "";
      if (url.contains("&name=")) {
        // Takes the text between "&name=" and the next "&": for example, "down?id=3&name=foo&x=1"
        // gives "foo". Without "&name=", the name is "App" plus the current time in ms.
        name = url.substring(url.indexOf("&name=") + "&name=".length());
        if (name.contains("&"))
          name = name.substring(0, name.indexOf("&"));
      }
      else {
        name = "App" + System.currentTimeMillis();
      }
      try {
        // An "app_name=" parameter, when present, replaces that name with its URL-decoded UTF-8
        // value; if decoding throws, the raw undecoded value stays.
        if (url.contains("app_name")) {
          name = url.substring(url.indexOf("app_name=") + "app_name=".length());
          if (!StringUtils.isEmpty(name)) {
            if (name.contains("&"))
              name = name.substring(0, name.indexOf("&"));
            name = URLDecoder.decode(name, "UTF8");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      new DownloadHelper().download(this.context, url, name);
      Toast.makeText(this.context, languageMap.get("prepare_to_download"), Toast.LENGTH_LONG).show();
    } else {
      AdRequest request = new AdRequest();
      request.setUrl(url);
      request.setSource("OffersWebView");
      if (url.contains("down?")) {
        request.setDownload("true");
      }
      this.handler.post(new ShowPageRunnable(this, request));
    }
  }

  private WebView createWebView()
  {
    WebView view = new WebView(this.context);
    WebSettings settings = view.getSettings();
    // Width comes from SDKUtils.initAdWidth, and height wraps the page content.
    view.setLayoutParams(new ViewGroup.LayoutParams(new SDKUtils(this.context).initAdWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    view.setWebChromeClient(new WebChromeClient());
    view.setWebViewClient(new AdWebViewClient(this));
    settings.setPluginState(WebSettings.PluginState.ON);
    // The bridge object receives the handler, this view, the ad layout, the container and the
    // listener.
    SDKUtils sdkUtils = new SDKUtils(this.context, this.handler, view, this.adLayout, this.container, this.listener);
    try
    {
      // Below 17 the page could reach every public method of the bridge, getClass() included.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        view.addJavascriptInterface(sdkUtils, "SDKUtils");
      }
      settings.setJavaScriptEnabled(true);
    }
    catch (Exception e) {
    }
    try {
      // Removes any interface named searchBoxJavaBridge_; calling by reflection means a missing
      // method just lands in the empty catch.
      view.getClass().getMethod("removeJavascriptInterface", new Class[]{String.class}).invoke(view, new Object[]{"searchBoxJavaBridge_"});
    }
    catch (Exception e) {
    }
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    try {
      view.getClass().getMethod("enablePlatformNotifications", new Class[0]).invoke(view, new Object[0]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Requests software rendering with no paint by reflection; if that fails, the default layer
      // type stays.
      view.getClass().getMethod("setLayerType", new Class[] { Integer.TYPE, Paint.class }).invoke(view, new Object[] { View.LAYER_TYPE_SOFTWARE, null });
    } catch (Exception e) {
    }
    view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    view.setHorizontalScrollBarEnabled(false);
    view.setVerticalScrollBarEnabled(false);
    view.setBackgroundColor(Color.TRANSPARENT);
    this.startTime = System.currentTimeMillis();
    // Each created view gets its own refresh thread, so every showWithType call starts another
    // one.
    this.refreshThread = new RefreshThread(this, view);
    this.refreshThread.start();
    return view;
  }

  public void show2()
  {

    showWithType(this.adType);
  }

  public void showWithType(int adType) {

    // A missing preference counts as true, so ads show until the flag is stored as false.
    if (this.context.getSharedPreferences("ShowAdFlag", Context.MODE_PRIVATE).getBoolean("show_ad_flag", true)) {
    	try {
    	      this.adLayout = new RelativeLayout(this.context);
    	      // The layout starts at zero height, and its width wraps the web view.
    	      this.adLayout.setLayoutParams (new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));
    	      this.webView = createWebView();
    	      this.adLayout.addView(this.webView);
    	      // Each call adds another layout to the container and leaves earlier ones in place.
    	      this.container.addView(this.adLayout);
    	    } catch (Exception e) {
    	      e.printStackTrace();
    	    }    	
    }
  }
}
