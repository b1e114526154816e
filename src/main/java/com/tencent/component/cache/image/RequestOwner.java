package com.tencent.component.cache.image;

/**
 * Who made an image request; requests of different owners are kept apart.
 */
public interface RequestOwner
{
}
