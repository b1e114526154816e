/*
 * Groups templates under one style: the style id and set id as ints at tags 0 and 1, and the
 * Template list at tag 2. writeTo always writes both ids and skips a null list, and readFrom reads
 * all three tags as optional. TemplateSet carries a list of these at its own tag 3.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 某一风格下的版式列表
 * 
 */
public final class TemplateStyleSet extends JceStruct {

	/**
	 * 版式风格id
	 */
	public int templateStyleId = 0;
	/**
	 * 版式组合id
	 */
	public int templateSetId = 0;
	/**
	 * 版式列表
	 */
	public ArrayList<Template> templateList = null;

	public TemplateStyleSet() {
	}

	public TemplateStyleSet(int templateStyleId, int templateSetId,
			ArrayList<Template> templateList) {
		this.templateStyleId = templateStyleId;
		this.templateSetId = templateSetId;
		this.templateList = templateList;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.templateStyleId, 0);
		_os.write(this.templateSetId, 1);
		if (null != templateList) {
			_os.write(templateList, 2);
		}
	}

	/**
	 * One empty Template shows the reader the list element type for tag 2, and Template.readFrom
	 * then decodes each element.
	 */
	static ArrayList<Template> cache_templateList = new ArrayList<Template>();
	static {
		Template V = new Template();
		cache_templateList.add(V);
	}

	public void readFrom(JceInputStream _is) {
		this.templateStyleId = _is.read(templateStyleId, 0, false);
		this.templateSetId = _is.read(templateSetId, 1, false);
		this.templateList = _is.read(cache_templateList, 2, false);
	}

}
