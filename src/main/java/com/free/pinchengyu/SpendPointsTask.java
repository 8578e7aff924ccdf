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
    Boolean bool = Boolean.valueOf(false);
    if (new SDKUtils(this.appConnect.context).isConnect()) {
      int i = this.appConnect.getCachedPoints(AppConnect.appContext, "U_P");
      if (i != 0) {
        this.appConnect.submitCachedPoints(i, AppConnect.appContext);
      }
      String str1 = ApiUrls.getBaseUrl() + ApiUrls.getSpendPointsPath();
      String str2 = AppConnect.baseParams + "&points=" + this.appConnect.pointsToSpend;

      String str3 = AppConnect.appURLConnection.getResponse(str1, str2);
      if (!StringUtils.isEmpty(str3))
        bool = Boolean.valueOf(this.appConnect.handleSpendResult(str3));
      else {
        bool = Boolean.valueOf(false);
      }
      if (!bool.booleanValue()) {
        if (AppConnect.updatePointsNotifier != null) {
          AppConnect.updatePointsNotifier.getUpdatePointsFailed((String)AppConnect.languageMap.get("failed_to_spend_points"));
        }
        this.appConnect.showMessage((String)AppConnect.languageMap.get("failed_to_spend_points"));
      }
    } else {
      this.appConnect.saveOfflineAction("spend", Integer.valueOf(this.appConnect.pointsToSpend).intValue());
    }
    return bool;
  }

  protected Object doInBackground(Object[] params) {
      return spendPointsInBackground((Void[])params);
  }
}
