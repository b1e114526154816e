/*
 * Turns a config stream into a ServerConfig; XmlConfigReader returns null when the stream cannot
 * be parsed.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

import java.io.InputStream;

public abstract interface ConfigReader {
  public abstract ServerConfig readConfig(InputStream in);
}
