/*
 * Immutable column definition whose name and type go into CREATE TABLE exactly as written.
 */
package com.tencent.component.cache.database;

/**
 * One column of a cache table: its name and its SQL type (with constraints such as UNIQUE).
 */
public class DbColumn
{
  public final String name;
  public final String type;

  public DbColumn(String name, String type)
  {
    this.name = name;
    this.type = type;
  }
}
