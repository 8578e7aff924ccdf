/*
 * Base callback class whose methods are all empty: errors, config results, closing of pop, banner
 * and offer views, and missing pop or banner data; subclasses override only the events they need.
 */
package com.free.pinchengyu;

public class AppListener {
  protected void onError(int errStatus, String errCode, String errMessage)
  {
  }

  public void onGetConfig(String result)
  {
  }

  public void onPopClose()
  {
  }

  public void onBannerClose()
  {
  }

  public void onOffersClose()
  {
  }

  public void onPopNoData()
  {
  }

  public void onBannerNoData()
  {
  }
}
