/*
 * Holds a request that sets a release state for several template sets: common request info at tag
 * 0, a list of integer set ids at tag 1 and the int state at tag 2. writeTo skips null references
 * but always writes the state, and readFrom reads all three tags as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 控制模板下架
 * 
 */
public final class TemplateReleaseReq extends JceStruct {

	/**
	 * 请求公共参数
	 */
	public CommonInfo commonInfo = null;
	/**
	 * 要设置的template_set_id
	 */
	public ArrayList<Integer> vtTemplateSetId = null;
	/**
	 * 将要设置的状态
	 */
	public int release = 0;

	public TemplateReleaseReq() {
	}

	public TemplateReleaseReq(CommonInfo commonInfo,
			ArrayList<Integer> vtTemplateSetId, int release) {
		this.commonInfo = commonInfo;
		this.vtTemplateSetId = vtTemplateSetId;
		this.release = release;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		if (null != vtTemplateSetId) {
			_os.write(vtTemplateSetId, 1);
		}
		_os.write(this.release, 2);
	}

	static CommonInfo cache_commonInfo = new CommonInfo();
	/**
	 * The one Integer 0 in this list is a type sample so the reader decodes tag 1 as integers; it
	 * says nothing about real ids.
	 */
	static ArrayList<Integer> cache_vtTemplateSetId = new ArrayList<Integer>();
	static {
		Integer V = 0;
		cache_vtTemplateSetId.add(V);
	}
	static int cache_release = 0;

	public void readFrom(JceInputStream _is) {
		this.commonInfo = _is.read(cache_commonInfo, 0, false);
		this.vtTemplateSetId = _is.read(cache_vtTemplateSetId, 1, false);
		// An absent tag 2 leaves release unchanged, which is 0 on a fresh request.
		this.release = _is.read(release, 2, false);
	}

}
