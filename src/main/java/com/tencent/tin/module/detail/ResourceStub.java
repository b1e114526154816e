package com.tencent.tin.module.detail;

/**
 * Resource Stub.
 * 
 */
public final class ResourceStub {
}
