/*
 * Holds a record made of a long mask plus ten optional cell objects, and converts it to and from
 * the JCE tagged binary format. writeTo emits the mask under tag 0 and each non-null cell under
 * its own tag from 1 to 10, and readFrom reads the same tags back. The tag numbers are the wire
 * contract, so writeTo, readFrom and any peer decoding the data must keep them paired.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Feed extends JceStruct
{
	public Feed()
	{
}

public Feed(long cellMask, CellComm cellComm, CellOwner cellOwner, CellTitle cellTitle, CellSummary cellSummary, CellPhoto cellPhoto, CellBoard cellBoard, CellComment cellComment, CellProfile cellProfile, CellBatch cellBatch, CellLike cellLike)
{
	this.cellMask = cellMask;
	this.cellComm = cellComm;
	this.cellOwner = cellOwner;
	this.cellTitle = cellTitle;
	this.cellSummary = cellSummary;
	this.cellPhoto = cellPhoto;
	this.cellBoard = cellBoard;
	this.cellComment = cellComment;
	this.cellProfile = cellProfile;
	this.cellBatch = cellBatch;
	this.cellLike = cellLike;
}

public void writeTo(JceOutputStream _os)
{
	// The mask is written unconditionally, so a zero mask still appears on the wire, while null
	// cells are left out.
	_os.write(cellMask, 0);
	if (null != cellComm) {
		_os.write(cellComm, 1);
	}
	if (null != cellOwner) {
		_os.write(cellOwner, 2);
	}
	if (null != cellTitle) {
		_os.write(cellTitle, 3);
	}
	if (null != cellSummary) {
		_os.write(cellSummary, 4);
	}
	if (null != cellPhoto) {
		_os.write(cellPhoto, 5);
	}
	if (null != cellBoard) {
		_os.write(cellBoard, 6);
	}
	if (null != cellComment) {
		_os.write(cellComment, 7);
	}
	if (null != cellProfile) {
		_os.write(cellProfile, 8);
	}
	if (null != cellBatch) {
		_os.write(cellBatch, 9);
	}
	if (null != cellLike) {
		_os.write(cellLike, 10);
	}
}

/**
 * These are prototype instances passed to the stream's read calls so it knows which struct type to
 * decode for each tag. They are static and shared by every Feed.
 */
static CellComm cache_cellComm = new CellComm();
static CellOwner cache_cellOwner = new CellOwner();
static CellTitle cache_cellTitle = new CellTitle();
static CellSummary cache_cellSummary = new CellSummary();
static CellPhoto cache_cellPhoto = new CellPhoto();
static CellBoard cache_cellBoard = new CellBoard();
static CellComment cache_cellComment = new CellComment();
static CellProfile cache_cellProfile = new CellProfile();
static CellBatch cache_cellBatch = new CellBatch();
static CellLike cache_cellLike = new CellLike();
public void readFrom(JceInputStream _is)
{
	// Every field is read as optional, and the current cellMask is passed in as the fallback for
	// the primitive read.
	this.cellMask = _is.read(cellMask, 0, false);
	this.cellComm = _is.read(cache_cellComm, 1, false);
	this.cellOwner = _is.read(cache_cellOwner, 2, false);
	this.cellTitle = _is.read(cache_cellTitle, 3, false);
	this.cellSummary = _is.read(cache_cellSummary, 4, false);
	this.cellPhoto = _is.read(cache_cellPhoto, 5, false);
	this.cellBoard = _is.read(cache_cellBoard, 6, false);
	this.cellComment = _is.read(cache_cellComment, 7, false);
	this.cellProfile = _is.read(cache_cellProfile, 8, false);
	this.cellBatch = _is.read(cache_cellBatch, 9, false);
	this.cellLike = _is.read(cache_cellLike, 10, false);
}

public long cellMask=0L;
public CellComm cellComm=null;
public CellOwner cellOwner=null;
public CellTitle cellTitle=null;
public CellSummary cellSummary=null;
public CellPhoto cellPhoto=null;
public CellBoard cellBoard=null;
public CellComment cellComment=null;
public CellProfile cellProfile=null;
public CellBatch cellBatch=null;
public CellLike cellLike=null;

}
