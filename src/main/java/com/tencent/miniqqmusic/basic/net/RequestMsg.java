/*
 * Carries one outgoing request (URL, method with POST as default, body, flags, optional extras and
 * string parameters) and writes it to and reads it from a Parcel so it can pass through a binder.
 * writeToParcel and readFromParcel must keep the same order. That order is flags, url, method,
 * body, an extras marker with an optional bundle, then a parameter count followed by key/value
 * pairs.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;

public class RequestMsg
  implements Parcelable
{
  public static final Parcelable.Creator<RequestMsg> CREATOR = new RequestMsgCreator();
  private HashMap<String, String> params;
  private Bundle extras;
  private String method = "POST";
  private int flags;
  private String url;
  private String body;
  
  public RequestMsg() {}
  
  public RequestMsg(Parcel parcel)
  {
    readFromParcel(parcel);
  }
  
  public RequestMsg(String url)
  {
    this.url = url;
  }
  
  public RequestMsg(String url, String body)
  {
    this.url = url;
    this.body = body;
  }
  
  /**
   * Creates the map on first use; a repeated key replaces the earlier value.
   */
  public void putParam(String key, String value)
  {
    if (params == null) {
      params = new HashMap();
    }
    params.put(key, value);
  }
  
  public HashMap<String, String> getParams()
  {
    // Returns null until putParam is called, except on a message read from a parcel, where an
    // empty map is always created.
    return params;
  }
  
  public int getFlags()
  {
    return flags;
  }
  
  public void setFlags(int flags)
  {
    this.flags = flags;
  }
  
  public String getUrl()
  {
    return url;
  }
  
  public String getBody()
  {
    return body;
  }
  
  public String getMethod()
  {
    return method;
  }
  
  public void setMethod(String method)
  {
    this.method = method;
  }
  
  public Bundle getExtras()
  {
    return extras;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int parcelFlags)
  {
    parcel.writeInt(flags);
    parcel.writeString(url);
    parcel.writeString(method);
    // A null body is replaced by "" in this object itself, so after writing, and on the reading
    // side, getBody returns "" rather than null.
    if (body == null) {
      body = "";
    }
    parcel.writeString(body);
    if (extras != null)
    {
      // Marker 0 means a bundle follows; -1 means there is none.
      parcel.writeInt(0);
      parcel.writeBundle(extras);
    }
    else
    {
      parcel.writeInt(-1);
    }
    if (params != null)
    {
      // Writes the count, then the pairs, or -1 for no map; an empty map writes 0, and both read
      // back as an empty map.
      parcel.writeInt(params.size());
      Iterator iterator = params.keySet().iterator();
      while (iterator.hasNext())
      {
        String key = (String)iterator.next();
        parcel.writeString(key);
        parcel.writeString(params.get(key));
      }
    }
    else
    {
      parcel.writeInt(-1);
    }
  }
  
  public void readFromParcel(Parcel parcel)
  {
    flags = parcel.readInt();
    url = parcel.readString();
    method = parcel.readString();
    body = parcel.readString();
    try
    {
      // The marker decides whether a bundle is read; errors here are swallowed, leaving extras
      // null.
      if (parcel.readInt() == 0) {
        extras = parcel.readBundle();
      }
    }
    catch (Exception e) {}
    try
    {
      // The map is created before the count is read, so params is non-null even if reading fails
      // partway, and any entries read before the failure remain.
      params = new HashMap();
      int length = parcel.readInt();
      if (length > 0)
      {
        int i = 0;
        while (i < length)
        {
          params.put(parcel.readString(), parcel.readString());
          i++;
        }
      }
    }
    catch (Exception e) {}
  }
}
