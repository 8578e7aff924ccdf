/*
 * Uploads pending records in the background. It loads records, prepends the stored ones to
 * AppConnect.pendingRecords joined with "|", and sends the result as one parameter to the record
 * endpoint. Nothing is sent when no records are pending. The task returns true whether or not
 * sending throws.
 */
package com.free.pinchengyu;

import android.os.AsyncTask;

class UploadTask extends AsyncTask
{

  final AppConnect appConnect;

  UploadTask(AppConnect connect)
  {
    super();
    this.appConnect = connect;
  }

  protected Boolean uploadInBackground(Void[] params)
  {
    this.appConnect.loadRecords();
    String storedRecords = this.appConnect.getStoredRecords();
    if (!StringUtils.isEmpty(AppConnect.pendingRecords)) {
      if (!StringUtils.isEmpty(storedRecords)) {
        // For example, stored "a|b" and pending "c" give "a|b|c"; the joined string is written
        // back into the shared static field.
        AppConnect.pendingRecords = storedRecords + "|" + AppConnect.pendingRecords;
      }
      String query = AppConnect.recordParamName + "=" + AppConnect.pendingRecords;
      try {     
      AppConnect.appURLConnection.sendRequest(ApiUrls.getBaseUrl() + ApiUrls.getRecordPath(), query);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return Boolean.valueOf(true);
  }

  protected Object doInBackground(Object[] params) {
      return uploadInBackground((Void[])params);
  }
}
