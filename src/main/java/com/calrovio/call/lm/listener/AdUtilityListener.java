package com.calrovio.call.lm.listener;

public abstract interface AdUtilityListener
{
  public static final int TYPE_QUERYSCORE = 1;
  public static final int TYPE_REDUCSOCRE = 2;

  public abstract void onReceiveScore(int type, int score);

  public abstract void onReceiveScoreFailed(int type, int errorCode);
}
