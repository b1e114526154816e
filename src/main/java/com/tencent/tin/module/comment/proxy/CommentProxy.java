package com.tencent.tin.module.comment.proxy;

import com.tencent.tin.proxy.b.ProxyConfigHolder;

/*
 * 评论的Proxy
 */
public class CommentProxy extends ProxyConfigHolder {
}
