/*
 * Keeps two kinds of tags. Recently used tag names are stored in SharedPreferences per account id,
 * as one comma-joined string under "recent_tag", newest first and capped at 50. Recommended tags
 * are requested through TinListService and decoded by RecommendTagDecoder. They come back as
 * main-thread recommendedTagAction events, are written to a file cache and are kept in memory. The
 * requesting flag blocks a second request until an event for the first arrives.
 */
package com.tencent.tin.module.page_editor.data;

import QUALEBEX.GetRecommendTagListRsp;
import QUALEBEX.Tag;

import android.content.SharedPreferences;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.preference.PreferencesManager;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ActionNames;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.wns.util.ProtocolUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;

public class RecommendTagManager implements Observer {

  /**
   * Created lazily on the first getInstance call. That first call also registers the observer and
   * the decoder.
   */
  private static RecommendTagManager instance;
  /**
   * Stays null until the first event that carries data. getRecommendedTags returns only this field
   * and never reads the file back.
   */
  private GetRecommendTagListRsp recommendedTags;
  /**
   * Set once a request is sent, and cleared on any recommendedTagAction event.
   */
  private boolean requesting = false;
  private final Object lock = new Object();
  private FileCache cache;

  public static RecommendTagManager getInstance() {
    if (RecommendTagManager.instance == null) {
      RecommendTagManager.instance = new RecommendTagManager();
    }
    return RecommendTagManager.instance;
  }

  private RecommendTagManager() {
    registerListeners();
    cache = CacheCleaner.getFileCache(AppContext.getApplication(), "tag", -1, 2, true);
  }

  private void registerListeners() {
    // Three registrations for the same action, with what codes 2, 3 and 0. onEventMainThread
    // clears requesting for all three but caches data only when what is not 0.
    EventCenter.instance.addObserver(this, ActionNames.recommendedTagAction, ThreadMode.MainThread, new int[]{2});
    EventCenter.instance.addObserver(this, ActionNames.recommendedTagAction, ThreadMode.MainThread, new int[]{3});
    EventCenter.instance.addObserver(this, ActionNames.recommendedTagAction, ThreadMode.MainThread, new int[]{0});
    // Responses for the command "GetRecommendTagList" are decoded by RecommendTagDecoder into the
    // one-element list that cacheRecommendedTags expects.
    TinListService.getInstance().registerDecoder(GetRecommendedTagReq.commandName, new RecommendTagDecoder());
  }

  /**
   * Returns Tag objects with only name set, in stored order; a missing or empty preference gives
   * an empty list. Because names are joined and split on ',', a name holding a comma comes back as
   * separate names.
   */
  public ArrayList<Tag> getRecentTags() {
    ArrayList<Tag> tags = new ArrayList<Tag>();
    PreferencesManager manager = new PreferencesManager(AppContext.getApplication());
    synchronized (lock) {
      SharedPreferences preferences = manager.getPreferences(String.valueOf(AppContext.getAccount().getAccountId()), "tag");
      String tagString = preferences.getString("recent_tag", "");
      if (tagString != null && !tagString.isEmpty()) {
        String[] ids = tagString.split(",");
        for (String id : ids) {
          Tag tag = new Tag();
          tag.name = id;
          tags.add(tag);
        }
      }
    }
    return tags;
  }

  public void addRecentTags(ArrayList<Tag> addingTags) {
    // we should insert added tags into header
    if (addingTags != null && !addingTags.isEmpty()) {
      ArrayList<Tag> recents = getRecentTags();
      LinkedList<String> temp = new LinkedList<String>();
      for (Tag tag : recents) {
        temp.add(tag.name);
      }

      // Each tag being added is removed and then pushed to the front, so it appears once and the
      // last one added ends up first. Example: stored "a,b,c" plus [c, d] gives [c,a,b], then
      // [d,c,a,b], saved as "d,c,a,b".
      for (Tag tag : addingTags) {
        temp.remove(tag.name);
        temp.addFirst(tag.name);
      }

      // save up to 50 tags
      int remain = Math.min(50, temp.size());
      StringBuilder newTagJoined = new StringBuilder();
      for (int i = 0; i < remain; i++) {
        // Every name gets a leading comma, and substring(1) below drops the first one. With 60
        // names, only the newest 50 are written and the oldest 10 are lost.
        newTagJoined.append(',');
        newTagJoined.append(temp.get(i));
      }

      // save
      if (newTagJoined.length() > 1) {
        PreferencesManager manager = new PreferencesManager(AppContext.getApplication());
        synchronized (lock) {
          SharedPreferences preferences = manager.getPreferences(String.valueOf(AppContext.getAccount().getAccountId()), "tag");
          SharedPreferences.Editor editor = preferences.edit();
          editor.putString("recent_tag", newTagJoined.toString().substring(1));
          editor.commit();
        }
      }
    }
  }

  /**
   * Uses the same merge, cap and storage as addRecentTags; StoryMakerLauncher.setSelectedTags
   * calls this one.
   */
  public void saveRecentTags(ArrayList<Tag> usedTags) {
    if (usedTags != null && !usedTags.isEmpty()) {
      ArrayList<Tag> recents = getRecentTags();
      LinkedList<String> temp = new LinkedList<String>();
      for (Tag tag : recents) {
        temp.add(tag.name);
      }

      for (Tag tag : usedTags) {
        temp.remove(tag.name);
        temp.addFirst(tag.name);
      }

      // save up to 50 tags
      int remain = Math.min(50, temp.size());
      StringBuilder newTagJoined = new StringBuilder();
      for (int i = 0; i < remain; i++) {
        newTagJoined.append(',');
        newTagJoined.append(temp.get(i));
      }

      // save
      if (newTagJoined.length() > 1) {
        PreferencesManager manager = new PreferencesManager(AppContext.getApplication());
        synchronized (lock) {
          SharedPreferences preferences = manager.getPreferences(String.valueOf(AppContext.getAccount().getAccountId()), "tag");
          SharedPreferences.Editor editor = preferences.edit();
          editor.putString("recent_tag", newTagJoined.toString().substring(1));
          editor.commit();
        }
      }
    }
  }

  /**
   * Network-only fetch whose response comes back as a recommendedTagAction event. While requesting
   * is true, further calls do nothing, and only onEventMainThread resets it.
   */
  public void requestRecommendedTags() {
    if (requesting == false) {
      GetRecommendedTagReq req = new GetRecommendedTagReq();
      TinListService.getInstance().sendRequest(req, TinListService.ERefreshPolicy.EnumGetNetworkOnly, ActionNames.recommendedTagAction);
      requesting = true;
    }
  }

  /**
   * Reads the first element of the list that RecommendTagDecoder builds. The response is
   * serialized with ProtocolUtil and written to the "recomended_tag" path of the file cache. A
   * write failure is only printed, and the in-memory copy is still updated.
   */
  private void cacheRecommendedTags(ArrayList<BusinessData> dataList) {
    GetRecommendTagListRsp rsp = (GetRecommendTagListRsp) dataList.get(0).payload;
    byte[] data = ProtocolUtil.toByteArray(rsp);
    String file = cache.getPath("recomended_tag");
    try {
      FileOutputStream fos = new FileOutputStream(file);
      fos.write(data);
      fos.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    recommendedTags = rsp;
  }

  public GetRecommendTagListRsp getRecommendedTags() {
    return this.recommendedTags;
  }

  /**
   * Every registration uses ThreadMode.MainThread, so the other three handlers are left empty.
   */
  @Override
  public void onEventAsync(Event event) {

  }

  @Override
  public void onEventBackgroundThread(Event event) {

  }

  @Override
  public void onEventPostThread(Event event) {

  }

  @Override
  public void onEventMainThread(Event event) {
    if (event.source.getName().equals(ActionNames.recommendedTagAction)) {
      requesting = false;
      // what 0 brings no data to cache. The other registered codes, 2 and 3, carry the decoded
      // list in params.
      if (event.what != 0) {
        ArrayList<BusinessData> dataList = (ArrayList<BusinessData>) event.params;
        cacheRecommendedTags(dataList);
      }
    }
  }
}
