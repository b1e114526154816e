/*
 * Wraps one layout component: an int type, a ComponentCommon, and twelve specialised component
 * records, each under its own JCE tag from 0 to 12. writeTo always emits the type and every
 * non-null sub-record, and readFrom reads the same tags back in order. The code does not tie type
 * to which sub-record is filled, so any number of them may be present together.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Component extends JceStruct
{
	static int cache_type = 0;
	/**
	 * Written on every call under tag 0, even when it is zero.
	 */
	public int type = 0;
	/**
	 * Each static cache_ instance below is only a type template passed to readFrom for its tag;
	 * readFrom assigns the decoded value to the matching public field.
	 */
	static ComponentCommon cache_commonInfo = new ComponentCommon();
	public ComponentCommon commonInfo = null;

	static ComponentImage cache_imageComp = new ComponentImage();
	public ComponentImage imageComp = null;

	static ComponentText cache_textComp = new ComponentText();
	public ComponentText textComp = null;

	static ComponentLogo cache_logoComp = new ComponentLogo();
	public ComponentLogo logoComp = null;

	static ComponentLBS cache_lbsComp = new ComponentLBS();
	public ComponentLBS lbsComp = null;

	static ComponentNickName cache_nickNameComp = new ComponentNickName();
	public ComponentNickName nickNameComp = null;

	static ComponentBoardName cache_boardNameComp = new ComponentBoardName();
	public ComponentBoardName boardNameComp = null;

	static ComponentExifButton cache_exifButtonComp = new ComponentExifButton();
	public ComponentExifButton exifButtonComp = null;

	static ComponentDate cache_dateComp = new ComponentDate();
	public ComponentDate dateComp = null;

	static ComponentTag cache_tagComp = new ComponentTag();
	public ComponentTag tagComp = null;

	static ComponentBoardInfo cache_boardInfoComp = new ComponentBoardInfo();
	public ComponentBoardInfo boardInfoComp = null;

	static ComponentPhotoMV cache_photoMVComp = new ComponentPhotoMV();
	public ComponentPhotoMV photoMVComp = null;

	public Component()
	{
	}

	public Component(int type, ComponentCommon commonInfo, ComponentImage imageComp, ComponentText textComp, ComponentLogo logoComp, ComponentLBS lbsComp, ComponentNickName nickNameComp, ComponentBoardName boardNameComp, ComponentExifButton exifButtonComp, ComponentDate dateComp, ComponentTag tagComp, ComponentBoardInfo boardInfoComp, ComponentPhotoMV photoMVComp)
	{
		this.type = type;
		this.commonInfo = commonInfo;
		this.imageComp = imageComp;
		this.textComp = textComp;
		this.logoComp = logoComp;
		this.lbsComp = lbsComp;
		this.nickNameComp = nickNameComp;
		this.boardNameComp = boardNameComp;
		this.exifButtonComp = exifButtonComp;
		this.dateComp = dateComp;
		this.tagComp = tagComp;
		this.boardInfoComp = boardInfoComp;
		this.photoMVComp = photoMVComp;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.type, 0);
		// Example: with only commonInfo and textComp set, the output holds tags 0, 1 and 3; the
		// other nested records are left out entirely.
		if (null != this.commonInfo) _os.write(this.commonInfo, 1); 
		if (null != this.imageComp) _os.write(this.imageComp, 2); 
		if (null != this.textComp) _os.write(this.textComp, 3); 
		if (null != this.logoComp) _os.write(this.logoComp, 4); 
		if (null != this.lbsComp) _os.write(this.lbsComp, 5); 
		if (null != this.nickNameComp) _os.write(this.nickNameComp, 6); 
		if (null != this.boardNameComp) _os.write(this.boardNameComp, 7); 
		if (null != this.exifButtonComp) _os.write(this.exifButtonComp, 8); 
		if (null != this.dateComp) _os.write(this.dateComp, 9); 
		if (null != this.tagComp) _os.write(this.tagComp, 10); 
		if (null != this.boardInfoComp) _os.write(this.boardInfoComp, 11); 
		if (null != this.photoMVComp) _os.write(this.photoMVComp, 12); 
	}

	public void readFrom(JceInputStream _is)
	{
		// The current type is passed as the default, so when tag 0 is absent the field keeps its
		// previous value.
		this.type = _is.read(this.type, 0, false);
		this.commonInfo = _is.read(cache_commonInfo, 1, false);
		this.imageComp = _is.read(cache_imageComp, 2, false);
		this.textComp = _is.read(cache_textComp, 3, false);
		this.logoComp = _is.read(cache_logoComp, 4, false);
		this.lbsComp = _is.read(cache_lbsComp, 5, false);
		this.nickNameComp = _is.read(cache_nickNameComp, 6, false);
		this.boardNameComp = _is.read(cache_boardNameComp, 7, false);
		this.exifButtonComp = _is.read(cache_exifButtonComp, 8, false);
		this.dateComp = _is.read(cache_dateComp, 9, false);
		this.tagComp = _is.read(cache_tagComp, 10, false);
		this.boardInfoComp = _is.read(cache_boardInfoComp, 11, false);
		this.photoMVComp = _is.read(cache_photoMVComp, 12, false);
	}
}
