/*
 * Holds a layout template encoded as JCE: platform version strings, three int ids, a Component
 * list, a float total height and an int background colour under tags 0 to 7. TemplateStyleSet
 * lists Templates, and TemplateSet also holds Templates as board header, batch header and batch
 * footer, so each of them travels through this same writeTo/readFrom pair.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 版式
 * 
 */
public final class Template extends JceStruct {

	/**
	 * Ios版本
	 */
	public String iosVersion = "";
	/**
	 * android版本
	 */
	public String androidVersion = "";
	/**
	 * 版式id
	 */
	public int templateId = 0;
	/**
	 * 版式风格id
	 */
	public int templateStyleId = 0;
	/**
	 * 版式组合id
	 */
	public int templateSetId = 0;
	/**
	 * 组件列表
	 */
	public ArrayList<Component> compList = null;
	/**
	 * 总高度
	 */
	public float height = 0;
	/**
	 * 版式背景色
	 */
	public int backgroundColor = 0;

	public Template() {
	}

	public Template(String iosVersion, String androidVersion, int templateId,
			int templateStyleId, int templateSetId,
			ArrayList<Component> compList, float height, int backgroundColor) {
		this.iosVersion = iosVersion;
		this.androidVersion = androidVersion;
		this.templateId = templateId;
		this.templateStyleId = templateStyleId;
		this.templateSetId = templateSetId;
		this.compList = compList;
		this.height = height;
		this.backgroundColor = backgroundColor;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != iosVersion) {
			_os.write(iosVersion, 0);
		}
		if (null != androidVersion) {
			_os.write(androidVersion, 1);
		}
		_os.write(this.templateId, 2);
		_os.write(this.templateStyleId, 3);
		_os.write(this.templateSetId, 4);
		if (null != compList) {
			_os.write(compList, 5);
		}
		// The height goes out as a float at tag 6 and readFrom reads it back as a float, so
		// changing this field to another numeric type changes the wire type at that tag.
		_os.write(this.height, 6);
		_os.write(this.backgroundColor, 7);
	}

	/**
	 * Sample list with one Component, giving the reader the element type for tag 5.
	 */
	static ArrayList<Component> cache_compList = new ArrayList<Component>();
	static {
		Component V = new Component();
		cache_compList.add(V);
	}

	public void readFrom(JceInputStream _is) {
		this.iosVersion = _is.readString(0, false);
		this.androidVersion = _is.readString(1, false);
		this.templateId = _is.read(templateId, 2, false);
		this.templateStyleId = _is.read(templateStyleId, 3, false);
		this.templateSetId = _is.read(templateSetId, 4, false);
		this.compList = _is.read(cache_compList, 5, false);
		// Passing the current height as the default keeps it unchanged when tag 6 is absent, which
		// is 0 on a fresh instance.
		this.height = _is.read(height, 6, false);
		this.backgroundColor = _is.read(backgroundColor, 7, false);
	}

}
