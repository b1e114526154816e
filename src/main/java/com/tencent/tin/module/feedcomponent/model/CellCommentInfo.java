/*
 * Holds the CellComment data of a feed row in a mutable public field; the empty constructor leaves
 * it null.
 */
package com.tencent.tin.module.feedcomponent.model;

import QUALEBEX.CellComment;

/**
 * The comments shown under a feed row.
 */
public class CellCommentInfo
{
    public CellComment commentData;

    public CellCommentInfo()
    {
    }

    public CellCommentInfo(CellComment commentData)
    {
        this.commentData = commentData;
    }
}
