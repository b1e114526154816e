/*
 * Feedback request made of common info, three text fields and a ReportAction, encoded at tags 0 to
 * 4 in that order. Each field is optional and skipped on write when null, and readFrom reads the
 * same tags back in the same ascending order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AddFeedbackReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static ReportAction cache_reportAction = new ReportAction();
	public CommonInfo commonInfo = null;
	/**
	 * 标题
	 */
	public String title = "";
	/**
	 * 描述
	 */
	public String desc = "";
	/**
	 * 联系方式(电话或邮箱或微信号)
	 */
	public String contact = "";
	/**
	 * 客户端上报的行为记录
	 */
	public ReportAction reportAction = null;

	public AddFeedbackReq() {
	}

	public AddFeedbackReq(CommonInfo commonInfo, String title, String desc,
			String contact, ReportAction reportAction) {
		this.commonInfo = commonInfo;
		this.title = title;
		this.desc = desc;
		this.contact = contact;
		this.reportAction = reportAction;
	}

	/**
	 * These tags must stay in step with readFrom; renumbering one side without the other makes a
	 * field decode into the wrong member or be lost.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		if (null != title) {
			_os.write(title, 1);
		}
		if (null != desc) {
			_os.write(desc, 2);
		}
		if (null != contact) {
			_os.write(contact, 3);
		}
		if (null != reportAction) {
			_os.write(reportAction, 4);
		}
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
		title = _is.readString(1, false);
		desc = _is.readString(2, false);
		contact = _is.readString(3, false);
		reportAction = _is.read(cache_reportAction, 4, false);
	}
}
