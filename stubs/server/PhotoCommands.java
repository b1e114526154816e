// Stands in for the app's server (which can't be had): the Photo commands (boards, stories and
// their comments, likes, marks and reposts, notifications, template sets, tags, search, places),
// answered from the server's State.
package server;

import QUALEBEX.AddBatchToBoardReq;
import QUALEBEX.AddBatchToBoardRsp;
import QUALEBEX.AdminManageBoardReq;
import QUALEBEX.AdminManageBoardRsp;
import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.Comment;
import QUALEBEX.CommentBoardBatchReq;
import QUALEBEX.CommentBoardBatchRsp;
import QUALEBEX.CreateBoardReq;
import QUALEBEX.CreateBoardRsp;
import QUALEBEX.DeleteBoardBatchReq;
import QUALEBEX.DeleteBoardBatchRsp;
import QUALEBEX.DeleteCommentReq;
import QUALEBEX.DeleteCommentRsp;
import QUALEBEX.Feed;
import QUALEBEX.GeoInfo_V2;
import QUALEBEX.GetBatchGEOReq;
import QUALEBEX.GetBatchGEORsp;
import QUALEBEX.GetBatchLikeListReq;
import QUALEBEX.GetBatchLikeListRsp;
import QUALEBEX.GetBoardBatchCommentListReq;
import QUALEBEX.GetBoardBatchCommentListRsp;
import QUALEBEX.GetBoardBatchDetailReq;
import QUALEBEX.GetBoardBatchDetailRsp;
import QUALEBEX.GetBoardListReq;
import QUALEBEX.GetBoardListRsp;
import QUALEBEX.GetMarkBoardBatchListReq;
import QUALEBEX.GetMarkBoardBatchListRsp;
import QUALEBEX.GetMultiTemplateSetDetailReq;
import QUALEBEX.GetMultiTemplateSetDetailRsp;
import QUALEBEX.GetNotificationReq;
import QUALEBEX.GetNotificationRsp;
import QUALEBEX.GetRecommendTagListReq;
import QUALEBEX.GetRecommendTagListRsp;
import QUALEBEX.GetTemplateSetIdListReq;
import QUALEBEX.GetTemplateSetIdListRsp;
import QUALEBEX.GetUndealCountNotifyReq;
import QUALEBEX.GetUndealCountNotifyRsp;
import QUALEBEX.LikeBoardBatchReq;
import QUALEBEX.LikeBoardBatchRsp;
import QUALEBEX.Location;
import QUALEBEX.MarkBoardBatchReq;
import QUALEBEX.MarkBoardBatchRsp;
import QUALEBEX.ModifyBoardBatchReq;
import QUALEBEX.ModifyBoardBatchRsp;
import QUALEBEX.NickNameSearchReq;
import QUALEBEX.NickNameSearchRsp;
import QUALEBEX.Profile;
import QUALEBEX.RepostBoardReq;
import QUALEBEX.RepostBoardRsp;
import QUALEBEX.Tag;
import QUALEBEX.TemplateOrder;
import QUALEBEX.TemplateSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

final class PhotoCommands {
	private PhotoCommands() {
	}

	// ------------------------------------------------------------------ comments

	/** A story's comments, newest first; skipFirstPage leaves out the page the detail already gave. */
	static GetBoardBatchCommentListRsp commentList(State s, long uin, GetBoardBatchCommentListReq req) {
		Batch b = s.batch(req.batchId);
		GetBoardBatchCommentListRsp rsp = new GetBoardBatchCommentListRsp();
		rsp.commonInfo = State.info();
		List<Comment> all = s.commentsFor(b.batchId, uin);
		rsp.total = all.size();
		rsp.commentList = new ArrayList<Comment>(State.page(all, req.commonInfo, rsp.commonInfo, req.skipFirstPage != 0 ? Integer.getInteger("tin.server.pageSize", State.PAGE).intValue() : 0));
		return rsp;
	}

	/** Adds a comment (a reply when atUser is set); tells the story's owner and the user replied to. */
	static CommentBoardBatchRsp comment(State s, long uin, CommentBoardBatchReq req) {
		Profile me = s.actor(uin);
		Batch b = s.batch(req.batchId);
		if (req.comment == null || req.comment.commentContent == null || req.comment.commentContent.trim().length() == 0) {
			throw new State.Fail(State.BAD_REQUEST, "empty comment");
		}
		Comment c = new Comment();
		c.commentID = s.newId("c");
		c.commentTime = State.now();
		c.commentContent = req.comment.commentContent;
		c.commentUser = new Profile();
		c.commentUser.uid = uin;
		c.origCommentID = req.comment.origCommentID;
		if (req.comment.atUser != null && req.comment.atUser.uid != 0) {
			c.atUser = s.users.containsKey(Long.valueOf(req.comment.atUser.uid)) ? s.profileFor(req.comment.atUser.uid, 0) : req.comment.atUser;
		}
		s.commentsOf(b.batchId).add(c);
		Comment told = State.copy(c);
		told.commentUser = State.copy(me);
		if (b.ownerUid != uin) {
			s.notice(b.ownerUid, uin, 1, 6, 16, me.nickname + " commented: " + c.commentContent, b.batchId, told);
		}
		if (c.atUser != null && c.atUser.uid != uin && c.atUser.uid != b.ownerUid && s.users.containsKey(Long.valueOf(c.atUser.uid))) {
			s.notice(c.atUser.uid, uin, 1, 7, 16, me.nickname + " replied: " + c.commentContent, b.batchId, told);
		}
		CommentBoardBatchRsp rsp = new CommentBoardBatchRsp();
		rsp.commonInfo = State.info();
		rsp.comment = s.commentsFor(b.batchId, uin).get(0);
		return rsp;
	}

	/** Removes a comment: by its writer, the story's owner or an admin. */
	static DeleteCommentRsp deleteComment(State s, long uin, DeleteCommentReq req) {
		s.actor(uin);
		Batch b = s.batch(req.batchId);
		ArrayList<Comment> list = s.commentsOf(b.batchId);
		Comment found = null;
		for (Comment c : list) {
			if (c.commentID != null && c.commentID.equals(req.commentID)) {
				found = c;
			}
		}
		if (found == null) {
			throw new State.Fail(State.NOT_FOUND, "no such comment");
		}
		if (found.commentUser.uid != uin && b.ownerUid != uin && !s.isAdmin(uin)) {
			throw new State.Fail(State.NOT_ALLOWED, "not your comment");
		}
		list.remove(found);
		DeleteCommentRsp rsp = new DeleteCommentRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	/** operation (EnumManageBoardOperation): 0 back to normal, 1 out of explore, 2 only its owner sees it. Admins and owners. */
	static AdminManageBoardRsp adminManage(State s, long uin, AdminManageBoardReq req) {
		s.actor(uin);
		Batch b = s.batch(req.batchId);
		if (!s.isAdmin(uin) && b.ownerUid != uin) {
			throw new State.Fail(State.NOT_ALLOWED, "not allowed");
		}
		s.outOfExplore.remove(b.batchId);
		s.selfOnly.remove(b.batchId);
		if (req.operation == 1) {
			s.outOfExplore.add(b.batchId);
		} else if (req.operation == 2) {
			s.selfOnly.add(b.batchId);
		}
		AdminManageBoardRsp rsp = new AdminManageBoardRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	// ------------------------------------------------------------------ likes and marks

	static GetBatchLikeListRsp likeList(State s, long uin, GetBatchLikeListReq req) {
		Batch b = s.batch(req.batchId);
		List<Long> uids = State.newestFirst(s.likesOf(b.batchId));
		GetBatchLikeListRsp rsp = new GetBatchLikeListRsp();
		rsp.commonInfo = State.info();
		rsp.total = uids.size();
		rsp.likeList = new ArrayList<Profile>();
		for (Long u : State.page(uids, req.commonInfo, rsp.commonInfo, 0)) {
			rsp.likeList.add(s.profileFor(u.longValue(), uin));
		}
		return rsp;
	}

	/** Likes (isLike 1) or unlikes a story; a new like tells its owner. */
	static LikeBoardBatchRsp like(State s, long uin, LikeBoardBatchReq req) {
		Profile me = s.actor(uin);
		Batch b = s.batch(req.batchId);
		if (req.isLike != 0) {
			if (s.likesOf(b.batchId).add(Long.valueOf(uin)) && b.ownerUid != uin) {
				s.notice(b.ownerUid, uin, 0, 8, 17, me.nickname + " liked your story", b.batchId, null);
			}
		} else {
			s.likesOf(b.batchId).remove(Long.valueOf(uin));
		}
		LikeBoardBatchRsp rsp = new LikeBoardBatchRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	/** The stories a user marked (operate_userid; 0: the signed-in user), latest mark first. */
	static GetMarkBoardBatchListRsp markList(State s, long uin, GetMarkBoardBatchListReq req) {
		long uid = req.operate_userid != 0 ? req.operate_userid : uin;
		ArrayList<Batch> list = new ArrayList<Batch>();
		for (String id : State.newestFirst(s.marksOf(uid))) {
			Batch b = s.batches.get(id);
			if (b != null && s.visible(b, uin)) {
				list.add(b);
			}
		}
		GetMarkBoardBatchListRsp rsp = new GetMarkBoardBatchListRsp();
		rsp.commonInfo = State.info();
		rsp.total = list.size();
		rsp.batchList = new ArrayList<BoardBatch>(s.boardBatches(State.page(list, req.commonInfo, rsp.commonInfo, 0), uin));
		return rsp;
	}

	/** Marks (isMark 1) or unmarks a story for the signed-in user. */
	static MarkBoardBatchRsp mark(State s, long uin, MarkBoardBatchReq req) {
		s.actor(uin);
		Batch b = s.batch(req.batchid);
		if (req.isMark != 0) {
			s.marksOf(uin).remove(b.batchId);
			s.marksOf(uin).add(b.batchId);
		} else {
			s.marksOf(uin).remove(b.batchId);
		}
		MarkBoardBatchRsp rsp = new MarkBoardBatchRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	// ------------------------------------------------------------------ boards

	/** A user's boards (uid 0: the signed-in user's), newest first. */
	static GetBoardListRsp boardList(State s, long uin, GetBoardListReq req) {
		long uid = req.uid != 0 ? req.uid : uin;
		ArrayList<Board> own = new ArrayList<Board>();
		for (Board b : State.newestFirst(s.boards.values())) {
			if (b.profile != null && b.profile.uid == uid && b.boardStatus != 3) {
				own.add(b);
			}
		}
		GetBoardListRsp rsp = new GetBoardListRsp();
		rsp.commonInfo = State.info();
		rsp.boardList = new ArrayList<Board>();
		for (Board b : State.page(own, req.commonInfo, rsp.commonInfo, 0)) {
			rsp.boardList.add(s.boardFor(b.bid, uin));
		}
		return rsp;
	}

	static CreateBoardRsp createBoard(State s, long uin, CreateBoardReq req) {
		s.actor(uin);
		if (req.board == null || req.board.name == null || req.board.name.trim().length() == 0) {
			throw new State.Fail(State.BAD_REQUEST, "a board needs a name");
		}
		CreateBoardRsp rsp = new CreateBoardRsp();
		rsp.commonInfo = State.info();
		rsp.bid = newBoard(s, uin, req.board).bid;
		return rsp;
	}

	private static Board newBoard(State s, long uin, Board given) {
		Board b = given == null ? new Board() : State.copy(given);
		b.bid = ++s.nextId;
		if (b.name == null || b.name.trim().length() == 0) {
			b.name = "Board " + b.bid;
		}
		b.profile = new Profile();
		b.profile.uid = uin;
		b.createTime = State.now();
		b.batchList = null;
		b.boardStatus = 0;
		if (b.templateSetId == 0 && !s.templateSets.isEmpty()) {
			b.templateSetId = s.templateSets.keySet().iterator().next().intValue();
		}
		s.useTags(b.tagList);
		s.boards.put(Long.valueOf(b.bid), b);
		return b;
	}

	// ------------------------------------------------------------------ templates and tags

	/** Every template set the server has (the app asks for the details of those it lacks). */
	static GetTemplateSetIdListRsp templateSetIdList(State s, long uin, GetTemplateSetIdListReq req) {
		GetTemplateSetIdListRsp rsp = new GetTemplateSetIdListRsp();
		rsp.commonInfo = State.info();
		rsp.vtTemplateSetId = new ArrayList<TemplateSet>();
		rsp.mapTemplateOrder = new HashMap<Integer, TemplateOrder>();
		rsp.mapIsNew = new HashMap<Integer, Long>();
		int order = 0;
		for (TemplateSet ts : s.templateSets.values()) {
			rsp.vtTemplateSetId.add(State.copy(ts));
			TemplateOrder o = new TemplateOrder();
			o.templateSetId = ts.templateSetId;
			o.timestamp = ts.timestamp;
			o.status = req.status;
			o.important = order++;
			rsp.mapTemplateOrder.put(Integer.valueOf(ts.templateSetId), o);
			rsp.mapIsNew.put(Integer.valueOf(ts.templateSetId), Long.valueOf(0));
		}
		rsp.total = rsp.vtTemplateSetId.size();
		return rsp;
	}

	static GetMultiTemplateSetDetailRsp templateSetDetail(State s, long uin, GetMultiTemplateSetDetailReq req) {
		GetMultiTemplateSetDetailRsp rsp = new GetMultiTemplateSetDetailRsp();
		rsp.commonInfo = State.info();
		rsp.TemplateSetList = new HashMap<Integer, TemplateSet>();
		rsp.errnoMap = new HashMap<Integer, Integer>();
		for (Integer id : req.vtTemplateSetId == null ? new ArrayList<Integer>() : req.vtTemplateSetId) {
			TemplateSet ts = s.templateSets.get(id);
			if (ts != null) {
				rsp.TemplateSetList.put(id, State.copy(ts));
			} else {
				rsp.errnoMap.put(id, Integer.valueOf(State.NOT_FOUND));
			}
		}
		return rsp;
	}

	/** The most used tags; under each name, the tags most often used beside it. */
	static GetRecommendTagListRsp recommendTagList(State s, long uin, GetRecommendTagListReq req) {
		GetRecommendTagListRsp rsp = new GetRecommendTagListRsp();
		rsp.commonInfo = State.info();
		rsp.tagList = new ArrayList<Tag>();
		rsp.tagMap = new HashMap<String, ArrayList<Tag>>();
		List<Batch> all = new ArrayList<Batch>(s.batches.values());
		for (Tag t : FeedCommands.tagsByUse(s, all)) {
			if (rsp.tagList.size() >= 20) {
				break;
			}
			rsp.tagList.add(FeedCommands.tagFor(s, t.name, FeedCommands.tagged(all, t.name)));
			LinkedHashMap<String, Integer> beside = new LinkedHashMap<String, Integer>();
			for (Batch b : FeedCommands.tagged(all, t.name)) {
				for (Tag o : b.tagList) {
					if (!o.name.equals(t.name)) {
						beside.merge(o.name, Integer.valueOf(1), Integer::sum);
					}
				}
			}
			if (!beside.isEmpty()) {
				ArrayList<String> names = new ArrayList<String>(beside.keySet());
				names.sort((a, b) -> beside.get(b).intValue() - beside.get(a).intValue());
				ArrayList<Tag> children = new ArrayList<Tag>();
				for (String name : names.subList(0, Math.min(6, names.size()))) {
					children.add(State.copy(s.tags.get(name)));
				}
				rsp.tagMap.put(t.name, children);
			}
		}
		return rsp;
	}

	// ------------------------------------------------------------------ notifications

	/**
	 * type 1 (EnumNotificationType mine): what others did to the signed-in user, newest first; the
	 * first page marks them read. type 0 (friends): the new stories of the users it follows.
	 */
	static GetNotificationRsp notification(State s, long uin, GetNotificationReq req) {
		s.actor(uin);
		GetNotificationRsp rsp = new GetNotificationRsp();
		rsp.commonInfo = State.info();
		rsp.feedList = new ArrayList<Feed>();
		Integer last = s.lastRead.get(Long.valueOf(uin));
		rsp.lastReadTime = last == null ? 0 : last.intValue();
		if (req.type == 0) {
			ArrayList<Batch> list = new ArrayList<Batch>();
			for (Batch b : State.newestFirst(s.batches.values())) {
				if (s.follows(uin).contains(Long.valueOf(b.ownerUid)) && s.visible(b, uin)) {
					list.add(b);
				}
			}
			rsp.total = list.size();
			for (Batch b : State.page(list, req.commonInfo, rsp.commonInfo, 0)) {
				Feed f = s.feedOf(b.batchId, uin, b.timestamp * 1000, null);
				f.cellComm.feedType = 3;
				rsp.feedList.add(f);
			}
			return rsp;
		}
		ArrayList<Feed> mine = s.notices.get(Long.valueOf(uin));
		List<Feed> all = State.newestFirst(mine == null ? new ArrayList<Feed>() : mine);
		rsp.total = all.size();
		for (Feed f : State.page(all, req.commonInfo, rsp.commonInfo, 0)) {
			rsp.feedList.add(s.noticeFor(f, uin));
		}
		if (State.firstPage(req.commonInfo)) {
			int[] counts = s.unreadOf(uin);
			java.util.Arrays.fill(counts, 0);
			s.lastRead.put(Long.valueOf(uin), Integer.valueOf(State.now()));
		}
		return rsp;
	}

	static GetUndealCountNotifyRsp undealCount(State s, long uin, GetUndealCountNotifyReq req) {
		GetUndealCountNotifyRsp rsp = new GetUndealCountNotifyRsp();
		rsp.commonInfo = State.info();
		if (uin > 0 && uin != 999) {
			int[] c = s.unreadOf(uin);
			rsp.likeNum = c[0];
			rsp.commentNum = c[1];
			rsp.followedNum = c[2];
			rsp.relatedToMe = s.unreadTotal(uin);
		}
		rsp.iNextTimeout = 60;
		return rsp;
	}

	/** Reposts a story: it shows in the feeds of the reposter's fans, and its owner is told. */
	static RepostBoardRsp repost(State s, long uin, RepostBoardReq req) {
		Profile me = s.actor(uin);
		Batch b = s.batch(req.batchId);
		s.reposts.add(new State.Repost(uin, b.batchId, req.reason, System.currentTimeMillis()));
		if (b.ownerUid != uin) {
			s.notice(b.ownerUid, uin, 3, 3, 13, me.nickname + " reposted your story" + (req.reason == null || req.reason.length() == 0 ? "" : ": " + req.reason), b.batchId, null);
		}
		RepostBoardRsp rsp = new RepostBoardRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	// ------------------------------------------------------------------ stories

	/** Publishes a story on a board of the signed-in user (a new board when the board has no known id). */
	static AddBatchToBoardRsp addBatch(State s, long uin, AddBatchToBoardReq req) {
		s.actor(uin);
		if (req.boardBatch == null || req.boardBatch.batch == null) {
			throw new State.Fail(State.BAD_REQUEST, "no story");
		}
		Board given = req.boardBatch.board;
		Board board = given == null ? null : s.boards.get(Long.valueOf(given.bid));
		if (board == null) {
			board = newBoard(s, uin, given);
		} else if (board.profile == null || board.profile.uid != uin) {
			throw new State.Fail(State.NOT_ALLOWED, "not your board");
		}
		Batch batch = State.copy(req.boardBatch.batch);
		batch.batchId = s.newId("b" + uin + "_");
		batch.bid = board.bid;
		batch.ownerUid = uin;
		batch.timestamp = State.now();
		batch.checkStatus = 3;
		batch.likeNum = 0;
		batch.commentNum = 0;
		batch.viewNum = 0;
		batch.hasLike = 0;
		batch.hasMark = 0;
		if (batch.pageList == null) {
			batch.pageList = new ArrayList<QUALEBEX.Page>();
		}
		if (batch.tagList == null) {
			batch.tagList = new ArrayList<Tag>();
		}
		s.addBatch(batch);
		AddBatchToBoardRsp rsp = new AddBatchToBoardRsp();
		rsp.commonInfo = State.info();
		rsp.batchId = batch.batchId;
		return rsp;
	}

	/**
	 * Changes a story of the signed-in user: the fields listed, as the app sends them (EnumBoardField:
	 * 0 name, 3 template set, 9 song and 10 partner URL of the story's board, 4 check status, 5 summary
	 * and pages, 6 tags of boardBatch.batch), or all of them when the list is empty; a board of its own
	 * with another id moves the story there.
	 */
	static ModifyBoardBatchRsp modifyBatch(State s, long uin, ModifyBoardBatchReq req) {
		s.actor(uin);
		BoardBatch bb = req.boardBatch;
		if (bb == null) {
			throw new State.Fail(State.BAD_REQUEST, "no story");
		}
		String id = bb.batchId != null && bb.batchId.length() > 0 ? bb.batchId : bb.batch == null ? null : bb.batch.batchId;
		Batch stored = s.batch(id);
		if (stored.ownerUid != uin && !s.isAdmin(uin)) {
			throw new State.Fail(State.NOT_ALLOWED, "not your story");
		}
		List<Integer> fields = req.boardModifyFields == null ? new ArrayList<Integer>() : req.boardModifyFields;
		boolean all = fields.isEmpty();
		if (bb.batch != null) {
			if (all || fields.contains(Integer.valueOf(5))) {
				stored.summary = bb.batch.summary;
				if (bb.batch.pageList != null) {
					stored.pageList = State.copy(bb.batch).pageList;
				}
			}
			if ((all || fields.contains(Integer.valueOf(6))) && bb.batch.tagList != null) {
				stored.tagList = new ArrayList<Tag>(bb.batch.tagList);
				s.useTags(stored.tagList);
			}
			if (fields.contains(Integer.valueOf(4))) {
				stored.checkStatus = bb.batch.checkStatus;
			}
		}
		Board own = s.boards.get(Long.valueOf(stored.bid));
		if (bb.board != null && own != null && (bb.board.bid == 0 || bb.board.bid == stored.bid)) {
			if ((all || fields.contains(Integer.valueOf(0))) && bb.board.name != null && bb.board.name.trim().length() > 0) {
				own.name = bb.board.name;
			}
			if (all || fields.contains(Integer.valueOf(3))) {
				own.templateSetId = bb.board.templateSetId;
			}
			if (all || fields.contains(Integer.valueOf(9))) {
				own.song = bb.board.song;
			}
			if (all || fields.contains(Integer.valueOf(10))) {
				own.partnerUrl = bb.board.partnerUrl;
			}
		}
		if (bb.board != null && bb.board.bid != 0 && bb.board.bid != stored.bid) {
			Board target = s.board(bb.board.bid);
			if (target.profile == null || target.profile.uid != stored.ownerUid) {
				throw new State.Fail(State.NOT_ALLOWED, "not your board");
			}
			stored.bid = target.bid;
		}
		ModifyBoardBatchRsp rsp = new ModifyBoardBatchRsp();
		rsp.commonInfo = State.info();
		rsp.batchId = stored.batchId;
		rsp.share = s.shareOf(stored);
		return rsp;
	}

	static DeleteBoardBatchRsp deleteBatch(State s, long uin, DeleteBoardBatchReq req) {
		s.actor(uin);
		Batch b = s.batch(req.batchId);
		if (b.ownerUid != uin && !s.isAdmin(uin)) {
			throw new State.Fail(State.NOT_ALLOWED, "not your story");
		}
		s.removeBatch(b.batchId);
		DeleteBoardBatchRsp rsp = new DeleteBoardBatchRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	/** A story with its board, first page of comments, likers, the owner's other stories and a share; counts a view. */
	static GetBoardBatchDetailRsp batchDetail(State s, long uin, GetBoardBatchDetailReq req) {
		Batch stored = s.batch(req.batchId);
		if (!s.visible(stored, uin)) {
			throw new State.Fail(State.NOT_FOUND, "no such story");
		}
		stored.viewNum++;
		GetBoardBatchDetailRsp rsp = new GetBoardBatchDetailRsp();
		rsp.commonInfo = State.info();
		rsp.batch = s.batchFor(stored.batchId, uin);
		rsp.board = s.boardFor(stored.bid, uin);
		if (rsp.board != null) {
			// sent as an empty list, as a vector field always is: the story maker walks it
			rsp.board.batchList = new ArrayList<Batch>();
		}
		List<Comment> comments = s.commentsFor(stored.batchId, uin);
		rsp.total = comments.size();
		rsp.commentList = new ArrayList<Comment>(State.page(comments, null, State.info(), 0));
		rsp.likeProfileList = new ArrayList<Profile>();
		for (Long u : State.newestFirst(s.likesOf(stored.batchId))) {
			if (rsp.likeProfileList.size() < State.PAGE) {
				rsp.likeProfileList.add(s.profileFor(u.longValue(), uin));
			}
		}
		rsp.loginProfile = uin > 0 && s.users.containsKey(Long.valueOf(uin)) ? s.profileFor(uin, uin) : null;
		ArrayList<Batch> others = new ArrayList<Batch>();
		for (Batch b : State.newestFirst(s.batches.values())) {
			if (b.ownerUid == stored.ownerUid && !b.batchId.equals(stored.batchId) && s.visible(b, uin) && others.size() < 6) {
				others.add(b);
			}
		}
		rsp.otherBoards = new ArrayList<BoardBatch>(s.boardBatches(others, uin));
		rsp.share = s.shareOf(stored);
		rsp.canManageBoard = (byte) (s.isAdmin(uin) ? 1 : 0);
		return rsp;
	}

	// ------------------------------------------------------------------ search and places

	/** Users whose nickname holds the key (any case). */
	static NickNameSearchRsp search(State s, long uin, NickNameSearchReq req) {
		String key = req.searchKey == null ? "" : req.searchKey.trim().toLowerCase(Locale.ROOT);
		ArrayList<Long> found = new ArrayList<Long>();
		for (Profile p : s.users.values()) {
			if (key.length() > 0 && p.nickname != null && p.nickname.toLowerCase(Locale.ROOT).contains(key)) {
				found.add(Long.valueOf(p.uid));
			}
		}
		NickNameSearchRsp rsp = new NickNameSearchRsp();
		rsp.commonInfo = State.info();
		rsp.profileList = new ArrayList<Profile>();
		for (Long u : State.page(found, req.commonInfo, rsp.commonInfo, 0)) {
			rsp.profileList.add(s.profileFor(u.longValue(), uin));
		}
		return rsp;
	}

	/** Names each location (by its index) after the 0.1-degree grid cell its GPS point falls in. */
	static GetBatchGEORsp batchGeo(State s, long uin, GetBatchGEOReq req) {
		GetBatchGEORsp rsp = new GetBatchGEORsp();
		rsp.commonInfo = State.info();
		rsp.geoMap = new HashMap<Integer, GeoInfo_V2>();
		int i = 0;
		for (Location l : req.locationList == null ? new ArrayList<Location>() : req.locationList) {
			i++;
			if (l == null || l.gps == null) {
				continue;
			}
			GeoInfo_V2 geo = new GeoInfo_V2();
			geo.strDefaultName = cellName(l.gps.iLat / 1e6, l.gps.iLon / 1e6);
			rsp.geoMap.put(Integer.valueOf(l.index != 0 ? l.index : i), geo);
		}
		return rsp;
	}

	static String cellName(double lat, double lon) {
		double cellLat = Math.floor(Math.abs(lat) * 10) / 10;
		double cellLon = Math.floor(Math.abs(lon) * 10) / 10;
		return String.format(Locale.ROOT, "%.1f°%s %.1f°%s", cellLat, lat < 0 ? "S" : "N", cellLon, lon < 0 ? "W" : "E");
	}
}
