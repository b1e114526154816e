/*
 * An empty final class with no members, state or behavior.
 */
package com.tencent.tin.module.explore;

public final class ExplorePlaceholder
{
}
