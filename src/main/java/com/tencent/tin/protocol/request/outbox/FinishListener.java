/*
 * Reacts to an outbox session finishing by posting events through EventCenter under the request
 * session's source name, with code 0 and the task and response on success, or -1 otherwise. On
 * success it also posts the task's write_op extra as its own event source, with code 1 and the
 * write_parameter extra as data. The Session passed to handle is not read; all data comes from the
 * TinRequestSession given to the constructor.
 */
package com.tencent.tin.protocol.request.outbox;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.outbox.Session;
import com.tencent.tin.outbox.listener.SessionCallback;

class FinishListener
  implements SessionCallback
{
  final TinRequestSession session;
  
  FinishListener(TinRequestSession requestSession)
  {
    session = requestSession;
  }
  
  @Override
  public void handle(Session finishedSession)
  {
    // When the source name is null or empty, no event is posted at all and only a warning naming
    // the command is logged.
    if ((session.sourceName != null) && (!session.sourceName.isEmpty()))
    {
      EventSource event = new EventSource(session.sourceName);
      Object[] eventData = new Object[] { session.task, session.response };
      if (session.response.getRetCode() == 0)
      {
        EventCenter.instance.post(event, 0, Event.EventRank.NORMAL, eventData);
        String writeOp = (String) session.task.getExtra("write_op");
        Object writeParameter = session.task.getExtra("write_parameter");
        // Both extras must be set; if either is missing, the write event is skipped with a
        // warning, though the success event has already gone out.
        if ((writeOp != null) && (writeParameter != null))
        {
          EventSource writeEvent = new EventSource(writeOp);
          EventCenter.instance.post(writeEvent, 1, Event.EventRank.NORMAL, writeParameter);
        }
        else
        {
          Logger.warn("TinRequestSession", session.sourceName + " finish.but task not set write_op or write_parameter");
        }
      }
      else
      {
        EventCenter.instance.post(event, -1, Event.EventRank.NORMAL, eventData);
      }
    }
    else
    {
      Logger.warn("TinRequestSession", "Finish WriteOp but SourceName empty." + session.request.getCmd());
    }
  }
}
