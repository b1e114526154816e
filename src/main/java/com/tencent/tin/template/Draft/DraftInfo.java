/*
 * Serializable record that holds only a draft's numeric id.
 */
package com.tencent.tin.template.Draft;

import java.io.Serializable;

public class DraftInfo
  implements Serializable
{
  public long mID;
}
