/*
 * Describes a full template set in JCE form under tags 0 to 16. It holds an id, cover and resource
 * urls, a list of TemplateStyleSet (each holding Templates), and three Template slots for board
 * header, batch header and batch footer. It also holds images, a name, an md5 string, a preview
 * board id, colours, a MiscStyle, spacing, type, timestamp and foreground image. writeTo emits
 * these in ascending tag order, skipping null references and always writing ints, and readFrom
 * pulls the same tags back in the same order, all optional. Nested structs use their own
 * writeTo/readFrom, so a change to Template or TemplateStyleSet changes what this message carries.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 版式组合
 * 
 */
public final class TemplateSet extends JceStruct {

	/**
	 * 版式组合id
	 */
	public int templateSetId = 0;
	/**
	 * 版式组合封面url
	 */
	public String coverUrl = "";
	/**
	 * 资源文件url
	 */
	public String resourceUrl = "";
	/**
	 * 版式风格列表
	 */
	public ArrayList<TemplateStyleSet> templateStyleList = null;
	/**
	 * 板块头部
	 */
	public Template boardHeader = null;
	/**
	 * 批次头部
	 */
	public Template batchHeader = null;
	/**
	 * 背景图
	 */
	public String backgroundImage = "";
	/**
	 * 版式组合的名字
	 */
	public String name = "";
	/**
	 * md5校验码
	 */
	public String md5 = "";
    /**
     * 预览封面板块ID
     */
    public int previewBid = 0;
	/**
	 * 版式组合背景色
	 */
	public int backgroundColor = 0;
	/**
	 * 批次底部
	 */
	public Template batchFooter = null;
	/**
	 * 版式相关的配置，参考MiscStyle定义
	 */
	public MiscStyle miscStyle = null;
	/**
	 * 批次间的间距
	 */
	public int batchSpacing = 0;
	/**
	 * 模板类型
	 */
	public int templateType = 0;
	/**
	 * 时间戳
	 */
	public int timestamp = 0;

	/**
	 * 前景图
	 */
	public String foregroundImage = "";

	public TemplateSet() {
	}

	/**
	 * Arguments follow the tag order, with previewBid between md5 and backgroundColor to match
	 * tags 8, 9 and 10; the constructor stores each reference exactly as given.
	 */
	public TemplateSet(int templateSetId, String coverUrl, String resourceUrl,
			ArrayList<TemplateStyleSet> templateStyleList,
			Template boardHeader, Template batchHeader, String backgroundImage,
			String name, String md5, int previewBid, int backgroundColor, Template batchFooter,
			MiscStyle miscStyle, int batchSpacing, int templateType, int timestamp, String foregroundImage) {
		this.templateSetId = templateSetId;
		this.coverUrl = coverUrl;
		this.resourceUrl = resourceUrl;
		this.templateStyleList = templateStyleList;
		this.boardHeader = boardHeader;
		this.batchHeader = batchHeader;
		this.backgroundImage = backgroundImage;
		this.name = name;
		this.md5 = md5;
        this.previewBid = previewBid;
		this.backgroundColor = backgroundColor;
		this.batchFooter = batchFooter;
		this.miscStyle = miscStyle;
		this.batchSpacing = batchSpacing;
		this.templateType = templateType;
		this.timestamp = timestamp;
		this.foregroundImage = foregroundImage;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.templateSetId, 0);
		if (null != coverUrl) {
			_os.write(coverUrl, 1);
		}
		if (null != resourceUrl) {
			_os.write(resourceUrl, 2);
		}
		if (null != templateStyleList) {
			_os.write(templateStyleList, 3);
		}
		if (null != boardHeader) {
			_os.write(boardHeader, 4);
		}
		if (null != batchHeader) {
			_os.write(batchHeader, 5);
		}
		if (null != backgroundImage) {
			_os.write(backgroundImage, 6);
		}
		if (null != name) {
			_os.write(name, 7);
		}
		if (null != md5) {
			_os.write(md5, 8);
		}
        // Tag numbers are the wire identity of each field, so a new field needs an unused number
        // such as 17 rather than a renumbering of these.
        _os.write(this.previewBid, 9);
		_os.write(this.backgroundColor, 10);
		if (null != batchFooter) {
			_os.write(batchFooter, 11);
		}
		if (null != miscStyle) {
			_os.write(miscStyle, 12);
		}
		_os.write(this.batchSpacing, 13);
		_os.write(this.templateType, 14);
		// This timestamp is an int, unlike the long timestamps in SetTemplateSetRsp and
		// TemplateOrder, so it cannot hold values beyond the int range.
		_os.write(this.timestamp, 15);
		if (null != foregroundImage) {
			_os.write(foregroundImage, 16);
		}
	}

	/**
	 * One-element list giving the reader the element type TemplateStyleSet for tag 3.
	 */
	static ArrayList<TemplateStyleSet> cache_templateStyleList = new ArrayList<TemplateStyleSet>();
	static {
		TemplateStyleSet V = new TemplateStyleSet();
		cache_templateStyleList.add(V);
	}
	/**
	 * Three separate Template samples serve tags 4, 5 and 11; they only tell the reader the struct
	 * type.
	 */
	static Template cache_boardHeader = new Template();
	static Template cache_batchHeader = new Template();
	static Template cache_batchFooter = new Template();
	static MiscStyle cache_miscStyle = new MiscStyle();
	static int cache_templateType = 0;

	/**
	 * Reads run from tag 0 up to tag 16 in the order written, because the JCE reader searches
	 * forward for each tag. An absent int tag keeps the field's current value.
	 */
	public void readFrom(JceInputStream _is) {
		this.templateSetId = _is.read(templateSetId, 0, false);
		this.coverUrl = _is.readString(1, false);
		this.resourceUrl = _is.readString(2, false);
		this.templateStyleList = _is.read(cache_templateStyleList, 3, false);
		this.boardHeader = _is.read(cache_boardHeader, 4, false);
		this.batchHeader = _is.read(cache_batchHeader, 5, false);
		this.backgroundImage = _is.readString(6, false);
		this.name = _is.readString(7, false);
		this.md5 = _is.readString(8, false);
        this.previewBid = _is.read(previewBid, 9, false);
		this.backgroundColor = _is.read(backgroundColor, 10, false);
		this.batchFooter = _is.read(cache_batchFooter, 11, false);
		this.miscStyle = _is.read(cache_miscStyle, 12, false);
		this.batchSpacing = _is.read(batchSpacing, 13, false);
		this.templateType = _is.read(templateType, 14, false);
		this.timestamp = _is.read(timestamp, 15, false);
		this.foregroundImage = _is.readString(16, false);
	}

}
