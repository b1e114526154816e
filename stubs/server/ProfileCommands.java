// Stands in for the app's server (which can't be had): the Profile and Follow commands
// (GetTagTalentList, ModifyProfile, GetProfile, FollowUser, GetFollowList), answered from the
// server's State.
package server;

import QUALEBEX.Batch;
import QUALEBEX.BoardBatch;
import QUALEBEX.FollowUserReq;
import QUALEBEX.FollowUserRsp;
import QUALEBEX.GetFollowListReq;
import QUALEBEX.GetFollowListRsp;
import QUALEBEX.GetProfileReq;
import QUALEBEX.GetProfileRsp;
import QUALEBEX.GetTagTalentListReq;
import QUALEBEX.GetTagTalentListRsp;
import QUALEBEX.ModifyProfileReq;
import QUALEBEX.ModifyProfileRsp;
import QUALEBEX.Profile;
import QUALEBEX.ProfileBoardBatch;
import QUALEBEX.Tag;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

final class ProfileCommands {
	private ProfileCommands() {
	}

	/** The users who used the tag, those with more stories first, each with three of them. */
	static GetTagTalentListRsp tagTalentList(State s, long uin, GetTagTalentListReq req) {
		GetTagTalentListRsp rsp = new GetTagTalentListRsp();
		rsp.commonInfo = State.info();
		List<ProfileBoardBatch> all = FeedCommands.byOwner(s, FeedCommands.tagged(s.explorable(uin), req.tagName), uin, 3);
		rsp.profileBoardBatchList = new ArrayList<ProfileBoardBatch>(State.page(all, req.commonInfo, rsp.commonInfo, 0));
		return rsp;
	}

	/**
	 * Changes the signed-in user's profile: the fields listed (EnumProfileField: 0 nickname, 1 desc,
	 * 2 avatar, 3 gender, 4 tags), or all of them when the list is empty (as the app sends it).
	 */
	static ModifyProfileRsp modifyProfile(State s, long uin, ModifyProfileReq req) {
		Profile me = s.actor(uin);
		Profile p = req.profile;
		if (p == null) {
			throw new State.Fail(State.BAD_REQUEST, "no profile");
		}
		boolean all = req.field == null || req.field.isEmpty();
		if ((all || req.field.contains(Integer.valueOf(0))) && p.nickname != null && p.nickname.trim().length() > 0) {
			me.nickname = p.nickname.trim();
		}
		if ((all || req.field.contains(Integer.valueOf(1))) && p.desc != null) {
			me.desc = p.desc;
		}
		if ((all || req.field.contains(Integer.valueOf(2))) && p.logo != null && p.logo.length() > 0) {
			me.logo = p.logo;
		}
		if (all || req.field.contains(Integer.valueOf(3))) {
			me.gender = p.gender;
		}
		if ((all || req.field.contains(Integer.valueOf(4))) && p.tags != null) {
			me.tags = new ArrayList<String>(p.tags);
		}
		if (all) {
			me.age = p.age;
			if (p.homePage != null) {
				me.homePage = p.homePage;
			}
		}
		me.timestamp = State.now();
		ModifyProfileRsp rsp = new ModifyProfileRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	/** A user's profile (uid 0: the signed-in user's), its stories newest first, and the tags it used. */
	static GetProfileRsp profile(State s, long uin, GetProfileReq req) {
		long uid = req.uid != 0 ? req.uid : uin;
		if (uid == uin && uin > 0 && uin != 999) {
			s.actor(uin);
		}
		if (!s.users.containsKey(Long.valueOf(uid))) {
			throw new State.Fail(State.NO_USER, "no such user");
		}
		GetProfileRsp rsp = new GetProfileRsp();
		rsp.commonInfo = State.info();
		rsp.profile = s.profileFor(uid, uin);
		ArrayList<Batch> own = new ArrayList<Batch>();
		LinkedHashSet<String> tagNames = new LinkedHashSet<String>();
		for (Batch b : State.newestFirst(s.batches.values())) {
			if (b.ownerUid == uid && s.visible(b, uin)) {
				boolean withTag = req.tagId == 0;
				for (Tag t : b.tagList == null ? new ArrayList<Tag>() : b.tagList) {
					tagNames.add(t.name);
					withTag |= t.tagId == req.tagId || (s.tags.get(t.name) != null && s.tags.get(t.name).tagId == req.tagId);
				}
				if (withTag) {
					own.add(b);
				}
			}
		}
		rsp.boardList = new ArrayList<BoardBatch>(s.boardBatches(State.page(own, req.commonInfo, rsp.commonInfo, 0), uin));
		rsp.tagList = new ArrayList<Tag>();
		for (String name : tagNames) {
			rsp.tagList.add(FeedCommands.tagFor(s, name, FeedCommands.tagged(own, name)));
		}
		rsp.share = State.share("profile", "uid=" + uid, rsp.profile.nickname, rsp.profile.desc, null);
		return rsp;
	}

	/** Follows (isFollow 1) or unfollows a user; a new follow tells the followed user. */
	static FollowUserRsp followUser(State s, long uin, FollowUserReq req) {
		Profile me = s.actor(uin);
		if (req.uid == uin || !s.users.containsKey(Long.valueOf(req.uid))) {
			throw new State.Fail(req.uid == uin ? State.BAD_REQUEST : State.NO_USER, req.uid == uin ? "cannot follow yourself" : "no such user");
		}
		if (req.isFollow != 0) {
			if (s.follows(uin).add(Long.valueOf(req.uid))) {
				s.notice(req.uid, uin, 2, 5, 10, me.nickname + " followed you", null, null);
			}
		} else {
			s.follows(uin).remove(Long.valueOf(req.uid));
		}
		FollowUserRsp rsp = new FollowUserRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	/** followType 1: whom the user follows; 2: its fans. Latest first. */
	static GetFollowListRsp followList(State s, long uin, GetFollowListReq req) {
		long uid = req.uid != 0 ? req.uid : uin;
		List<Long> uids = req.followType == 2 ? s.fansOf(uid) : new ArrayList<Long>(s.follows(uid));
		uids = State.newestFirst(uids);
		GetFollowListRsp rsp = new GetFollowListRsp();
		rsp.commonInfo = State.info();
		rsp.total = uids.size();
		rsp.profileList = new ArrayList<Profile>();
		for (Long u : State.page(uids, req.commonInfo, rsp.commonInfo, 0)) {
			rsp.profileList.add(s.profileFor(u.longValue(), uin));
		}
		return rsp;
	}
}
