/*
 * Sends requests to the server replacement as a given uid, so tests can make a second user follow
 * someone or reply to them. follows and replies fill a request struct and pass it to send. send
 * transfers the packet through the server bridge registry as the command prefixed with tin. and
 * fails the test unless the business code is 0. It then returns the answer read for the same
 * command.
 */
package com.tencent.tin.testing;

import QUALEBEX.CommentBoardBatchReq;
import QUALEBEX.Comment;
import QUALEBEX.FollowUserReq;
import QUALEBEX.Profile;

import com.qq.jce.wup.c;
import com.qq.taf.jce.JceStruct;
import com.tencent.wns.client.ServerBridge;

import static org.junit.Assert.assertEquals;

/** A user of another device: acts on the server replacement under its own uin, as its own app would. */
public final class OtherUser
{
  private OtherUser()
  {
  }

  /** The seed user uid follows the user target. */
  public static void follows(long uid, long target)
  {
    FollowUserReq req = new FollowUserReq();
    // The uid field holds the user being followed; the follower is the sending uid.
    req.uid = target;
    req.isFollow = 1;
    send(uid, "FollowUser", req);
  }

  /** The seed user uid comments on the story batchId, replying to the user target. */
  public static void replies(long uid, String batchId, long target, String text)
  {
    CommentBoardBatchReq req = new CommentBoardBatchReq();
    req.batchId = batchId;
    req.comment = new Comment();
    req.comment.commentContent = text;
    req.comment.atUser = new Profile();
    // The user replied to goes in the comment's atUser profile.
    req.comment.atUser.uid = target;
    send(uid, "CommentBoardBatch", req);
  }

  /** Sends the command as the user uid and gives the server's answer. */
  public static <T> T send(long uid, String cmd, JceStruct req)
  {
    c packet = new c();
    packet.a("utf8");
    // The uid goes both into the packet and to the transfer, so the server handles the request as
    // that user's.
    packet.a("hostuin", Long.valueOf(uid));
    packet.a(cmd, req);
    ServerBridge.Reply reply = ServerBridge.Registry.get().transfer("tin." + cmd, uid, packet.e());
    // A non-zero business code fails the test, with the command's name in the message.
    assertEquals(cmd + " served", 0, reply.bizCode);
    c answer = new c();
    answer.a("utf8");
    answer.a(reply.data);
    // T is inferred from the caller's assignment, so an answer of another type fails with a class
    // cast at the call site.
    return answer.a(cmd, true, OtherUser.class.getClassLoader());
  }
}
