/*
 * Holds one server entry: an integer key that EnvironmentConfig uses for lookup, plus name, host
 * and url. The two-argument constructor leaves host and url null.
 */
package com.tencent.tin.wns.env;

/**
 * 单个服务器
 */
public class EnvironmentServer {
  int key;
  private String name;
  private String host;
  private String url;

  public EnvironmentServer(int key, String name, String host, String url) {
    this.key = key;
    this.name = name;
    this.host = host;
    this.url = url;
  }
  public EnvironmentServer(int key, String name) {
    this.key = key;
    this.name = name;
  }
  public String getName() {
    return name;
  }
  public String getHost() {
    return host;
  }
  public String getUrl() {
    return url;
  }
}
