/*
 * Immutable pair of class name and user id, which LoginManager passes unchanged to
 * LoginAgent.getObject.
 */
package com.tencent.component.account.login;

/**
 * Asks a {@link LoginAgent} for an object of the named class that belongs to a user.
 */
public class ObjectQuery
{
  public final String className;
  public final String uid;

  public ObjectQuery(String className, String uid)
  {
    this.className = className;
    this.uid = uid;
  }
}
