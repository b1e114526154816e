/*
 * Response with the full detail of one batch: the batch and board records, share data, liking
 * profiles, comments with their total, a manage flag, other board batches and the logged-in
 * profile, at JCE tags 0 through 9. writeTo emits each non-null object field and always emits
 * total and canManageBoard. readFrom reads every tag as optional, in ascending order. Every struct
 * and list read relies on the static prototypes, which are built once when the class loads and
 * shared by all instances.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBoardBatchDetailRsp extends JceStruct {
    static CommonInfo cache_commonInfo = new CommonInfo();
    static Batch cache_batch = new Batch();
    static Board cache_board = new Board();
    static Share cache_share = new Share();
    static ArrayList<Profile> cache_likeProfileList = new ArrayList<>();
    /**
     * This is an instance field even though it sits among the static caches; it is written as a
     * byte at tag 7.
     */
    public byte canManageBoard = 0;
    static ArrayList<Comment> cache_commentList;
    static ArrayList<BoardBatch> cache_otherBoards;
    static Profile cache_loginProfile;
    public CommonInfo commonInfo = null;
    public ArrayList<Comment> commentList = null;
    public Batch batch = null;
    public Board board = null;
    public Profile loginProfile = null;
    public ArrayList<Profile> likeProfileList = null;
    public ArrayList<BoardBatch> otherBoards = null;
    public Share share = null;
    public int total = 0;

    static {
        // Each list prototype holds one element so the JCE reader can tell the element type.
        // cache_commentList, cache_otherBoards and cache_loginProfile are created here rather than
        // where they are declared, but still only once per class load.
        cache_likeProfileList.add(new Profile());
        cache_commentList = new ArrayList<>();
        cache_commentList.add(new Comment());
        cache_otherBoards = new ArrayList<>();
        cache_otherBoards.add(new BoardBatch());
        cache_loginProfile = new Profile();
    }

    public GetBoardBatchDetailRsp() {
    }

    /**
     * Arguments are stored as given, and their order matches the tag order 0 to 9 used by writeTo
     * and readFrom.
     */
    public GetBoardBatchDetailRsp(CommonInfo commonInfo, int total, Batch batch, Board board, Share share, ArrayList<Profile> likeProfileList, ArrayList<Comment> commentList, byte canManageBoard, ArrayList<BoardBatch> otherBoards, Profile loginProfile) {
        this.commonInfo = commonInfo;
        this.total = total;
        this.batch = batch;
        this.board = board;
        this.share = share;
        this.likeProfileList = likeProfileList;
        this.commentList = commentList;
        this.canManageBoard = canManageBoard;
        this.otherBoards = otherBoards;
        this.loginProfile = loginProfile;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        _os.write(this.total, 1);
        if (this.batch != null) {
            _os.write((JceStruct) this.batch, 2);
        }
        if (this.board != null) {
            _os.write((JceStruct) this.board, 3);
        }
        if (this.share != null) {
            _os.write((JceStruct) this.share, 4);
        }
        if (this.likeProfileList != null) {
            _os.write(this.likeProfileList, 5);
        }
        if (this.commentList != null) {
            _os.write(this.commentList, 6);
        }
        _os.write(this.canManageBoard, 7);
        if (this.otherBoards != null) {
            _os.write(this.otherBoards, 8);
        }
        if (this.loginProfile != null) {
            _os.write((JceStruct) this.loginProfile, 9);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.total = _is.read(this.total, 1, false);
        this.batch = (Batch) _is.read((JceStruct) cache_batch, 2, false);
        this.board = (Board) _is.read((JceStruct) cache_board, 3, false);
        this.share = (Share) _is.read((JceStruct) cache_share, 4, false);
        this.likeProfileList = (ArrayList) _is.read((Object) cache_likeProfileList, 5, false);
        this.commentList = (ArrayList) _is.read((Object) cache_commentList, 6, false);
        // Reusing canManageBoard as the default keeps its current value when tag 7 is absent.
        this.canManageBoard = _is.read(this.canManageBoard, 7, false);
        this.otherBoards = (ArrayList) _is.read((Object) cache_otherBoards, 8, false);
        this.loginProfile = (Profile) _is.read((JceStruct) cache_loginProfile, 9, false);
    }
}
