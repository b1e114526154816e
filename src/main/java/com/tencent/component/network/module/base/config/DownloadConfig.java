/*
 * Interface for app identity and download settings, set through NetworkManager.init and read back
 * via getConfig.
 */
package com.tencent.component.network.module.base.config;

/**
 * Facts about the app that downloads send along and settings they follow.
 */
public interface DownloadConfig
{
  String getPlatform();

  String getVersion();

  String getExtraInfo();

  String getProduct();

  String getApiVersion();

  long getUin();

  boolean isEnabled();

  int getKeepAlive();

  int getKeepAliveProxy();

  int getOperator();

  int getExtraFlag();
}
