// Stand-in for the crash report SDK's upload listener (shrunk name com.tencent.feedback.b.b): a(type)
// when an upload of that type begins, a(type, code, sent, received, deleted, info) when it ends.
package com.tencent.feedback.b;

public interface b {
	void a(int beginType);

	void a(int endType, int retCode, long sendCount, long receiveCount, boolean deleteInFile, String additionalInfo);
}
