package com.free.pinchengyu;

//扣除积分回调类
public abstract interface UpdatePointsNotifier
{
  public abstract void getUpdatePoints(String paramString, int paramInt);

  public abstract void getUpdatePointsFailed(String paramString);
}
