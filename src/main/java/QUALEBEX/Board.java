/*
 * Carries one board between peers in the JCE tagged binary format. writeTo puts each field under
 * its own tag, and readFrom reads the same tags back into the fields. Tags 0 to 23 run in field
 * order. Both methods must keep the same number for a field, because the peer matches fields by
 * tag, not by position. Nested structs and lists are read through the static cache_ prototypes,
 * which are built once when the class loads and shared by every instance.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A board (picture book): its owner, look, music and counters, with its batches when the
 * server sends them. Tags follow field order.
 */
public final class Board extends JceStruct {

    /**
     * Prototypes handed to the stream on read, so it knows which struct type each of tags 3, 4, 6,
     * 10 and 12 holds.
     */
    static Photo cache_cover = new Photo();
    static Profile cache_profile = new Profile();
    static TemplateSet cache_templateSet = new TemplateSet();
    static ArrayList<Tag> cache_tagList;
    static SongInfo cache_song = new SongInfo();
    static Page cache_boardHeader = new Page();
    static ArrayList<Batch> cache_batchList;
    static {
        // Each list prototype holds one element, so the reader can tell the element type of tags 8
        // and 23.
        cache_tagList = new ArrayList<Tag>();
        cache_tagList.add(new Tag());
        cache_batchList = new ArrayList<Batch>();
        cache_batchList.add(new Batch());
    }

    /**
     * board id
     */
    public long bid = 0L;
    /**
     * 名称
     */
    public String name = "";
    /**
     * 简介
     */
    public String desc = "";
    /**
     * 封面
     */
    public Photo cover = null;
    /**
     * 创建者
     */
    public Profile profile = null;
    /**
     * 模板集id
     */
    public int templateSetId = 0;
    /**
     * 模板集
     */
    public TemplateSet templateSet = null;
    /**
     * 审核状态, see EnumBatchCheckStatus
     */
    public int checkStatus = 0;
    /**
     * 标签
     */
    public ArrayList<Tag> tagList = null;
    /**
     * 分类, see EnumCategory
     */
    public int category = 0;
    /**
     * 背景音乐
     */
    public SongInfo song = null;
    /**
     * 合作方链接
     */
    public String partnerUrl = "";
    /**
     * 封面页
     */
    public Page boardHeader = null;
    /**
     * 创建时间, in seconds
     */
    public long createTime = 0L;
    /**
     * 照片数
     */
    public int photoNum = 0;
    /**
     * 视频数
     */
    public int videoNum = 0;
    /**
     * 浏览数
     */
    public int viewNum = 0;
    /**
     * 获赞数
     */
    public int likeNum = 0;
    /**
     * 评论数
     */
    public int commentNum = 0;
    /**
     * 分享数
     */
    public int shareNum = 0;
    /**
     * batch数
     */
    public int batchNum = 0;
    /**
     * 关注数
     */
    public int followNum = 0;
    /**
     * 状态, see EnumBoardStatus
     */
    public int boardStatus = 0;
    /**
     * batch列表
     */
    public ArrayList<Batch> batchList = null;

    /**
     * Leaves every field at its default, ready for readFrom to fill.
     */
    public Board() {
    }

    /**
     * Stores the arguments as given, nulls included; writeTo later skips null references instead
     * of failing on them.
     */
    public Board(long bid, String name, String desc, Photo cover, Profile profile, int templateSetId, TemplateSet templateSet, int checkStatus, ArrayList<Tag> tagList, int category, SongInfo song, String partnerUrl, Page boardHeader, long createTime, int photoNum, int videoNum, int viewNum, int likeNum, int commentNum, int shareNum, int batchNum, int followNum, int boardStatus, ArrayList<Batch> batchList) {
        this.bid = bid;
        this.name = name;
        this.desc = desc;
        this.cover = cover;
        this.profile = profile;
        this.templateSetId = templateSetId;
        this.templateSet = templateSet;
        this.checkStatus = checkStatus;
        this.tagList = tagList;
        this.category = category;
        this.song = song;
        this.partnerUrl = partnerUrl;
        this.boardHeader = boardHeader;
        this.createTime = createTime;
        this.photoNum = photoNum;
        this.videoNum = videoNum;
        this.viewNum = viewNum;
        this.likeNum = likeNum;
        this.commentNum = commentNum;
        this.shareNum = shareNum;
        this.batchNum = batchNum;
        this.followNum = followNum;
        this.boardStatus = boardStatus;
        this.batchList = batchList;
    }

    /**
     * Primitive fields are always written, even when zero. String, struct and list fields are
     * written only when non-null, so a null field has no tag in the output.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(bid, 0);
        if (null != name) {
            _os.write(name, 1);
        }
        if (null != desc) {
            _os.write(desc, 2);
        }
        if (null != cover) {
            _os.write(cover, 3);
        }
        if (null != profile) {
            _os.write(profile, 4);
        }
        // templateSetId and templateSet are separate tags: the id goes out even when the
        // templateSet struct is null.
        _os.write(templateSetId, 5);
        if (null != templateSet) {
            _os.write(templateSet, 6);
        }
        _os.write(checkStatus, 7);
        if (null != tagList) {
            _os.write(tagList, 8);
        }
        _os.write(category, 9);
        if (null != song) {
            _os.write(song, 10);
        }
        if (null != partnerUrl) {
            _os.write(partnerUrl, 11);
        }
        if (null != boardHeader) {
            _os.write(boardHeader, 12);
        }
        // The counters from tag 13 to 22 are always written, so a board with no photos still sends
        // tag 14 holding 0.
        _os.write(createTime, 13);
        _os.write(photoNum, 14);
        _os.write(videoNum, 15);
        _os.write(viewNum, 16);
        _os.write(likeNum, 17);
        _os.write(commentNum, 18);
        _os.write(shareNum, 19);
        _os.write(batchNum, 20);
        _os.write(followNum, 21);
        _os.write(boardStatus, 22);
        if (null != batchList) {
            _os.write(batchList, 23);
        }
    }

    /**
     * Every tag is read as optional (false), so a message that lacks a tag does not fail. For
     * primitives the current value is passed as the default, so a missing tag leaves the field as
     * it was; for example, bid stays 0 on a fresh Board.
     */
    public void readFrom(JceInputStream _is) {
        bid = _is.read(bid, 0, false);
        // Strings use readString with the same tag as writeTo; a string that was null on the
        // sending side arrives as a missing tag.
        name = _is.readString(1, false);
        desc = _is.readString(2, false);
        cover = _is.read(cache_cover, 3, false);
        profile = _is.read(cache_profile, 4, false);
        templateSetId = _is.read(templateSetId, 5, false);
        templateSet = _is.read(cache_templateSet, 6, false);
        checkStatus = _is.read(checkStatus, 7, false);
        // Reads tag 8 as a list of Tag, taking the element type from the one-element
        // cache_tagList.
        tagList = _is.read(cache_tagList, 8, false);
        category = _is.read(category, 9, false);
        song = _is.read(cache_song, 10, false);
        partnerUrl = _is.readString(11, false);
        boardHeader = _is.read(cache_boardHeader, 12, false);
        createTime = _is.read(createTime, 13, false);
        photoNum = _is.read(photoNum, 14, false);
        videoNum = _is.read(videoNum, 15, false);
        viewNum = _is.read(viewNum, 16, false);
        likeNum = _is.read(likeNum, 17, false);
        commentNum = _is.read(commentNum, 18, false);
        shareNum = _is.read(shareNum, 19, false);
        batchNum = _is.read(batchNum, 20, false);
        followNum = _is.read(followNum, 21, false);
        boardStatus = _is.read(boardStatus, 22, false);
        batchList = _is.read(cache_batchList, 23, false);
    }
}
