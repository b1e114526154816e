/*
 * Mutable holder: only commentIndex is set at construction, so feedPosition and comment read as 0
 * and null until setFeedPosition and setComment are called.
 */
package com.tencent.tin.module.feedcomponent.model;

import QUALEBEX.Comment;

/**
 * Content of a comment element of a feed row: which comment of the row it shows and, once the
 * element is pressed, that comment and the row's position.
 */
public class CommentElementInfo
{
    public int commentIndex;
    public int feedPosition;
    public Comment comment;

    public CommentElementInfo(int commentIndex)
    {
        this.commentIndex = commentIndex;
    }

    public void setFeedPosition(int feedPosition)
    {
        this.feedPosition = feedPosition;
    }

    public void setComment(Comment comment)
    {
        this.comment = comment;
    }
}
