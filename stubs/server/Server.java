// Stands in for the app's server (which can't be had). It runs in the app's process behind the WNS
// client stand-in (com.tencent.wns.client.ServerBridge): each transfer is a wup packet holding
// "hostuin" and the request struct under the short command name; the answer is a wup packet with the
// response struct under the same name (and "msg" on a business failure). All state is in State; the
// configuration handed to the client once it connects is the tin.server.config.<Section>.<Key> settings.
package server;

import MELTALIO.AppReportReq;
import MELTALIO.ReportInfo;
import QUALEBEX.AddBatchToBoardReq;
import QUALEBEX.AddFeedbackReq;
import QUALEBEX.AdminManageBoardReq;
import QUALEBEX.AppUpgradeReq;
import QUALEBEX.CommentBoardBatchReq;
import QUALEBEX.CreateBoardReq;
import QUALEBEX.DeleteBoardBatchReq;
import QUALEBEX.DeleteCommentReq;
import QUALEBEX.FollowUserReq;
import QUALEBEX.GetBatchGEOReq;
import QUALEBEX.GetBatchLikeListReq;
import QUALEBEX.GetBoardBatchCommentListReq;
import QUALEBEX.GetBoardBatchDetailReq;
import QUALEBEX.GetBoardListReq;
import QUALEBEX.GetCategoryDetailReq;
import QUALEBEX.GetExploreTagListReq;
import QUALEBEX.GetFeedListReq;
import QUALEBEX.GetFollowListReq;
import QUALEBEX.GetMarkBoardBatchListReq;
import QUALEBEX.GetMultiTemplateSetDetailReq;
import QUALEBEX.GetNotificationReq;
import QUALEBEX.GetOperationTopicDetailReq;
import QUALEBEX.GetProfileReq;
import QUALEBEX.GetRecommendTagListReq;
import QUALEBEX.GetSplashResourceReq;
import QUALEBEX.GetTagDetailReq;
import QUALEBEX.GetTagTalentListReq;
import QUALEBEX.GetTemplateSetIdListReq;
import QUALEBEX.GetUndealCountNotifyReq;
import QUALEBEX.LikeBoardBatchReq;
import QUALEBEX.MarkBoardBatchReq;
import QUALEBEX.ModifyBoardBatchReq;
import QUALEBEX.ModifyProfileReq;
import QUALEBEX.NickNameSearchReq;
import QUALEBEX.Profile;
import QUALEBEX.RepostBoardReq;
import QUALEBEX.UploadPhotoReq;
import QUALEBEX.UploadPhotoRsp;

import com.qq.jce.wup.WupDataMap;
import com.qq.jce.wup.c;
import com.qq.taf.jce.JceStruct;
import com.tencent.wns.client.ServerBridge;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.PushData;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Server implements ServerBridge {

	/** One command: its request class, whether it changes the state, and the work. */
	private interface Work<Q extends JceStruct> {
		JceStruct serve(State s, long uin, Q req);
	}

	private static final class Command {
		final Class<? extends JceStruct> req;
		final boolean writes;
		final Work<JceStruct> work;

		Command(Class<? extends JceStruct> req, boolean writes, Work<JceStruct> work) {
			this.req = req;
			this.writes = writes;
			this.work = work;
		}
	}

	private final Map<String, Command> commands = new HashMap<String, Command>();
	/** Loaded on first use (the app's files dir is known by then). */
	private State state;
	private volatile WnsClient client;

	/** Registers a server for the app's WNS client unless one is registered already. */
	public static synchronized void register(WnsClient client) {
		if (ServerBridge.Registry.get() == null) {
			Server server = new Server(null);
			server.client = client;
			ServerBridge.Registry.set(server);
		}
	}

	Server(State state) {
		this.state = state;
		// Feed
		on("GetFeedList", GetFeedListReq.class, false, FeedCommands::feedList);
		on("GetCategoryDetail", GetCategoryDetailReq.class, false, FeedCommands::categoryDetail);
		on("GetExploreTagList", GetExploreTagListReq.class, false, FeedCommands::exploreTagList);
		on("GetOperationTopicDetail", GetOperationTopicDetailReq.class, false, FeedCommands::operationTopicDetail);
		on("GetTagDetail", GetTagDetailReq.class, false, FeedCommands::tagDetail);
		on("GetSplashResource", GetSplashResourceReq.class, false, FeedCommands::splashResource);
		// Profile, Follow
		on("GetTagTalentList", GetTagTalentListReq.class, false, ProfileCommands::tagTalentList);
		on("ModifyProfile", ModifyProfileReq.class, true, ProfileCommands::modifyProfile);
		on("GetProfile", GetProfileReq.class, false, ProfileCommands::profile);
		on("FollowUser", FollowUserReq.class, true, ProfileCommands::followUser);
		on("GetFollowList", GetFollowListReq.class, false, ProfileCommands::followList);
		// Photo
		on("GetBoardBatchCommentList", GetBoardBatchCommentListReq.class, false, PhotoCommands::commentList);
		on("CommentBoardBatch", CommentBoardBatchReq.class, true, PhotoCommands::comment);
		on("DeleteComment", DeleteCommentReq.class, true, PhotoCommands::deleteComment);
		on("AdminManageBoard", AdminManageBoardReq.class, true, PhotoCommands::adminManage);
		on("GetBatchLikeList", GetBatchLikeListReq.class, false, PhotoCommands::likeList);
		on("LikeBoardBatch", LikeBoardBatchReq.class, true, PhotoCommands::like);
		on("GetMarkBoardBatchList", GetMarkBoardBatchListReq.class, false, PhotoCommands::markList);
		on("MarkBoardBatch", MarkBoardBatchReq.class, true, PhotoCommands::mark);
		on("GetBoardList", GetBoardListReq.class, false, PhotoCommands::boardList);
		on("CreateBoard", CreateBoardReq.class, true, PhotoCommands::createBoard);
		on("GetTemplateSetIdList", GetTemplateSetIdListReq.class, false, PhotoCommands::templateSetIdList);
		on("GetMultiTemplateSetDetail", GetMultiTemplateSetDetailReq.class, false, PhotoCommands::templateSetDetail);
		on("GetRecommendTagList", GetRecommendTagListReq.class, false, PhotoCommands::recommendTagList);
		on("GetNotification", GetNotificationReq.class, true, PhotoCommands::notification);
		on("GetUndealCountNotify", GetUndealCountNotifyReq.class, false, PhotoCommands::undealCount);
		on("RepostBoard", RepostBoardReq.class, true, PhotoCommands::repost);
		on("AddBatchToBoard", AddBatchToBoardReq.class, true, PhotoCommands::addBatch);
		on("ModifyBoardBatch", ModifyBoardBatchReq.class, true, PhotoCommands::modifyBatch);
		on("DeleteBoardBatch", DeleteBoardBatchReq.class, true, PhotoCommands::deleteBatch);
		on("GetBoardBatchDetail", GetBoardBatchDetailReq.class, true, PhotoCommands::batchDetail);
		on("NickNameSearch", NickNameSearchReq.class, false, PhotoCommands::search);
		on("GetBatchGEO", GetBatchGEOReq.class, false, PhotoCommands::batchGeo);
		// Report, Upgrade
		on("AppReport", AppReportReq.class, true, ReportCommands::appReport);
		on("AddFeedback", AddFeedbackReq.class, true, ReportCommands::addFeedback);
		on("AppUpgrade", AppUpgradeReq.class, false, (s, uin, req) -> ReportCommands.appUpgrade(s, uin, req, clientVersion()));
	}

	@SuppressWarnings("unchecked")
	private <Q extends JceStruct> void on(String cmd, Class<Q> req, boolean writes, Work<Q> work) {
		commands.put(cmd, new Command(req, writes, (Work<JceStruct>) (Work<?>) work));
	}

	private State state() {
		if (state == null) {
			state = State.load();
		}
		return state;
	}

	private String clientVersion() {
		WnsClient c = client;
		return c == null || c.getClient() == null ? null : c.getClient().getVersion();
	}

	// ------------------------------------------------------------------ ServerBridge

	/** The configuration for the client: each tin.server.config.<Section>.<Key> setting, as section -> key -> value. */
	@Override
	public Map<String, Map<String, Object>> config() {
		Map<String, Map<String, Object>> config = new HashMap<String, Map<String, Object>>();
		for (String name : System.getProperties().stringPropertyNames()) {
			int dot = name.indexOf('.', CONFIG.length());
			if (name.startsWith(CONFIG) && dot > CONFIG.length()) {
				config.computeIfAbsent(name.substring(CONFIG.length(), dot), k -> new HashMap<String, Object>()).put(name.substring(dot + 1), System.getProperty(name));
			}
		}
		return config;
	}

	private static final String CONFIG = "tin.server.config.";

	/** The kept AppReport statistics (the latest thousand reports), oldest first. */
	public synchronized List<ReportInfo> reports() {
		return new ArrayList<ReportInfo>(state().reports);
	}

	@Override
	public Reply transfer(String fullCmd, long uin, byte[] busiData) {
		String cmd = fullCmd == null ? "" : fullCmd.substring(fullCmd.lastIndexOf('.') + 1);
		Command command = commands.get(cmd);
		c out = new c();
		out.a("utf8");
		if (command == null) {
			out.a("msg", "unknown command " + fullCmd);
			return Reply.ok(State.BAD_REQUEST, out.e());
		}
		long hostUin = 0;
		JceStruct req = null;
		try {
			c in = new c();
			in.a("utf8");
			if (busiData != null) {
				in.a(busiData);
				Object host = in.c(TIN_HOST_UIN);
				hostUin = host instanceof Long ? ((Long) host).longValue() : 0;
				req = in.a(cmd, true, command.req.getClassLoader());
			}
			if (req == null) {
				req = command.req.getDeclaredConstructor().newInstance();
			}
		} catch (Exception e) {
			out.a("msg", "unreadable request: " + e);
			return Reply.ok(State.BAD_REQUEST, out.e());
		}
		if (hostUin == 0 && uin != 999) {
			hostUin = uin;
		}
		JceStruct rsp;
		List<Object[]> pushes;
		synchronized (this) {
			State state = state();
			try {
				rsp = command.work.serve(state, hostUin, req);
			} catch (State.Fail f) {
				state.pushes = null;
				out.a("msg", f.getMessage());
				return Reply.ok(f.code, out.e());
			}
			pushes = state.pushes;
			state.pushes = null;
			if (command.writes) {
				state.save();
			}
		}
		out.a(cmd, rsp);
		push(pushes);
		return Reply.ok(0, out.e());
	}

	private static final String TIN_HOST_UIN = "hostuin";
	/** Upload task type of a header picture (31 image, 35 video). */
	private static final int HEADER_UPLOAD = 29;

	/** A new account gets its user; the answer is its profile as ProtocolUtil.encode writes it. */
	@Override
	public byte[] onAuth(String uid, long uin, int loginType, String openId) {
		Profile profile;
		synchronized (this) {
			State state = state();
			state.user(uin, null);
			state.deviceUins.add(Long.valueOf(uin));
			profile = state.profileFor(uin, uin);
			state.save();
		}
		return ProtocolUtil.encode(profile);
	}

	/** A stored header picture becomes the uploader's avatar; any other stored upload becomes a photo at the file's URL (all sizes the one file), answered as an UploadPhotoRsp. */
	@Override
	public byte[] onUpload(int typeId, long uin, String fileUrl, byte[] busiData) {
		if (typeId == HEADER_UPLOAD) {
			// A header picture becomes the uploader's avatar, as a ModifyProfile of the avatar field.
			ModifyProfileReq head = new ModifyProfileReq();
			head.profile = new Profile();
			head.profile.logo = fileUrl;
			head.field = new ArrayList<Integer>();
			head.field.add(Integer.valueOf(2));
			synchronized (this) {
				ProfileCommands.modifyProfile(state(), uin, head);
				state().save();
			}
			return null;
		}
		UploadPhotoReq req = null;
		if (busiData != null) {
			try {
				c in = new c();
				in.a("utf8");
				in.a(busiData);
				Object r = in.a("UploadPhoto", true, UploadPhotoReq.class.getClassLoader());
				req = r instanceof UploadPhotoReq ? (UploadPhotoReq) r : null;
			} catch (RuntimeException e) {
				req = null;
			}
		}
		int[] size = Images.sizeOf(fileUrl);
		UploadPhotoRsp rsp = new UploadPhotoRsp();
		rsp.commonInfo = State.info();
		synchronized (this) {
			rsp.photo = Images.photo(state().newId("p"), fileUrl, size[0], size[1]);
		}
		if (req != null && req.url != null && req.url.length() > 0) {
			rsp.photo.exif.put("source", req.url);
		}
		return ProtocolUtil.encode(rsp);
	}

	// ------------------------------------------------------------------ push

	/** Tells the accounts signed in on this device of what others did to them, through the WNS client's push path. */
	private void push(List<Object[]> pushes) {
		WnsClient c = client;
		if (pushes == null || c == null) {
			return;
		}
		ArrayList<PushData> out = new ArrayList<PushData>();
		for (Object[] p : pushes) {
			long uid = ((Long) p[0]).longValue();
			int[] counts;
			int total;
			synchronized (this) {
				if (!state().deviceUins.contains(Long.valueOf(uid))) {
					continue;
				}
				counts = state().unreadOf(uid).clone();
				total = state().unreadTotal(uid);
			}
			WupDataMap data = new WupDataMap();
			data.setEncodingName("utf-8");
			data.put("badge", String.valueOf(total));
			data.put("activeDot", "1");
			data.put("alert", String.valueOf(p[1]));
			data.put("title", String.valueOf(p[1]));
			data.put("likeNum", String.valueOf(counts[0]));
			data.put("commentNum", String.valueOf(counts[1]));
			data.put("followNum", String.valueOf(counts[2]));
			data.put("pushtype", "1");
			out.add(new PushData(System.currentTimeMillis(), data.encode()));
		}
		if (!out.isEmpty()) {
			try {
				c.deliverPush(out.toArray(new PushData[0]));
			} catch (RuntimeException e) {
				// no receiver in this process: the notification list still has them
			}
		}
	}
}
