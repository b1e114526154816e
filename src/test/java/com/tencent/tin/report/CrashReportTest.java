/*
 * Starts and signs in the app, then lets a new thread die with an unchecked exception so that the
 * installed uncaught-exception handler runs. After joining that thread, the test reads the single
 * file under files/crash and checks the lines it expects. Sign-in must come first, because the
 * record's user line is compared with the active account id.
 */
package com.tencent.tin.report;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The crash reporter the app installs at start records an uncaught crash with the account and the app's version. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest
{
  @Test
  public void anUncaughtCrashIsRecorded() throws Exception
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    Thread worker = new Thread(() -> {
      throw new IllegalStateException("worker broke");
    }, "worker");
    worker.start();
    // join waits at most 5 s; a thread's uncaught-exception handler runs on that thread before it
    // terminates, so the record is written by the time join returns.
    worker.join(5000);

    File[] records = new File(app.app.getFilesDir(), "crash").listFiles();
    // Exactly one record is expected; a second file fails this check.
    assertEquals(1, records.length);
    String record = new String(Files.readAllBytes(records[0].toPath()), StandardCharsets.UTF_8);
    assertTrue(record, record.contains("user: " + AppContext.getAccount().getActiveAccountId() + "\n"));
    assertTrue(record, record.contains("thread: worker"));
    assertTrue(record, record.contains("versionName:"));
    assertTrue(record, record.contains("worker broke"));
  }
}
