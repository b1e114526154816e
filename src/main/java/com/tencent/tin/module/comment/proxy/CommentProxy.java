package com.tencent.tin.module.comment.proxy;

import com.tencent.tin.proxy.base.BaseProxy;

/*
 * 评论的Proxy
 */
public class CommentProxy extends BaseProxy {
}
