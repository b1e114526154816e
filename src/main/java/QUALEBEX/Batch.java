/*
 * Batch holds one posted item: id, time, owner, a list of Page, summary, counters, review status,
 * a Tag list and further numeric fields, encoded at tags 0 to 15. Only the id, the summary and the
 * two lists can be left off the stream when null; every numeric field is written each time.
 * readFrom reads the same tags in ascending order, each one as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Batch extends JceStruct {

	/**
	 * These list prototypes are used for decoding; the static block below puts one element in each
	 * so the stream can tell which element type to build.
	 */
	static ArrayList<Page> cache_pageList = new ArrayList();
	static int cache_checkStatus = 0;
	static ArrayList<Tag> cache_tagList;
	/**
	 * batch id
	 */
	public String batchId = "";
	/**
	 * 操作时间
	 */
	public long timestamp = 0L;
	/**
	 * 创建者uid
	 */
	public long ownerUid = 0L;
	/**
	 * 页列表
	 */
	public ArrayList<Page> pageList = null;
	/**
	 * 简述
	 */
	public String summary = "";
	/**
	 * 获赞数
	 */
	public int likeNum = 0;
	/**
	 * 是否自己点过赞
	 */
	public byte hasLike = 0;
	/**
	 * 评论数
	 */
	public int commentNum = 0;
	/**
	 * 相册照片总数
	 */
	public int photoNum = 0;
	/**
	 * 审核状态 0：待审核 1：审核通过 2：审核不通过 3: 直接从客户端采集上来
	 */
	public int checkStatus = EnumBatchCheckStatus.ToBeCheck.value();
	/**
	 * 背景标签,
	 */
	public ArrayList<Tag> tagList = null;
	/**
	 * 浏览数
	 */
	public int viewNum = 0;
	/**
	 * 广告位信息
	 */
	public int adpos = 0;
	/**
	 * 经验值
	 */
	public int exp = 0;
	/**
	 * 兑吧id
	 */
	public long bid = 0L;
	/**
	 * 是否有墨水
	 */
	public byte hasMark = 0;

	public Batch() {
	}

	/**
	 * Arguments are stored as given, with no copy of the lists and no check of checkStatus against
	 * the review codes.
	 */
	public Batch(String batchId, long timestamp, long ownerUid,
			ArrayList<Page> pageList, String summary, int likeNum,
			byte hasLike, int commentNum, int photoNum, int checkStatus,
			ArrayList<Tag> tagList, int viewNum, int adpos, int exp, long bid,
			byte hasMark) {
		this.batchId = batchId;
		this.timestamp = timestamp;
		this.ownerUid = ownerUid;
		this.pageList = pageList;
		this.summary = summary;
		this.likeNum = likeNum;
		this.hasLike = hasLike;
		this.commentNum = commentNum;
		this.photoNum = photoNum;
		this.checkStatus = checkStatus;
		this.tagList = tagList;
		this.viewNum = viewNum;
		this.adpos = adpos;
		this.exp = exp;
		this.bid = bid;
		this.hasMark = hasMark;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != batchId) {
			_os.write(batchId, 0);
		}
		_os.write(timestamp, 1);
		_os.write(ownerUid, 2);
		if (null != pageList) {
			_os.write(pageList, 3);
		}
		if (null != summary) {
			_os.write(summary, 4);
		}
		_os.write(likeNum, 5);
		_os.write(hasLike, 6);
		_os.write(commentNum, 7);
		_os.write(photoNum, 8);
		_os.write(checkStatus, 9);
		if (null != tagList) {
			_os.write(tagList, 10);
		}
		_os.write(viewNum, 11);
		_os.write(adpos, 12);
		_os.write(exp, 13);
		_os.write(bid, 14);
		_os.write(hasMark, 15);
	}

	public void readFrom(JceInputStream _is) {
		batchId = _is.readString(0, false);
		timestamp = _is.read(timestamp, 1, false);
		ownerUid = _is.read(ownerUid, 2, false);
		// The read yields a raw ArrayList built from the prototype's element type, which is cast
		// here to the declared list of Page.
		pageList = (ArrayList) _is.read(cache_pageList, 3, false);
		summary = _is.readString(4, false);
		likeNum = _is.read(likeNum, 5, false);
		hasLike = _is.read(hasLike, 6, false);
		commentNum = _is.read(commentNum, 7, false);
		photoNum = _is.read(photoNum, 8, false);
		checkStatus = _is.read(checkStatus, 9, false);
		tagList = (ArrayList) _is.read(cache_tagList, 10, false);
		viewNum = _is.read(viewNum, 11, false);
		adpos = _is.read(adpos, 12, false);
		exp = _is.read(exp, 13, false);
		bid = _is.read(bid, 14, false);
		hasMark = _is.read(hasMark, 15, false);
	}

	static {
		// This runs once when the class loads, before any readFrom, so both prototypes hold a
		// sample element by the time a decode needs them.
		Page page = new Page();
		cache_pageList.add(page);

		cache_tagList = new ArrayList();
		Tag tag = new Tag();
		cache_tagList.add(tag);
	}
}
