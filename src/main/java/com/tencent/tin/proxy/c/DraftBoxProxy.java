/*
 * Lazily created singleton that broadcasts the draft count as an event from the DRAFT_BOX source.
 */
package com.tencent.tin.proxy.c;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;

public class DraftBoxProxy
{
  private static DraftBoxProxy instance = null;
  private static EventSource draftEventSource = new EventSource("DRAFT_BOX");

  public static DraftBoxProxy getInstance()
  {
    if (instance == null)
      instance = new DraftBoxProxy();
    return instance;
  }

  public void notifyDraftCount(int count)
  {
    // Posts event code 1 at normal rank, with the count boxed as an Integer.
    EventCenter.instance.post(draftEventSource, 1, Event.EventRank.NORMAL, Integer.valueOf(count));
  }
}
