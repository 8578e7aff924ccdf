/*
 * Spends the points amount held on AppConnect in the background. When a connection is available,
 * it first submits any cached offline points and then sends the spend request. A failed spend is
 * reported both to the points notifier, when one is set, and by a shown message. Offline, it
 * records a "spend" offline action instead. The result is true only when a non-empty response is
 * accepted by handleSpendResult.
 */
package com.free.pinchengyu;

import android.os.AsyncTask;

class SpendPointsTask extends AsyncTask
{
  final AppConnect appConnect;

  SpendPointsTask(AppConnect connect)
  {
    super();
    this.appConnect = connect;
  }

  protected Boolean spendPointsInBackground(Void[] params)
  {
    Boolean spent = Boolean.valueOf(false);
    if (new SDKUtils(this.appConnect.context).isConnect()) {
      int cachedPoints = this.appConnect.getCachedPoints(AppConnect.appContext, "U_P");
      // Zero means no points wait to be submitted, so the extra request is skipped.
      if (cachedPoints != 0) {
        this.appConnect.submitCachedPoints(cachedPoints, AppConnect.appContext);
      }
      String url = ApiUrls.getBaseUrl() + ApiUrls.getSpendPointsPath();
      String query = AppConnect.baseParams + "&points=" + this.appConnect.pointsToSpend;

      String response = AppConnect.appURLConnection.getResponse(url, query);
      // An empty response counts as failure without calling handleSpendResult.
      if (!StringUtils.isEmpty(response))
        spent = Boolean.valueOf(this.appConnect.handleSpendResult(response));
      else {
        spent = Boolean.valueOf(false);
      }
      if (!spent.booleanValue()) {
        if (AppConnect.updatePointsNotifier != null) {
          AppConnect.updatePointsNotifier.getUpdatePointsFailed(AppConnect.languageMap.get("failed_to_spend_points"));
        }
        this.appConnect.showMessage(AppConnect.languageMap.get("failed_to_spend_points"));
      }
    } else {
      // The task then returns false, since no spend has happened yet.
      this.appConnect.saveOfflineAction("spend", this.appConnect.pointsToSpend);
    }
    return spent;
  }

  /**
   * AsyncTask's worker-thread entry point, which hands the work to spendPointsInBackground.
   */
  protected Object doInBackground(Object[] params) {
      return spendPointsInBackground((Void[])params);
  }
}
