// Stands in for the app's server (which can't be had): the Report and Upgrade commands (AppReport,
// AddFeedback, AppUpgrade). The latest app version is a setting: the system property
// tin.server.latestVersion (none: no newer version), with tin.server.upgradeUrl, tin.server.upgradeNotes
// and tin.server.upgradeForce=true.
package server;

import MELTALIO.AppReportReq;
import MELTALIO.AppReportRsp;
import MELTALIO.ReportInfo;
import QUALEBEX.AddFeedbackReq;
import QUALEBEX.AddFeedbackRsp;
import QUALEBEX.AppUpgradeReq;
import QUALEBEX.AppUpgradeRsp;

import java.util.HashMap;

final class ReportCommands {
	private static final int KEEP_REPORTS = 1000;

	private ReportCommands() {
	}

	/** Keeps the reports (the latest thousand) and counts each event in the click statistics. */
	static AppReportRsp appReport(State s, long uin, AppReportReq req) {
		if (req.reportDataList != null) {
			for (ReportInfo info : req.reportDataList) {
				if (info == null) {
					continue;
				}
				s.reports.add(info);
				s.clicks.merge(Integer.valueOf(info.event), Integer.valueOf(1), Integer::sum);
			}
			while (s.reports.size() > KEEP_REPORTS) {
				s.reports.remove(0);
			}
		}
		AppReportRsp rsp = new AppReportRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	static AddFeedbackRsp addFeedback(State s, long uin, AddFeedbackReq req) {
		if ((req.desc == null || req.desc.trim().length() == 0) && (req.title == null || req.title.trim().length() == 0)) {
			throw new State.Fail(State.BAD_REQUEST, "empty feedback");
		}
		s.feedback.add(new State.Feedback(uin, System.currentTimeMillis(), req));
		AddFeedbackRsp rsp = new AddFeedbackRsp();
		rsp.commonInfo = State.info();
		return rsp;
	}

	/** result (EnumUpgradeResult): 0 none; 2 prompt (3 forced) when the set latest version is above the client's. */
	static AppUpgradeRsp appUpgrade(State s, long uin, AppUpgradeReq req, String clientVersion) {
		AppUpgradeRsp rsp = new AppUpgradeRsp();
		rsp.commonInfo = State.info();
		rsp.extra_info = new HashMap<String, String>();
		rsp.extra_info.put("notice_interval", System.getProperty("tin.server.noticeInterval", "86400"));
		String latest = System.getProperty("tin.server.latestVersion");
		if (latest != null && latest.length() > 0 && newer(latest, clientVersion)) {
			rsp.result = Boolean.getBoolean("tin.server.upgradeForce") ? 3 : 2;
			rsp.version = latest;
			rsp.url = System.getProperty("tin.server.upgradeUrl", "");
			rsp.title = "Version " + latest;
			rsp.description = System.getProperty("tin.server.upgradeNotes", "");
		}
		return rsp;
	}

	/** Whether dotted version a is above b (a missing b: yes). */
	static boolean newer(String a, String b) {
		if (b == null || b.length() == 0) {
			return true;
		}
		String[] x = a.split("[^0-9]+");
		String[] y = b.split("[^0-9]+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length && x[i].length() > 0 ? Long.parseLong(x[i]) : 0;
			long q = i < y.length && y[i].length() > 0 ? Long.parseLong(y[i]) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}
}
