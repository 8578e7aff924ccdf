/*
 * Defines the callbacks for points updates: one reports success with a string and an int, the
 * other a failure message.
 */
package com.free.pinchengyu;

//扣除积分回调类
public interface UpdatePointsNotifier
{
  void getUpdatePoints(String paramString, int paramInt);

  void getUpdatePointsFailed(String message);
}
