/*
 * Pairs an environment type with servers indexed by their integer key. The constructor skips null
 * servers, and a later server with a repeated key replaces the earlier one. getServer returns null
 * for an unknown key.
 */
package com.tencent.tin.wns.env;

import android.util.SparseArray;

/**
 * 服务器环境封装
 */
public class EnvironmentConfig {
  private SwitchEnviromentAgent.EnvironmentType type;
  private SparseArray<EnvironmentServer> servers;

  public EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType type, EnvironmentServer... servers) {
    this.type = type;
    this.servers = new SparseArray<EnvironmentServer>(3);
    if(servers == null ) {
      return;
    }
    for(EnvironmentServer server : servers) {
      if( server == null ) {
        continue;
      }
      this.servers.put(server.key, server);
    }
  }

  public SwitchEnviromentAgent.EnvironmentType getType() {
    return type;
  }

  public EnvironmentServer getServer(int key) {
    return this.servers.get(key);
  }
}
