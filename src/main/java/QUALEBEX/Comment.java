/*
 * Describes one comment: two string ids, an int time, the text, and two Profile records,
 * serialized in JCE format under tags 0 to 5. Strings and Profiles are written only when non-null,
 * while commentTime is always emitted, and readFrom mirrors the same tag order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Comment extends JceStruct
{
	public String commentID = "";

	public int commentTime = 0;

	public String commentContent = "";

	/**
	 * The static Profile instances only tell readFrom which type to decode under tags 3 and 4; the
	 * decoded values go into commentUser and atUser.
	 */
	static Profile cache_commentUser = new Profile();
	public Profile commentUser = null;

	static Profile cache_atUser = new Profile();
	public Profile atUser = null;

	public String origCommentID = "";

	public Comment()
	{
	}

	public Comment(String commentID, int commentTime, String commentContent, Profile commentUser, Profile atUser, String origCommentID)
	{
		this.commentID = commentID;
		this.commentTime = commentTime;
		this.commentContent = commentContent;
		this.commentUser = commentUser;
		this.atUser = atUser;
		this.origCommentID = origCommentID;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.commentID != null) _os.write(this.commentID, 0); 
		_os.write(this.commentTime, 1);
		if (this.commentContent != null) _os.write(this.commentContent, 2); 
		if (null != this.commentUser) _os.write(this.commentUser, 3); 
		if (null != this.atUser) _os.write(this.atUser, 4); 
		if (this.origCommentID != null) _os.write(this.origCommentID, 5); 
	}

	public void readFrom(JceInputStream _is)
	{
		// Strings are read with readString rather than with a default-taking read, so the
		// empty-string initializers are not passed in as fallbacks.
		this.commentID = _is.readString(0, false);
		this.commentTime = _is.read(this.commentTime, 1, false);
		this.commentContent = _is.readString(2, false);
		this.commentUser = _is.read(cache_commentUser, 3, false);
		this.atUser = _is.read(cache_atUser, 4, false);
		this.origCommentID = _is.readString(5, false);
	}
}
