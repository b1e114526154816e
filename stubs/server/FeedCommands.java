// Stands in for the app's server (which can't be had): the Feed commands (GetFeedList,
// GetCategoryDetail, GetExploreTagList, GetOperationTopicDetail, GetTagDetail, GetSplashResource),
// answered from the server's State.
package server;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.Category;
import QUALEBEX.Feed;
import QUALEBEX.GetCategoryDetailReq;
import QUALEBEX.GetCategoryDetailRsp;
import QUALEBEX.GetExploreTagListReq;
import QUALEBEX.GetExploreTagListRsp;
import QUALEBEX.GetFeedListReq;
import QUALEBEX.GetFeedListRsp;
import QUALEBEX.GetOperationTopicDetailReq;
import QUALEBEX.GetOperationTopicDetailRsp;
import QUALEBEX.GetSplashResourceReq;
import QUALEBEX.GetSplashResourceRsp;
import QUALEBEX.GetTagDetailReq;
import QUALEBEX.GetTagDetailRsp;
import QUALEBEX.OperationTopic;
import QUALEBEX.OperationTopicElement;
import QUALEBEX.Photo;
import QUALEBEX.Profile;
import QUALEBEX.ProfileBoardBatch;
import QUALEBEX.Tag;
import QUALEBEX.TagBoardBatch;
import QUALEBEX.TopicBoardBatch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class FeedCommands {
	private FeedCommands() {
	}

	/**
	 * The home feed: stories of the users the viewer follows and its own, and stories they reposted,
	 * newest first; a viewer who follows nobody gets every explorable story as recommendations.
	 */
	static GetFeedListRsp feedList(State s, long uin, GetFeedListReq req) {
		GetFeedListRsp rsp = new GetFeedListRsp();
		rsp.commonInfo = State.info();
		LinkedHashSet<Long> followed = s.follows(uin);
		// batchId -> {time ms, reposter uid or 0}
		LinkedHashMap<String, Object[]> items = new LinkedHashMap<String, Object[]>();
		if (followed.isEmpty()) {
			for (Batch b : s.explorable(uin)) {
				items.put(b.batchId, new Object[] { Long.valueOf(b.timestamp * 1000), null });
			}
		} else {
			for (Batch b : s.batches.values()) {
				if (s.visible(b, uin) && (b.ownerUid == uin || followed.contains(Long.valueOf(b.ownerUid)))) {
					items.put(b.batchId, new Object[] { Long.valueOf(b.timestamp * 1000), null });
				}
			}
			for (State.Repost r : s.reposts) {
				Batch b = s.batches.get(r.batchId);
				if (b != null && s.visible(b, uin) && followed.contains(Long.valueOf(r.uid))) {
					items.put(r.batchId, new Object[] { Long.valueOf(r.time), r });
				}
			}
		}
		ArrayList<Map.Entry<String, Object[]>> sorted = new ArrayList<Map.Entry<String, Object[]>>(items.entrySet());
		sorted.sort((a, b) -> Long.compare((Long) b.getValue()[0], (Long) a.getValue()[0]));
		rsp.feedList = new ArrayList<Feed>();
		for (Map.Entry<String, Object[]> e : State.page(sorted, req.commonInfo, rsp.commonInfo, 0)) {
			State.Repost r = (State.Repost) e.getValue()[1];
			String summary = null;
			if (r != null) {
				summary = s.profileFor(r.uid, uin).nickname + " reposted" + (r.reason == null || r.reason.length() == 0 ? "" : ": " + r.reason);
			}
			Feed f = s.feedOf(e.getKey(), uin, ((Long) e.getValue()[0]).longValue(), summary);
			f.cellBatch.isRecommend = (byte) (followed.isEmpty() ? 1 : 0);
			rsp.feedList.add(f);
		}
		rsp.relatedToMeUndealCount = uin > 0 ? s.unreadTotal(uin) : 0;
		return rsp;
	}

	/** A category: the stories on boards of that category. */
	static GetCategoryDetailRsp categoryDetail(State s, long uin, GetCategoryDetailReq req) {
		GetCategoryDetailRsp rsp = new GetCategoryDetailRsp();
		rsp.commonInfo = State.info();
		Category category = null;
		for (Category c : s.categories) {
			if (c.categoryId == req.categoryId) {
				category = c;
			}
		}
		if (category == null) {
			throw new State.Fail(State.NOT_FOUND, "no such category");
		}
		rsp.categoryName = category.categoryName;
		rsp.categoryIconUrl = category.categoryIconUrl;
		rsp.categoryCover = category.categoryCover;
		ArrayList<Batch> list = new ArrayList<Batch>();
		HashSet<Long> boardIds = new HashSet<Long>();
		HashSet<Long> owners = new HashSet<Long>();
		for (Batch b : s.explorable(uin)) {
			Board board = s.boards.get(Long.valueOf(b.bid));
			if (board != null && board.category == req.categoryId) {
				list.add(b);
				boardIds.add(Long.valueOf(b.bid));
				owners.add(Long.valueOf(b.ownerUid));
			}
		}
		rsp.totalBoard = boardIds.size();
		rsp.totalProfile = owners.size();
		rsp.boardBatchList = new ArrayList<BoardBatch>(s.boardBatches(State.page(list, req.commonInfo, rsp.commonInfo, 0), uin));
		return rsp;
	}

	/** Explore: the banners and newest stories, then the tags in use, each with its newest stories. */
	static GetExploreTagListRsp exploreTagList(State s, long uin, GetExploreTagListReq req) {
		GetExploreTagListRsp rsp = new GetExploreTagListRsp();
		rsp.commonInfo = State.info();
		List<Batch> explorable = s.explorable(uin);
		ArrayList<Tag> used = new ArrayList<Tag>();
		for (Tag t : tagsByUse(s, explorable)) {
			if (tagged(explorable, t.name).size() > 0) {
				used.add(t);
			}
		}
		rsp.tagBoardBatchList = new ArrayList<TagBoardBatch>();
		for (Tag t : State.page(used, req.commonInfo, rsp.commonInfo, 0)) {
			TagBoardBatch tb = new TagBoardBatch();
			List<Batch> withTag = tagged(explorable, t.name);
			tb.tag = tagFor(s, t.name, withTag);
			tb.boardBatchList = new ArrayList<BoardBatch>(s.boardBatches(withTag.subList(0, Math.min(6, withTag.size())), uin));
			rsp.tagBoardBatchList.add(tb);
		}
		boolean first = State.firstPage(req.commonInfo);
		rsp.bannerList = first ? new ArrayList<QUALEBEX.Banner>(s.banners) : new ArrayList<QUALEBEX.Banner>();
		rsp.feedBoardBatchList = new ArrayList<BoardBatch>(first ? s.boardBatches(explorable.subList(0, Math.min(State.PAGE, explorable.size())), uin) : new ArrayList<BoardBatch>());
		rsp.relatedToMeUndealCount = uin > 0 ? s.unreadTotal(uin) : 0;
		return rsp;
	}

	/** An operation topic: its chosen stories, then the stories tagged with its title and their owners. */
	static GetOperationTopicDetailRsp operationTopicDetail(State s, long uin, GetOperationTopicDetailReq req) {
		OperationTopic topic = s.topics.get(req.topicId);
		if (topic == null) {
			throw new State.Fail(State.NOT_FOUND, "no such topic");
		}
		GetOperationTopicDetailRsp rsp = new GetOperationTopicDetailRsp();
		rsp.commonInfo = State.info();
		rsp.operationTopic = State.copy(topic);
		rsp.topicBoardBatchList = new ArrayList<TopicBoardBatch>();
		for (OperationTopicElement e : topic.elementIdList == null ? new ArrayList<OperationTopicElement>() : topic.elementIdList) {
			Batch b = s.batches.get(e.elementId);
			if (b != null && s.visible(b, uin)) {
				TopicBoardBatch tbb = new TopicBoardBatch();
				tbb.boardBatch = s.boardBatch(b.batchId, uin);
				tbb.summary = e.recommWord;
				rsp.topicBoardBatchList.add(tbb);
			}
		}
		List<Batch> involved = tagged(s.explorable(uin), topic.title);
		List<Batch> page = State.page(involved, req.commonInfo, rsp.commonInfo, 0);
		rsp.involvedList = new ArrayList<BoardBatch>(s.boardBatches(page, uin));
		rsp.profileBoardBatchList = new ArrayList<ProfileBoardBatch>(byOwner(s, involved, uin, 3));
		rsp.involvedProfileTotal = rsp.profileBoardBatchList.size();
		rsp.share = State.share("operationtopic", "topicid=" + topic.topicId + "&topictype=" + topic.operationType, topic.title, topic.desc, topic.cover);
		return rsp;
	}

	/** A tag: its numbers, the stories that carry it and the users who used it. */
	static GetTagDetailRsp tagDetail(State s, long uin, GetTagDetailReq req) {
		if (req.tagName == null || req.tagName.length() == 0) {
			throw new State.Fail(State.BAD_REQUEST, "no tag name");
		}
		GetTagDetailRsp rsp = new GetTagDetailRsp();
		rsp.commonInfo = State.info();
		List<Batch> withTag = tagged(s.explorable(uin), req.tagName);
		rsp.tag = tagFor(s, req.tagName, withTag);
		boolean first = State.firstPage(req.commonInfo);
		rsp.boardBatchList = new ArrayList<BoardBatch>(s.boardBatches(State.page(withTag, req.commonInfo, rsp.commonInfo, 0), uin));
		LinkedHashSet<Long> owners = new LinkedHashSet<Long>();
		for (Batch b : withTag) {
			owners.add(Long.valueOf(b.ownerUid));
		}
		rsp.profileNum = owners.size();
		rsp.profileList = new ArrayList<Profile>();
		for (Long owner : owners) {
			if (first && rsp.profileList.size() < State.PAGE) {
				rsp.profileList.add(s.profileFor(owner.longValue(), uin));
			}
		}
		return rsp;
	}

	static GetSplashResourceRsp splashResource(State s, long uin, GetSplashResourceReq req) {
		GetSplashResourceRsp rsp = new GetSplashResourceRsp();
		rsp.commonInfo = State.info();
		rsp.imageUrls = new ArrayList<String>(s.splash);
		return rsp;
	}

	// ------------------------------------------------------------------ shared with other groups

	/** The batches (of the list, in its order) that carry the tag. */
	static List<Batch> tagged(List<Batch> list, String name) {
		ArrayList<Batch> out = new ArrayList<Batch>();
		for (Batch b : list) {
			if (b.tagList != null) {
				for (Tag t : b.tagList) {
					if (t != null && name != null && name.equals(t.name)) {
						out.add(b);
						break;
					}
				}
			}
		}
		return out;
	}

	/** Known tags, the most used first. */
	static List<Tag> tagsByUse(State s, List<Batch> list) {
		ArrayList<Tag> all = new ArrayList<Tag>(s.tags.values());
		final Map<String, Integer> uses = new java.util.HashMap<String, Integer>();
		for (Tag t : all) {
			uses.put(t.name, Integer.valueOf(tagged(list, t.name).size()));
		}
		all.sort((a, b) -> uses.get(b.name).intValue() - uses.get(a.name).intValue());
		return all;
	}

	/** The tag with its numbers from the batches that carry it (newest first). */
	static Tag tagFor(State s, String name, List<Batch> withTag) {
		Tag known = s.tags.get(name);
		Tag t = known != null ? State.copy(known) : new Tag();
		t.name = name;
		t.usedNum = withTag.size();
		HashSet<Long> boards = new HashSet<Long>();
		long views = 0;
		t.photoList = new ArrayList<Photo>();
		for (Batch b : withTag) {
			boards.add(Long.valueOf(b.bid));
			views += b.viewNum;
			for (Photo p : State.photosOf(b)) {
				if (t.photoList.size() < 4) {
					t.photoList.add(p);
				}
			}
		}
		t.totalBoard = boards.size();
		t.viewNum = views;
		if (t.cover == null && !t.photoList.isEmpty()) {
			t.cover = t.photoList.get(0);
		}
		return t;
	}

	/** The owners of the batches, each with up to max of its batches; those with more batches first. */
	static List<ProfileBoardBatch> byOwner(State s, List<Batch> list, long viewer, int max) {
		LinkedHashMap<Long, ArrayList<Batch>> owners = new LinkedHashMap<Long, ArrayList<Batch>>();
		for (Batch b : list) {
			ArrayList<Batch> of = owners.get(Long.valueOf(b.ownerUid));
			if (of == null) {
				of = new ArrayList<Batch>();
				owners.put(Long.valueOf(b.ownerUid), of);
			}
			of.add(b);
		}
		ArrayList<Map.Entry<Long, ArrayList<Batch>>> sorted = new ArrayList<Map.Entry<Long, ArrayList<Batch>>>(owners.entrySet());
		sorted.sort((a, b) -> b.getValue().size() - a.getValue().size());
		ArrayList<ProfileBoardBatch> out = new ArrayList<ProfileBoardBatch>();
		for (Map.Entry<Long, ArrayList<Batch>> e : sorted) {
			ProfileBoardBatch pbb = new ProfileBoardBatch();
			pbb.profile = s.profileFor(e.getKey().longValue(), viewer);
			pbb.boardBatchList = new ArrayList<BoardBatch>(s.boardBatches(e.getValue().subList(0, Math.min(max, e.getValue().size())), viewer));
			pbb.summary = e.getValue().size() + (e.getValue().size() == 1 ? " story" : " stories");
			out.add(pbb);
		}
		return out;
	}
}
