// Stands in for the app's server (which can't be had): everything the server keeps. It starts from
// stubs/server/seed.json (on the class path as /server/seed.json) and from then on holds only what
// the app's commands store; it is kept in <app files dir>/server/state.ser (or under the tin.server.dir
// setting) so it outlives a restart. Callers hold the lock (the Server object) while using it. Lists
// are paged by PAGE items, or by the tin.server.pageSize setting.
package server;

import MELTALIO.ReportInfo;
import QUALEBEX.Action;
import QUALEBEX.AddFeedbackReq;
import QUALEBEX.Banner;
import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.Category;
import QUALEBEX.CellBatch;
import QUALEBEX.CellBoard;
import QUALEBEX.CellComm;
import QUALEBEX.CellComment;
import QUALEBEX.CellLike;
import QUALEBEX.CellOwner;
import QUALEBEX.CellPhoto;
import QUALEBEX.CellSummary;
import QUALEBEX.CellTitle;
import QUALEBEX.Comment;
import QUALEBEX.CommonInfo;
import QUALEBEX.Component;
import QUALEBEX.ComponentCommon;
import QUALEBEX.ComponentImage;
import QUALEBEX.ComponentText;
import QUALEBEX.Feed;
import QUALEBEX.OperationTopic;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.Profile;
import QUALEBEX.Rect;
import QUALEBEX.Share;
import QUALEBEX.ShareBody;
import QUALEBEX.Tag;
import QUALEBEX.Template;
import QUALEBEX.TemplateSet;

import com.qq.taf.jce.JceStruct;
import com.tencent.wns.util.ProtocolUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class State implements Serializable {
	private static final long serialVersionUID = 1L;

	static final int PAGE = 10;

	long nextId = 1000;
	final LinkedHashMap<Long, Profile> users = new LinkedHashMap<Long, Profile>();
	/** uid -> the uids it follows, in the order followed. */
	final HashMap<Long, LinkedHashSet<Long>> following = new HashMap<Long, LinkedHashSet<Long>>();
	final LinkedHashMap<Long, Board> boards = new LinkedHashMap<Long, Board>();
	/** batchId -> batch, in the order published. */
	final LinkedHashMap<String, Batch> batches = new LinkedHashMap<String, Batch>();
	final HashMap<String, ArrayList<Comment>> comments = new HashMap<String, ArrayList<Comment>>();
	/** batchId -> uids that like it, in the order liked. */
	final HashMap<String, LinkedHashSet<Long>> likes = new HashMap<String, LinkedHashSet<Long>>();
	/** uid -> marked batchIds, in the order marked. */
	final HashMap<Long, LinkedHashSet<String>> marks = new HashMap<Long, LinkedHashSet<String>>();
	final ArrayList<Repost> reposts = new ArrayList<Repost>();
	/** uid -> its notifications, oldest first. */
	final HashMap<Long, ArrayList<Feed>> notices = new HashMap<Long, ArrayList<Feed>>();
	/** uid -> unread {likes, comments, follows, other}. */
	final HashMap<Long, int[]> unread = new HashMap<Long, int[]>();
	/** uid -> when it last read its notifications (seconds). */
	final HashMap<Long, Integer> lastRead = new HashMap<Long, Integer>();
	/** AdminManageBoard: batches out of explore, and batches only their owner sees. */
	final HashSet<String> outOfExplore = new HashSet<String>();
	final HashSet<String> selfOnly = new HashSet<String>();
	final LinkedHashMap<Integer, TemplateSet> templateSets = new LinkedHashMap<Integer, TemplateSet>();
	/** Tag name -> tag (id, cover, look); the numbers come from the batches using it. */
	final LinkedHashMap<String, Tag> tags = new LinkedHashMap<String, Tag>();
	final ArrayList<String> splash = new ArrayList<String>();
	final ArrayList<Banner> banners = new ArrayList<Banner>();
	final ArrayList<Category> categories = new ArrayList<Category>();
	final LinkedHashMap<String, OperationTopic> topics = new LinkedHashMap<String, OperationTopic>();
	final ArrayList<Feedback> feedback = new ArrayList<Feedback>();
	final ArrayList<ReportInfo> reports = new ArrayList<ReportInfo>();
	/** AppReport click statistics: event -> count. */
	final HashMap<Integer, Integer> clicks = new HashMap<Integer, Integer>();
	/** The accounts that signed in on this device (pushes go to them). */
	final HashSet<Long> deviceUins = new HashSet<Long>();
	/** Notifications made by the command being served, {uid, text}: the server sends them as pushes. */
	transient ArrayList<Object[]> pushes;

	static final class Repost implements Serializable {
		private static final long serialVersionUID = 1L;
		final long uid;
		final String batchId;
		final String reason;
		final long time;

		Repost(long uid, String batchId, String reason, long time) {
			this.uid = uid;
			this.batchId = batchId;
			this.reason = reason;
			this.time = time;
		}
	}

	static final class Feedback implements Serializable {
		private static final long serialVersionUID = 1L;
		final long uid;
		final long time;
		final AddFeedbackReq req;

		Feedback(long uid, long time, AddFeedbackReq req) {
			this.uid = uid;
			this.time = time;
			this.req = req;
		}
	}

	/** A business failure: the code goes back as the business code, the text as "msg". */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	static final int NOT_FOUND = -10001;
	static final int NO_USER = -10002;
	static final int NOT_SIGNED_IN = -10003;
	static final int BAD_REQUEST = -10004;
	static final int NOT_ALLOWED = -10005;

	// ------------------------------------------------------------------ storage

	/** The server's dir: the tin.server.dir setting, else <app files dir>/server; null when neither (plain JVM). */
	static File baseDir(boolean orTemp) {
		String dir = System.getProperty("tin.server.dir");
		if (dir == null) {
			try {
				android.content.Context context = com.tencent.base.BaseApp.getContext();
				if (context != null) {
					dir = new File(orTemp ? context.getCacheDir() : context.getFilesDir(), "server").getPath();
				}
			} catch (Throwable e) {
				dir = null;
			}
		}
		if (dir == null && orTemp) {
			dir = new File(System.getProperty("java.io.tmpdir"), "tin-server").getPath();
		}
		if (dir != null) {
			new File(dir).mkdirs();
		}
		return dir == null ? null : new File(dir);
	}

	/** The kept state, else a new one from the seed. */
	static State load() {
		File dir = baseDir(false);
		File file = dir == null ? null : new File(dir, "state.ser");
		if (file != null && file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				return (State) in.readObject();
			} catch (Exception e) {
				// unreadable (e.g. from another build): start again from the seed
			}
		}
		State state = new State();
		state.seed();
		return state;
	}

	void save() {
		File dir = baseDir(false);
		if (dir == null) {
			return;
		}
		File tmp = new File(dir, "state.ser.tmp");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
			out.writeObject(this);
		} catch (IOException e) {
			return;
		}
		tmp.renameTo(new File(dir, "state.ser"));
	}

	private void seed() {
		try (InputStream in = State.class.getResourceAsStream("/server/seed.json")) {
			if (in == null) {
				return;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			JSONObject json = new JSONObject(bytes.toString("UTF-8"));
			fill(json);
		} catch (Exception e) {
			// a broken seed: the server starts with what it read so far
		}
	}

	private void fill(JSONObject json) throws org.json.JSONException {
		int now = now();
		for (Profile p : Json.list(json.optJSONArray("users"), Profile.class)) {
			p.timestamp = now;
			users.put(Long.valueOf(p.uid), p);
		}
		JSONArray follows = json.optJSONArray("follows");
		for (int i = 0; follows != null && i < follows.length(); i++) {
			JSONArray pair = follows.getJSONArray(i);
			follows(pair.getLong(0)).add(Long.valueOf(pair.getLong(1)));
		}
		for (TemplateSet ts : Json.list(json.optJSONArray("templateSets"), TemplateSet.class)) {
			templateSets.put(Integer.valueOf(ts.templateSetId), ts);
		}
		for (Tag tag : Json.list(json.optJSONArray("tags"), Tag.class)) {
			tag.tagId = ++nextId;
			tags.put(tag.name, tag);
		}
		JSONArray urls = json.optJSONArray("splash");
		for (int i = 0; urls != null && i < urls.length(); i++) {
			splash.add(Images.url(urls.getString(i)));
		}
		banners.addAll(Json.list(json.optJSONArray("banners"), Banner.class));
		categories.addAll(Json.list(json.optJSONArray("categories"), Category.class));
		for (Board board : Json.list(json.optJSONArray("boards"), Board.class)) {
			board.createTime = now - 86400;
			boards.put(Long.valueOf(board.bid), board);
			nextId = Math.max(nextId, board.bid);
		}
		JSONArray list = json.optJSONArray("batches");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject b = list.getJSONObject(i);
			Batch batch = new Batch();
			batch.batchId = b.getString("batchId");
			batch.bid = b.getLong("bid");
			batch.ownerUid = boards.get(Long.valueOf(batch.bid)).profile.uid;
			batch.summary = b.optString("summary");
			batch.timestamp = now - 3600L * (list.length() - i);
			batch.checkStatus = 3;
			batch.pageList = new ArrayList<Page>();
			batch.tagList = new ArrayList<Tag>();
			JSONArray photos = b.getJSONArray("photos");
			for (int k = 0; k < photos.length(); k++) {
				batch.pageList.add(page(k + 1, Images.photo(photos.getString(k)), k == 0 ? batch.summary : null));
			}
			// a video page: its cover picture across the page, playing the video given beside it
			JSONArray videos = b.optJSONArray("videos");
			for (int k = 0; videos != null && k < videos.length(); k++) {
				Page page = page(batch.pageList.size() + 1, Images.photo(videos.getJSONObject(k).getString("cover")), null);
				page.templateData.compList.get(0).imageComp.mediaType = 1;
				page.templateData.compList.get(0).imageComp.video = Json.struct(videos.getJSONObject(k), QUALEBEX.Video.class);
				// an empty crop, as the app's own video pages carry
				page.templateData.compList.get(0).imageComp.clipRect = new Rect();
				batch.pageList.add(page);
			}
			JSONArray tagNames = b.optJSONArray("tags");
			for (int k = 0; tagNames != null && k < tagNames.length(); k++) {
				Tag t = new Tag();
				t.name = tagNames.getString(k);
				batch.tagList.add(t);
			}
			addBatch(batch);
			JSONArray likers = b.optJSONArray("likes");
			for (int k = 0; likers != null && k < likers.length(); k++) {
				likesOf(batch.batchId).add(Long.valueOf(likers.getLong(k)));
			}
			JSONArray said = b.optJSONArray("comments");
			for (int k = 0; said != null && k < said.length(); k++) {
				Comment c = new Comment();
				c.commentID = "c" + (++nextId);
				c.commentTime = (int) batch.timestamp + 60 * (k + 1);
				c.commentContent = said.getJSONObject(k).getString("text");
				c.commentUser = new Profile();
				c.commentUser.uid = said.getJSONObject(k).getLong("uid");
				commentsOf(batch.batchId).add(c);
			}
		}
		for (OperationTopic topic : Json.list(json.optJSONArray("topics"), OperationTopic.class)) {
			topics.put(topic.topicId, topic);
		}
	}

	/** A content page: one picture across the page, with the text under it when given. */
	static Page page(int pid, Photo photo, String text) {
		Template t = new Template();
		t.templateId = 1;
		t.compList = new ArrayList<Component>();
		float h = photo.urls.get(Integer.valueOf(0)).width > 0 ? 1f * photo.urls.get(Integer.valueOf(0)).height / photo.urls.get(Integer.valueOf(0)).width : 0.75f;
		Component image = new Component();
		image.type = 1;
		image.commonInfo = common(1, 0f, 0f, 1f, h);
		image.imageComp = new ComponentImage();
		image.imageComp.photo = photo;
		image.imageComp.isNetwork = 1;
		t.compList.add(image);
		t.height = h;
		if (text != null && text.length() > 0) {
			Component c = new Component();
			c.type = 2;
			c.commonInfo = common(2, 0.05f, h, 0.9f, 0.12f);
			c.textComp = new ComponentText();
			c.textComp.text = text;
			c.textComp.textColor = 0xff333333;
			c.textComp.fontSize = 0.04f;
			c.textComp.maxLineCount = 3;
			t.compList.add(c);
			t.height = h + 0.12f;
		}
		Page page = new Page();
		page.pid = pid;
		page.type = 2;
		page.templateData = t;
		page.createTime = System.currentTimeMillis() / 1000;
		page.modifyTime = page.createTime;
		return page;
	}

	private static ComponentCommon common(int tag, float x, float y, float w, float h) {
		ComponentCommon c = new ComponentCommon();
		c.tag = tag;
		c.rect = new Rect();
		c.rect.x = x;
		c.rect.y = y;
		c.rect.width = w;
		c.rect.height = h;
		c.opacity = 1f;
		// the page's own data sits on editable components, as the app's page editor makes them
		c.edit = 1;
		return c;
	}

	// ------------------------------------------------------------------ small helpers

	static int now() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	String newId(String prefix) {
		return prefix + (++nextId);
	}

	@SuppressWarnings("unchecked")
	static <T extends JceStruct> T copy(T struct) {
		return struct == null ? null : (T) ProtocolUtil.decode(struct.getClass(), struct.toByteArray());
	}

	LinkedHashSet<Long> follows(long uid) {
		LinkedHashSet<Long> set = following.get(Long.valueOf(uid));
		if (set == null) {
			set = new LinkedHashSet<Long>();
			following.put(Long.valueOf(uid), set);
		}
		return set;
	}

	List<Long> fansOf(long uid) {
		ArrayList<Long> fans = new ArrayList<Long>();
		for (Map.Entry<Long, LinkedHashSet<Long>> e : following.entrySet()) {
			if (e.getValue().contains(Long.valueOf(uid))) {
				fans.add(e.getKey());
			}
		}
		return fans;
	}

	LinkedHashSet<Long> likesOf(String batchId) {
		LinkedHashSet<Long> set = likes.get(batchId);
		if (set == null) {
			set = new LinkedHashSet<Long>();
			likes.put(batchId, set);
		}
		return set;
	}

	LinkedHashSet<String> marksOf(long uid) {
		LinkedHashSet<String> set = marks.get(Long.valueOf(uid));
		if (set == null) {
			set = new LinkedHashSet<String>();
			marks.put(Long.valueOf(uid), set);
		}
		return set;
	}

	ArrayList<Comment> commentsOf(String batchId) {
		ArrayList<Comment> list = comments.get(batchId);
		if (list == null) {
			list = new ArrayList<Comment>();
			comments.put(batchId, list);
		}
		return list;
	}

	int[] unreadOf(long uid) {
		int[] counts = unread.get(Long.valueOf(uid));
		if (counts == null) {
			counts = new int[4];
			unread.put(Long.valueOf(uid), counts);
		}
		return counts;
	}

	int unreadTotal(long uid) {
		int[] c = unreadOf(uid);
		return c[0] + c[1] + c[2] + c[3];
	}

	static <T> ArrayList<T> newestFirst(java.util.Collection<T> items) {
		ArrayList<T> list = new ArrayList<T>(items);
		Collections.reverse(list);
		return list;
	}

	// ------------------------------------------------------------------ paging

	/** The page of the list that the request's CommonInfo asks for (the cookie holds the offset); fills out. */
	static <T> List<T> page(List<T> all, CommonInfo in, CommonInfo out, int skip) {
		int offset = skip;
		if (in != null && in.isRefresh == 0 && in.cookie != null && in.cookie.get("offset") != null) {
			try {
				offset = Integer.parseInt(in.cookie.get("offset"));
			} catch (NumberFormatException e) {
				offset = skip;
			}
		}
		offset = Math.max(0, Math.min(offset, all.size()));
		int end = Math.min(all.size(), offset + Integer.getInteger("tin.server.pageSize", PAGE).intValue());
		out.cookie = new HashMap<String, String>();
		out.cookie.put("offset", String.valueOf(end));
		out.isRefresh = in == null ? 1 : in.isRefresh;
		out.hasMore = (byte) (end < all.size() ? 1 : 0);
		return new ArrayList<T>(all.subList(offset, end));
	}

	/** Whether the request asks for the first page. */
	static boolean firstPage(CommonInfo in) {
		return in == null || in.isRefresh == 1 || in.cookie == null || in.cookie.get("offset") == null || "0".equals(in.cookie.get("offset"));
	}

	static CommonInfo info() {
		CommonInfo info = new CommonInfo();
		info.cookie = new HashMap<String, String>();
		return info;
	}

	// ------------------------------------------------------------------ users

	/** The acting user: created on first use by a signed-in account; uin 0 (not signed in) fails. */
	Profile actor(long uin) {
		if (uin <= 0 || uin == 999) {
			throw new Fail(NOT_SIGNED_IN, "sign in first");
		}
		return user(uin, null);
	}

	Profile user(long uin, String name) {
		Profile p = users.get(Long.valueOf(uin));
		if (p == null) {
			p = new Profile();
			p.uid = uin;
			String digits = String.valueOf(uin);
			p.nickname = name != null && name.length() > 0 ? name : "user" + digits.substring(Math.max(0, digits.length() - 4));
			p.logo = Images.url(Images.PREFIX + "avatar" + uin + ":" + String.format("%06x", (int) (uin * 2654435761L) & 0xffffff));
			p.desc = "";
			p.tags = new ArrayList<String>();
			p.timestamp = now();
			users.put(Long.valueOf(uin), p);
		}
		return p;
	}

	boolean isAdmin(long uin) {
		Profile p = users.get(Long.valueOf(uin));
		if (p != null && p.role == 3) {
			return true;
		}
		String admins = System.getProperty("tin.server.admins", "");
		for (String a : admins.split(",")) {
			if (a.trim().equals(String.valueOf(uin))) {
				return true;
			}
		}
		return false;
	}

	/** A user as the viewer sees it: counts and whether the viewer follows. */
	Profile profileFor(long uid, long viewer) {
		Profile stored = users.get(Long.valueOf(uid));
		if (stored == null) {
			Profile p = new Profile();
			p.uid = uid;
			return p;
		}
		Profile p = copy(stored);
		p.followUserNum = follows(uid).size();
		p.fansNum = fansOf(uid).size();
		int boardNum = 0;
		for (Board b : boards.values()) {
			if (b.profile != null && b.profile.uid == uid) {
				boardNum++;
			}
		}
		p.boardNum = boardNum;
		int liked = 0;
		for (Map.Entry<String, LinkedHashSet<Long>> e : likes.entrySet()) {
			Batch b = batches.get(e.getKey());
			if (b != null && b.ownerUid == uid) {
				liked += e.getValue().size();
			}
		}
		p.likeNum = liked;
		p.markNum = marksOf(uid).size();
		p.hasFollowed = (byte) (viewer != uid && follows(viewer).contains(Long.valueOf(uid)) ? 1 : 0);
		p.isAdmin = (byte) (isAdmin(uid) ? 1 : 0);
		return p;
	}

	// ------------------------------------------------------------------ boards and batches

	Board board(long bid) {
		Board b = boards.get(Long.valueOf(bid));
		if (b == null) {
			throw new Fail(NOT_FOUND, "no such board");
		}
		return b;
	}

	Batch batch(String batchId) {
		Batch b = batchId == null ? null : batches.get(batchId);
		if (b == null) {
			throw new Fail(NOT_FOUND, "no such story");
		}
		return b;
	}

	void addBatch(Batch batch) {
		batches.put(batch.batchId, batch);
		Board board = boards.get(Long.valueOf(batch.bid));
		if (board != null && board.cover == null) {
			List<Photo> photos = photosOf(batch);
			board.cover = photos.isEmpty() ? null : photos.get(0);
		}
		useTags(batch.tagList);
	}

	void removeBatch(String batchId) {
		batches.remove(batchId);
		comments.remove(batchId);
		likes.remove(batchId);
		outOfExplore.remove(batchId);
		selfOnly.remove(batchId);
		for (LinkedHashSet<String> set : marks.values()) {
			set.remove(batchId);
		}
		for (int i = reposts.size() - 1; i >= 0; i--) {
			if (reposts.get(i).batchId.equals(batchId)) {
				reposts.remove(i);
			}
		}
		for (ArrayList<Feed> list : notices.values()) {
			for (int i = list.size() - 1; i >= 0; i--) {
				Feed f = list.get(i);
				if (f.cellBatch != null && f.cellBatch.batch != null && batchId.equals(f.cellBatch.batch.batchId)) {
					list.remove(i);
				}
			}
		}
	}

	/** Gives new tag names an id; the app's tags keep their look. */
	void useTags(List<Tag> list) {
		if (list == null) {
			return;
		}
		for (Tag t : list) {
			if (t == null || t.name == null || t.name.length() == 0) {
				continue;
			}
			Tag known = tags.get(t.name);
			if (known == null) {
				known = copy(t);
				known.tagId = ++nextId;
				tags.put(t.name, known);
			}
			known.lastUsedTime = now();
			t.tagId = known.tagId;
		}
	}

	/** Whether the viewer may see the batch (only-self-visible batches: only their owner). */
	boolean visible(Batch b, long viewer) {
		return !selfOnly.contains(b.batchId) || b.ownerUid == viewer;
	}

	/** Batches fit for explore, tag, category and topic lists: newest first. */
	List<Batch> explorable(long viewer) {
		ArrayList<Batch> out = new ArrayList<Batch>();
		for (Batch b : newestFirst(batches.values())) {
			if (visible(b, viewer) && !outOfExplore.contains(b.batchId)) {
				Board board = boards.get(Long.valueOf(b.bid));
				if (board == null || board.boardStatus != 2) {
					out.add(b);
				}
			}
		}
		return out;
	}

	static List<Photo> photosOf(Batch batch) {
		ArrayList<Photo> photos = new ArrayList<Photo>();
		for (Page page : batch.pageList == null ? new ArrayList<Page>() : batch.pageList) {
			if (page == null || page.templateData == null || page.templateData.compList == null) {
				continue;
			}
			for (Component c : page.templateData.compList) {
				if (c != null && c.imageComp != null && c.imageComp.photo != null && c.imageComp.mediaType == 0) {
					photos.add(c.imageComp.photo);
				}
			}
		}
		return photos;
	}

	static int videoCount(Batch batch) {
		int n = 0;
		for (Page page : batch.pageList == null ? new ArrayList<Page>() : batch.pageList) {
			if (page != null && page.templateData != null && page.templateData.compList != null) {
				for (Component c : page.templateData.compList) {
					if (c != null && ((c.imageComp != null && c.imageComp.mediaType == 1) || (c.photoMVComp != null && c.photoMVComp.video != null))) {
						n++;
					}
				}
			}
		}
		return n;
	}

	/** A board with its owner and its numbers. */
	Board boardFor(long bid, long viewer) {
		Board stored = boards.get(Long.valueOf(bid));
		if (stored == null) {
			return null;
		}
		Board b = copy(stored);
		b.batchList = null;
		b.profile = stored.profile == null ? null : profileFor(stored.profile.uid, viewer);
		int batchNum = 0, photoNum = 0, videoNum = 0, likeNum = 0, commentNum = 0, viewNum = 0;
		for (Batch batch : batches.values()) {
			if (batch.bid == bid && visible(batch, viewer)) {
				batchNum++;
				photoNum += photosOf(batch).size();
				videoNum += videoCount(batch);
				likeNum += likesOf(batch.batchId).size();
				commentNum += commentsOf(batch.batchId).size();
				viewNum += batch.viewNum;
			}
		}
		b.batchNum = batchNum;
		b.photoNum = photoNum;
		b.videoNum = videoNum;
		b.likeNum = likeNum;
		b.commentNum = commentNum;
		b.viewNum = viewNum;
		return b;
	}

	/** A batch as the viewer sees it: numbers, and whether the viewer likes and marked it. */
	Batch batchFor(String batchId, long viewer) {
		Batch stored = batches.get(batchId);
		if (stored == null) {
			return null;
		}
		Batch b = copy(stored);
		b.likeNum = likesOf(batchId).size();
		b.commentNum = commentsOf(batchId).size();
		b.photoNum = photosOf(stored).size();
		b.hasLike = (byte) (likesOf(batchId).contains(Long.valueOf(viewer)) ? 1 : 0);
		b.hasMark = (byte) (marksOf(viewer).contains(batchId) ? 1 : 0);
		return b;
	}

	BoardBatch boardBatch(String batchId, long viewer) {
		BoardBatch bb = new BoardBatch();
		bb.batch = batchFor(batchId, viewer);
		bb.board = bb.batch == null ? null : boardFor(bb.batch.bid, viewer);
		bb.batchId = batchId;
		return bb;
	}

	List<BoardBatch> boardBatches(List<Batch> list, long viewer) {
		ArrayList<BoardBatch> out = new ArrayList<BoardBatch>();
		for (Batch b : list) {
			out.add(boardBatch(b.batchId, viewer));
		}
		return out;
	}

	/** Comments as the viewer sees them: newest first, with their authors. */
	List<Comment> commentsFor(String batchId, long viewer) {
		ArrayList<Comment> out = new ArrayList<Comment>();
		for (Comment c : newestFirst(commentsOf(batchId))) {
			Comment copy = copy(c);
			copy.commentUser = c.commentUser == null ? null : profileFor(c.commentUser.uid, viewer);
			if (c.atUser != null && users.containsKey(Long.valueOf(c.atUser.uid))) {
				copy.atUser = profileFor(c.atUser.uid, viewer);
			}
			out.add(copy);
		}
		return out;
	}

	/** A share of a page the app opens from its own links (weget://app/<action>?<query>). */
	static Share share(String action, String query, String title, String desc, Photo photo) {
		Share s = new Share();
		s.url = System.getProperty("tin.server.shareBase", "weget://app/") + action + "?" + query;
		s.photo = photo;
		s.imageUrl = photo == null || photo.urls == null || photo.urls.get(Integer.valueOf(1)) == null ? "" : photo.urls.get(Integer.valueOf(1)).url;
		s.shareBodyMap = new HashMap<Integer, ShareBody>();
		for (int platform = 0; platform <= 5; platform++) {
			ShareBody body = new ShareBody();
			body.title = title == null ? "" : title;
			body.desc = desc == null ? "" : desc;
			s.shareBodyMap.put(Integer.valueOf(platform), body);
		}
		return s;
	}

	Share shareOf(Batch batch) {
		Board board = boards.get(Long.valueOf(batch.bid));
		List<Photo> photos = photosOf(batch);
		return share("batchdetail", "batchid=" + batch.batchId, board == null ? "" : board.name, batch.summary, photos.isEmpty() ? null : photos.get(0));
	}

	static Action action(int type) {
		Action a = new Action();
		a.type = type;
		return a;
	}

	/** A feed item of a batch, as the feed lists show it. */
	Feed feedOf(String batchId, long viewer, long timeMs, String summary) {
		Batch batch = batchFor(batchId, viewer);
		Feed f = new Feed();
		f.cellMask = 1 | 2 | 4 | 8 | 16 | 32 | 64 | 256 | 512;
		f.cellComm = new CellComm();
		f.cellComm.feedType = 1;
		f.cellComm.feedID = batchId;
		f.cellComm.action = action(13);
		f.cellComm.timestamp = timeMs;
		f.cellOwner = new CellOwner();
		f.cellOwner.profile = profileFor(batch.ownerUid, viewer);
		Board board = boardFor(batch.bid, viewer);
		f.cellTitle = new CellTitle();
		f.cellTitle.title = board == null ? "" : board.name;
		f.cellSummary = new CellSummary();
		f.cellSummary.text = summary != null ? summary : batch.summary;
		f.cellPhoto = new CellPhoto();
		f.cellPhoto.photoList = new ArrayList<Photo>(photosOf(batch));
		f.cellBoard = new CellBoard();
		f.cellBoard.boardList = new ArrayList<Board>();
		if (board != null) {
			f.cellBoard.boardList.add(board);
		}
		f.cellComment = new CellComment();
		List<Comment> cs = commentsFor(batchId, viewer);
		f.cellComment.commentList = new ArrayList<Comment>(cs.subList(0, Math.min(3, cs.size())));
		f.cellBatch = new CellBatch();
		f.cellBatch.batch = batch;
		f.cellBatch.share = shareOf(batch);
		f.cellLike = new CellLike();
		f.cellLike.likeList = new ArrayList<Profile>();
		for (Long uid : newestFirst(likesOf(batchId))) {
			if (f.cellLike.likeList.size() < 10) {
				f.cellLike.likeList.add(profileFor(uid.longValue(), viewer));
			}
		}
		return f;
	}

	/**
	 * A notification for uid of what actor did (feedType per EnumFeedType, action per EnumActionType),
	 * about a batch and a comment when given. kind: 0 like, 1 comment, 2 follow, 3 other (unread counts).
	 */
	Feed notice(long uid, long actor, int kind, int feedType, int actionType, String text, String batchId, Comment comment) {
		Feed f = new Feed();
		f.cellMask = 1 | 2 | 8;
		f.cellComm = new CellComm();
		f.cellComm.feedType = feedType;
		f.cellComm.feedID = newId("n");
		f.cellComm.action = action(actionType);
		f.cellComm.timestamp = System.currentTimeMillis();
		f.cellOwner = new CellOwner();
		f.cellOwner.profile = new Profile();
		f.cellOwner.profile.uid = actor;
		f.cellSummary = new CellSummary();
		f.cellSummary.text = text;
		if (batchId != null) {
			Batch b = batches.get(batchId);
			f.cellMask |= 32 | 256;
			f.cellBatch = new CellBatch();
			f.cellBatch.batch = new Batch();
			f.cellBatch.batch.batchId = batchId;
			f.cellBoard = new CellBoard();
			f.cellBoard.boardList = new ArrayList<Board>();
			if (b != null) {
				Board board = new Board();
				board.bid = b.bid;
				f.cellBoard.boardList.add(board);
			}
		}
		if (comment != null) {
			f.cellMask |= 64;
			f.cellComment = new CellComment();
			f.cellComment.commentList = new ArrayList<Comment>();
			f.cellComment.commentList.add(copy(comment));
		}
		ArrayList<Feed> list = notices.get(Long.valueOf(uid));
		if (list == null) {
			list = new ArrayList<Feed>();
			notices.put(Long.valueOf(uid), list);
		}
		list.add(f);
		unreadOf(uid)[kind]++;
		if (pushes == null) {
			pushes = new ArrayList<Object[]>();
		}
		pushes.add(new Object[] { Long.valueOf(uid), text });
		return f;
	}

	/** A stored notification as its reader sees it now (the actor, the batch and its board filled in). */
	Feed noticeFor(Feed stored, long viewer) {
		Feed f = copy(stored);
		f.cellOwner.profile = profileFor(stored.cellOwner.profile.uid, viewer);
		if (f.cellBatch != null && f.cellBatch.batch != null) {
			Batch b = batchFor(f.cellBatch.batch.batchId, viewer);
			if (b != null) {
				f.cellBatch.batch = b;
				Board board = boardFor(b.bid, viewer);
				if (board != null) {
					List<Photo> photos = photosOf(b);
					if (!photos.isEmpty()) {
						board.cover = photos.get(0);
					}
					f.cellBoard.boardList.clear();
					f.cellBoard.boardList.add(board);
				}
			}
		}
		return f;
	}
}
