/*
 * Holds the values parsed from the config reply: four string settings and a list of server
 * entries, all null until XmlConfigReader fills them.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

import java.util.ArrayList;

public class ServerConfig {
  public String serverCheck;
  public String testFile2g;
  public String testFileWifi;
  public String authKey;
  public ArrayList<String> serverList;

  @Override
  public String toString() {
    // serverList is left out of the string.
    return "person(" + serverCheck + "," + testFile2g + "," + testFileWifi + "," + authKey + ")";
  }
}
