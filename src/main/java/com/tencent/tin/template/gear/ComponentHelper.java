/*
 * Static helpers that build, copy and rebind the pages of a board from a template set, plus media
 * helpers for pictures and videos. Templates and style sets are deep-copied through Java
 * serialization in one shared static buffer. Each page carries a PageViewTag that holds its style,
 * its page data and its editable components. bindPageData and rebindPageData pair the nth editable
 * component of a type and tag with the nth ComponentData of that pair, and record the index in
 * mBoundIndex, which updateComponentData later uses to write edits back. initBatch moves whole
 * batches onto a set through initPage, splitBatches sorts them into changed and empty ones, and
 * the clear methods drop every tag.
 */
package com.tencent.tin.template.gear;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Component;
import QUALEBEX.EnumPageType;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.Template;
import QUALEBEX.TemplateSet;
import QUALEBEX.TemplateStyleSet;
import QUALEBEX.Video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.SparseArray;

import com.syteria.player.model.VideoInfo;
import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.utils.DateFormatUtils;
import com.tencent.component.utils.Pair;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.common.util.ExifUtils;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.video.VideoPlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentHelper
{
  private static final String logTag = ComponentHelper.class.getSimpleName();
  /**
   * Shared by deepCopyTemplate, deepCopyComponent, deepCopyStyleSet and serializeToBytes. Each of
   * them resets it first, so its contents hold only until the next of these calls; toByteArray
   * hands out a separate array.
   */
  private static final ByteArrayOutputStream serialBuffer = new ByteArrayOutputStream(4096);
  private static int selectedIndex = 0;
  /**
   * Opened once when the class loads, from the application context; loadVideoInfo asks it for the
   * path of each cover frame.
   */
  private static FileCache coverCache = CacheCleaner.getFileCache(AppContext.getApplication(), "video_cover", -1, 50, true);
  /**
   * Reused by every copyStream call.
   */
  private static byte[] copyBuffer = new byte[4096];

  // Deep copy through serialization; the given bytes are used instead when already serialized
  public static Template deepCopyTemplate(Template template, byte[] bytes)
  {
    Template copy = null;
    if (template == null)
      return copy;
    // When bytes are given, they are read instead, and template only becomes the copy's tag.
    // The bytes must therefore be the serialized form of that template.
    serialBuffer.reset();
    // Any exception while writing, reading or casting is only printed, and the method then returns
    // null.
    try
    {
      ObjectInputStream in;
      if (bytes == null)
      {
        // Writing the template out and reading it back gives a separate object graph. Closing the
        // stream flushes it into serialBuffer before toByteArray reads the bytes.
        ObjectOutputStream out = new ObjectOutputStream(serialBuffer);
        out.writeObject(template);
        out.close();
        in = new ObjectInputStream(new ByteArrayInputStream(serialBuffer.toByteArray()));
      }
      else
      {
        in = new ObjectInputStream(new ByteArrayInputStream(bytes));
      }
      copy = (Template)in.readObject();
      // Code that holds the copy can reach the set's template through this tag.
      copy.setTag(template);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return copy;
  }

  public static Component deepCopyComponent(Component component)
  {
    Component copy = null;
    if (component != null)
    {
      // Unlike the template and style-set copies, this one takes no pre-serialized bytes. A
      // failure yields null.
      serialBuffer.reset();
      try
      {
        ObjectOutputStream out = new ObjectOutputStream(serialBuffer);
        out.writeObject(component);
        out.close();
        copy = (Component)new ObjectInputStream(new ByteArrayInputStream(serialBuffer.toByteArray())).readObject();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        copy = null;
      }
    }
    return copy;
  }

  public static TemplateStyleSet deepCopyStyleSet(TemplateStyleSet styleSet, byte[] bytes)
  {
    TemplateStyleSet copy;
    // A null set, or a set with no templates, gives null at once, without copying.
    if ((styleSet == null) || (styleSet.templateList == null) || (styleSet.templateList.isEmpty()))
      return null;
    serialBuffer.reset();
    try
    {
      ObjectInputStream in;
      if (bytes == null)
      {
        ObjectOutputStream out = new ObjectOutputStream(serialBuffer);
        out.writeObject(styleSet);
        out.close();
        in = new ObjectInputStream(new ByteArrayInputStream(serialBuffer.toByteArray()));
      }
      else
      {
        in = new ObjectInputStream(new ByteArrayInputStream(bytes));
      }
      copy = (TemplateStyleSet)in.readObject();
      copy.setTag(styleSet);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    // The loop tags each copied template with the source template at the same index, reading
    // styleSet.templateList by the copy's size. When bytes are passed, they must come from this
    // same style set; with 3 templates, copies 0, 1 and 2 get sources 0, 1 and 2.
    if (copy.templateList == null)
      return null;
    int j = copy.templateList.size();
    for (int i = 0; i < j; i++)
      copy.templateList.get(i).setTag(styleSet.templateList.get(i));
    return copy;
  }

  // Position of the first component relative to the second: 1 starts above it, 2 lies inside it,
  // 3 crosses its bottom edge, 4 lies below it, 5 spans it vertically; 0 otherwise
  public static int compareComponentPosition(Component first, Component second)
  {
    int position = 0;
    // Nulls, or the same object passed twice, give 0.
    if ((first != null) && (second != null) && (first != second))
    {
      // The tests run in order and the first match wins, so case 1 ignores horizontal position.
      // Example: first at y=10 with h=20 (bottom 30), second at y=15 with h=30 (bottom 45); 10<15
      // and 30<45, so the result is 1.
      if ((first.commonInfo.rect.y < second.commonInfo.rect.y) && (first.commonInfo.rect.y + first.commonInfo.rect.height < second.commonInfo.rect.y + second.commonInfo.rect.height))
      {
        position = 1;
      }
      else if ((((first.commonInfo.rect.x + first.commonInfo.rect.width <= second.commonInfo.rect.x + second.commonInfo.rect.width) && (first.commonInfo.rect.x + first.commonInfo.rect.width > second.commonInfo.rect.x)) || ((first.commonInfo.rect.x + first.commonInfo.rect.width > second.commonInfo.rect.x + second.commonInfo.rect.width) && (first.commonInfo.rect.x < second.commonInfo.rect.x + second.commonInfo.rect.width))) && (first.commonInfo.rect.y > second.commonInfo.rect.y) && (first.commonInfo.rect.y + first.commonInfo.rect.height < second.commonInfo.rect.y + second.commonInfo.rect.height))
      {
        // Cases 2 and 5 need horizontal overlap. Either first's right edge lies in (second.x,
        // second.x+width], or it lies past second's right edge while first's left edge is left of
        // that edge. With second at x=0, w=100, a first at x=50, w=30 overlaps and one at x=120
        // does not. Case 2 also needs first strictly inside vertically.
        position = 2;
      }
      else if ((first.commonInfo.rect.y > second.commonInfo.rect.y) && (first.commonInfo.rect.y < second.commonInfo.rect.y + second.commonInfo.rect.height) && (first.commonInfo.rect.y + first.commonInfo.rect.height > second.commonInfo.rect.y + second.commonInfo.rect.height))
      {
        // Example: first at y=20 with h=40 against second at y=15 with h=30. 20>15 and 20<45,
        // while the bottom 60>45, so the result is 3.
        position = 3;
      }
      else if (first.commonInfo.rect.y >= second.commonInfo.rect.y + second.commonInfo.rect.height)
      {
        // Touching edges count as below: a first at y=45 against a second whose bottom is 45 gives
        // 4, with no horizontal test.
        position = 4;
      }
      else if ((((first.commonInfo.rect.x + first.commonInfo.rect.width <= second.commonInfo.rect.x + second.commonInfo.rect.width) && (first.commonInfo.rect.x + first.commonInfo.rect.width > second.commonInfo.rect.x)) || ((first.commonInfo.rect.x + first.commonInfo.rect.width > second.commonInfo.rect.x + second.commonInfo.rect.width) && (first.commonInfo.rect.x < second.commonInfo.rect.x + second.commonInfo.rect.width))) && (first.commonInfo.rect.y <= second.commonInfo.rect.y) && (first.commonInfo.rect.y + first.commonInfo.rect.height >= second.commonInfo.rect.y + second.commonInfo.rect.height))
      {
        // Case 5 is reached only after case 1 failed, so a first that starts higher must end at or
        // below second's bottom. A first at y=0 with h=100 over a second at y=10 with h=20 gives 5
        // when they overlap horizontally, and 0 otherwise.
        position = 5;
      }
    }
    return position;
  }

  /**
   * Creates a page of the given type on the given template, with an empty PageViewTag as its tag; the
   * type is narrowed to a byte.
   */
  public static Page newPage(Template template, int type)
  {
    PageViewTag tag = new PageViewTag();
    Page page = new Page();
    // Values outside the byte range wrap; 300 becomes 44.
    page.type = ((byte)type);
    page.setTag(tag);
    page.templateData = template;
    return page;
  }

  /**
   * Only a media type of 1 (size from EXIF) or 3 (read by loadVideoInfo) builds a page. Any other
   * type, a bad size or a failed video read returns null. imageInfo must be non-null, since
   * getPath is called first.
   */
  public static Page buildPageFromLocalImage(TemplateStyleSet styleSet, TinLocalImageInfo imageInfo)
  {
    Page noPage = null;
    if ((styleSet == null) || (styleSet.templateList.isEmpty()))
      return noPage;
    PageViewTag tag = new PageViewTag();
    Page page = new Page();
    String path = imageInfo.getPath();
    // The page counts as modified from the start, so splitBatches treats its batch as changed.
    tag.modified = true;
    PhotoURL photoUrl;
    if (imageInfo.mediaType == 1)
    {
      // The pair's first value becomes the width and the second the height. A null pair, or either
      // value at or below zero, rejects the file.
      Pair size = ExifUtils.getImageSize(path);
      if ((size == null) || (((Integer)size.first).intValue() <= 0) || (((Integer)size.second).intValue() <= 0))
        return noPage;
      photoUrl = new PhotoURL();
      photoUrl.url = path;
      photoUrl.width = ((Integer)size.first).intValue();
      photoUrl.height = ((Integer)size.second).intValue();
      tag.photoUrl = photoUrl;
      tag.style = styleSet;
    }
    else
    {
      if (imageInfo.mediaType != 3)
        return noPage;
      tag.style = styleSet;
      photoUrl = null;
    }
    // firstTemplateOf returns the style set's own template, not a copy, so the components filled
    // below belong to styleSet.
    page.templateData = firstTemplateOf(page, styleSet);
    page.type = EnumPageType._PageTypeContent;
    page.setTag(tag);
    // Every editable component is listed in tag.components, but only type-1 components receive the
    // media. Each of them gets the same PhotoURL object under key 1.
    Iterator iterator = page.templateData.compList.iterator();
    while (iterator.hasNext())
    {
      Component component = (Component)iterator.next();
      if (component.commonInfo.edit != 0)
      {
        tag.components.add(component);
        if (component.type == 1)
        {
          // Missing photo or video objects are created first, so the put below and the video
          // fields have something to write into.
          if (component.imageComp.photo == null)
          {
            component.imageComp.photo = new Photo();
            component.imageComp.photo.urls = new HashMap();
          }
          // The editor clears video.videoUrl when a photo replaces this component's media.
          if (component.imageComp.video == null)
            component.imageComp.video = new Video();
          if (imageInfo.mediaType == 1)
          {
            component.imageComp.photo.urls.put(Integer.valueOf(1), photoUrl);
            // Reads the EXIF of the url just stored under key 1.
            loadExifInfo(component);
          }
          else if ((imageInfo.mediaType == 3) && (!loadVideoInfo(component, path)))
          {
            // A failed read returns null, but image components handled before it keep the changes
            // already written into the style set's template.
            return noPage;
          }
        }
      }
    }
    return page;
  }

  /**
   * Editable image components of the style's first template take over source's media objects. A
   * null or empty style set, or a source without imageComp, gives null.
   */
  public static Page buildPageFromComponent(TemplateStyleSet styleSet, Component source)
  {
    Page page = null;
    if ((styleSet == null) || (styleSet.templateList.isEmpty()) || (source == null) || (source.imageComp == null))
      return page;
    PageViewTag tag = new PageViewTag();
    // Only media type 0 sets the thumbnail, from the url under key 1, so the photo and its urls
    // must then be non-null.
    if (source.imageComp.mediaType == 0)
      tag.photoUrl = source.imageComp.photo.urls.get(Integer.valueOf(1));
    tag.style = styleSet;
    page = new Page();
    page.type = EnumPageType._PageTypeContent;
    page.setTag(tag);
    page.templateData = firstTemplateOf(page, styleSet);
    if (page.templateData == null)
    {
      page = null;
    }
    else
    {
      Iterator iterator = page.templateData.compList.iterator();
      while (iterator.hasNext())
      {
        Component component = (Component)iterator.next();
        if (component.commonInfo.edit != 0)
        {
          tag.components.add(component);
          if (component.type == 1)
          {
            // Both objects are shared, not copied, so the new components also take the source's
            // rect and edit flag. The source first takes the template component's tag, the one the
            // page's data is kept and bound again under (a tile made from a picked photo has none).
            source.commonInfo.tag = component.commonInfo.tag;
            component.imageComp = source.imageComp;
            component.commonInfo = source.commonInfo;
          }
        }
      }
      // The page is marked modified only after every component has been handed the source's media.
      tag.modified = true;
    }
    return page;
  }

  /**
   * Returns the first template itself, uncopied; page is not used. The list must not be
   * empty.
   */
  private static Template firstTemplateOf(Page page, TemplateStyleSet styleSet)
  {
    return styleSet.templateList.get(0);
  }

  /**
   * The template is chosen by mType: 0 board header, 1 batch header, 3 batch footer, 2 a style
   * matched by mStyleID. Other types and failed builds are skipped, so the result can be shorter
   * than the input. templateSet must be non-null; a null list gives an empty result.
   */
  public static ArrayList<Page> buildPagesByStyleId(TemplateSet templateSet, ArrayList<PageData> pageDataList)
  {
    ArrayList<Page> pages = new ArrayList<Page>();
    if (pageDataList != null)
    {
      Iterator iterator = pageDataList.iterator();
      while (iterator.hasNext())
      {
        PageData pageData = (PageData)iterator.next();
        Page page;
        if (pageData.mType == 0)
        {
          page = buildPageFromTemplate(templateSet.boardHeader, pageData);
        }
        else if (pageData.mType == 1)
        {
          page = buildPageFromTemplate(templateSet.batchHeader, pageData);
        }
        else if (pageData.mType == 3)
        {
          page = buildPageFromTemplate(templateSet.batchFooter, pageData);
        }
        else if (pageData.mType == 2)
        {
          // Style with the page's style id, the first style otherwise
          Object style = templateSet.templateStyleList.get(0);
          Iterator styleIterator = templateSet.templateStyleList.iterator();
          while (styleIterator.hasNext())
          {
            TemplateStyleSet candidate = (TemplateStyleSet)styleIterator.next();
            if (candidate.templateStyleId == pageData.mStyleID)
            {
              style = candidate;
              break;
            }
          }
          // buildPageFromStyle copies the chosen style, so the set's own style stays unchanged.
          page = buildPageFromStyle((TemplateStyleSet)style, pageData);
        }
        else
        {
          page = null;
        }
        if (page != null)
          pages.add(page);
      }
    }
    return pages;
  }

  public static Page buildPageFromStyle(TemplateStyleSet styleSet, PageData pageData)
  {
    Page page = null;
    if ((styleSet == null) || (styleSet.templateList.isEmpty()) || (pageData == null))
      return page;
    // The old component-to-index map is emptied because bindPageData fills it again for the copied
    // components.
    pageData.mBoundIndex.clear();
    PageViewTag tag = new PageViewTag();
    tag.pageData = pageData;
    // A null copy, whether from a failed copy or an empty template list, means no page is built.
    tag.style = deepCopyStyleSet(styleSet, null);
    if (tag.style != null)
    {
      // The thumbnail comes from the first photo entry with type 1 and tag 0, and only when its
      // media type is 0. For any other media type, tag.photoUrl stays unset.
      if (pageData.getDataByTypeAndTag(1, 0).size() > 0)
      {
        PageData.PhotoData photoData = (PageData.PhotoData)pageData.getDataByTypeAndTag(1, 0).get(0).mData;
        if ((photoData != null) && (photoData.mMediaType == 0))
          tag.photoUrl = ((PageData.PhotoData)pageData.getDataByTypeAndTag(1, 0).get(0).mData).mPhoto.urls.get(Integer.valueOf(1));
      }
      page = new Page();
      page.type = pageData.mType;
      page.setTag(tag);
      // The template comes from the copy, so binding writes into the copy and never into the set.
      page.templateData = firstTemplateOf(page, tag.style);
      bindPageData(page);
    }
    return page;
  }

  public static Page buildPageFromTemplate(Template template, PageData pageData)
  {
    Page page = null;
    if ((template == null) || (pageData == null))
      return page;
    pageData.mBoundIndex.clear();
    PageViewTag tag = new PageViewTag();
    tag.pageData = pageData;
    // Unlike buildPageFromStyle, the media type is not checked here, so the first entry's mPhoto
    // and its urls must be non-null.
    if (pageData.getDataByTypeAndTag(1, 0).size() > 0)
      tag.photoUrl = ((PageData.PhotoData)pageData.getDataByTypeAndTag(1, 0).get(0).mData).mPhoto.urls.get(Integer.valueOf(1));
    page = new Page();
    page.type = pageData.mType;
    page.setTag(tag);
    // A failed copy gives no page, and the data is left unbound.
    page.templateData = deepCopyTemplate(template, null);
    if (page.templateData == null)
      page = null;
    else
      bindPageData(page);
    return page;
  }

  // Binds the editable components to the page data by type and tag; missing data is created from the component
  private static void bindPageData(Page page)
  {
    // The tag must be a PageViewTag with non-null page data.
    PageViewTag tag = (PageViewTag)page.getTag();
    PageData pageData = tag.pageData;
    // Counters keyed by component type, then by component tag, count how many components of that
    // pair have been bound so far.
    SparseArray countersByType = new SparseArray();
    if (page.templateData != null)
    {
      // The lists are rebuilt from scratch, so binding onto a new template keeps nothing from the
      // old one.
      tag.components.clear();
      tag.selectedComponentData.clear();
      Iterator iterator = page.templateData.compList.iterator();
      while (iterator.hasNext())
      {
        Component component = (Component)iterator.next();
        if (component.commonInfo.edit != 0)
        {
          tag.components.add(component);
          SparseArray countersByTag = (SparseArray)countersByType.get(component.type);
          if (countersByTag == null)
          {
            countersByTag = new SparseArray();
            countersByType.put(component.type, countersByTag);
          }
          // The nth component of a type and tag gets the nth entry of that pair. Example: three
          // type-2, tag-1 components and two text entries; the first two take indexes 0 and 1, and
          // the third gets its text appended as a new entry at index 2.
          Integer index = (Integer)countersByTag.get(component.commonInfo.tag);
          if (index == null)
          {
            countersByTag.put(component.commonInfo.tag, Integer.valueOf(0));
            index = Integer.valueOf(0);
          }
          ArrayList dataList = pageData.getDataByTypeAndTag(component.type, component.commonInfo.tag);
          PageData.ComponentData componentData;
          if (dataList.size() > index.intValue())
          {
            componentData = (PageData.ComponentData)dataList.get(index.intValue());
            applyDataToComponent(component, componentData);
            // The recorded index is what updateComponentData uses to find this entry again.
            pageData.mBoundIndex.put(component, index);
            component.setTag(componentData);
          }
          else
          {
            // createComponentData returns null for types other than 1, 2, 5, 6 and 7, date
            // components included. Such a component stays in tag.components with no data, tag or
            // index, and its counter does not advance.
            componentData = createComponentData(component);
            if (componentData == null)
              continue;
            component.setTag(componentData);
            // Entries created during binding are not original. Edits to them set
            // addedDataModified, and they are listed in selectedComponentData.
            componentData.mIsOrigin = false;
            pageData.mBoundIndex.put(component, Integer.valueOf(dataList.size()));
            dataList.add(componentData);
          }
          // Stored entries that were not original are listed as well.
          if (!componentData.mIsOrigin)
            tag.selectedComponentData.add(componentData);
          countersByTag.put(component.commonInfo.tag, Integer.valueOf(1 + index.intValue()));
        }
      }
    }
  }

  /**
   * Pairs components and data the same way as bindPageData, but every bound entry, including newly
   * created ones, is marked original. Neither editableComponents nor addedData is cleared, and its
   * only caller path is initPage, which starts from a fresh PageViewTag.
   */
  private static void rebindPageData(Page page)
  {
    // The tag must be a PageViewTag with page data.
    PageViewTag tag = (PageViewTag)page.getTag();
    PageData pageData = tag.pageData;
    SparseArray countersByType = new SparseArray();
    if ((page.templateData != null) && (page.templateData.compList != null))
    {
      // Here the index map is cleared inside the method, so callers need not clear it first.
      pageData.mBoundIndex.clear();
      Iterator iterator = page.templateData.compList.iterator();
      while (iterator.hasNext())
      {
        Component component = (Component)iterator.next();
        if (component.commonInfo.edit != 0)
        {
          tag.components.add(component);
          SparseArray countersByTag = (SparseArray)countersByType.get(component.type);
          if (countersByTag == null)
          {
            countersByTag = new SparseArray();
            countersByType.put(component.type, countersByTag);
          }
          Integer index = (Integer)countersByTag.get(component.commonInfo.tag);
          if (index == null)
          {
            countersByTag.put(component.commonInfo.tag, Integer.valueOf(0));
            index = Integer.valueOf(0);
          }
          ArrayList dataList = pageData.getDataByTypeAndTag(component.type, component.commonInfo.tag);
          PageData.ComponentData componentData;
          if (dataList.size() > index.intValue())
          {
            componentData = (PageData.ComponentData)dataList.get(index.intValue());
            component.setTag(componentData);
            applyDataToComponent(component, componentData);
            pageData.mBoundIndex.put(component, index);
          }
          else
          {
            componentData = createComponentData(component);
            if (componentData == null)
              continue;
            component.setTag(componentData);
            pageData.mBoundIndex.put(component, Integer.valueOf(dataList.size()));
            dataList.add(componentData);
          }
          // All bound entries become original, including those just created, so later edits
          // through updateComponentData set tag.modified.
          componentData.mIsOrigin = true;
          countersByTag.put(component.commonInfo.tag, Integer.valueOf(1 + index.intValue()));
        }
      }
    }
  }

  private static void applyDataToComponent(Component component, PageData.ComponentData componentData)
  {
    if ((componentData == null) || (component == null))
      return;
    // mData must hold a PhotoData for type 1 and a String for types 2, 5, 6, 7 and 9; otherwise
    // the cast throws a ClassCastException. Other types are left unchanged.
    switch (component.type)
    {
    default:
      break;
    case 1:
      // The component takes the data's own objects, so changes made through the component to the
      // photo, clip or video also show in the page data.
      component.imageComp.photo = ((PageData.PhotoData)componentData.mData).mPhoto;
      component.imageComp.clipRect = ((PageData.PhotoData)componentData.mData).mClipRect;
      component.commonInfo.rowCount = ((PageData.PhotoData)componentData.mData).mRowCount;
      component.commonInfo.columnCount = ((PageData.PhotoData)componentData.mData).mColumnCount;
      component.imageComp.video = ((PageData.PhotoData)componentData.mData).mVideo;
      component.imageComp.mediaType = ((PageData.PhotoData)componentData.mData).mMediaType;
      break;
    case 2:
      component.textComp.text = ((String)componentData.mData);
      break;
    case 7:
      component.boardNameComp.text = ((String)componentData.mData);
      break;
    case 5:
      component.lbsComp.text = ((String)componentData.mData);
      break;
    case 6:
      component.nickNameComp.text = ((String)componentData.mData);
      break;
    case 9:
      component.dateComp.text = ((String)componentData.mData);
    }
  }

  private static PageData.ComponentData createComponentData(Component component)
  {
    PageData.ComponentData componentData = new PageData.ComponentData();
    // This mirrors applyDataToComponent in the other direction, sharing the objects rather than
    // copying them, but it has no case for 9.
    switch (component.type)
    {
    case 1:
    {
      PageData.PhotoData photoData = new PageData.PhotoData();
      photoData.mPhoto = component.imageComp.photo;
      photoData.mClipRect = component.imageComp.clipRect;
      photoData.mRowCount = component.commonInfo.rowCount;
      photoData.mColumnCount = component.commonInfo.columnCount;
      photoData.mMediaType = component.imageComp.mediaType;
      photoData.mVideo = component.imageComp.video;
      componentData.mData = photoData;
      break;
    }
    case 2:
      componentData.mData = component.textComp.text;
      break;
    case 5:
      componentData.mData = component.lbsComp.text;
      break;
    case 6:
      componentData.mData = component.nickNameComp.text;
      break;
    case 7:
      componentData.mData = component.boardNameComp.text;
      break;
    default:
      // A null result tells callers to skip the component.
      componentData = null;
      break;
    }
    return componentData;
  }

  // Moves the page onto a template of the set; styleIndex -1 keeps the page's own style
  private static void refreshPage(Page page, TemplateSet templateSet, int styleIndex, HashMap<Object, byte[]> serialized)
  {
    byte[] noBytes = null;
    // The tag must be a PageViewTag with page data, because rebindPageData reads it.
    PageViewTag tag = (PageViewTag)page.getTag();
    // The current component list is kept on the tag before templateData is replaced.
    tag.originComponents = page.templateData.compList;
    if ((page.type == EnumPageType._PageTypeBoardHeader) && (templateSet.boardHeader != null))
    {
      // The bytes are looked up by the set's own template object, so a map from serializeTemplates
      // spares each page a fresh serialization. With no map or no entry, deepCopyTemplate
      // serializes the template itself.
      page.templateData = deepCopyTemplate(templateSet.boardHeader, serialized == null ? null : serialized.get(templateSet.boardHeader));
      rebindPageData(page);
    }
    else if ((page.type == EnumPageType._PageTypeBatchHeader) && (templateSet.batchHeader != null))
    {
      page.templateData = deepCopyTemplate(templateSet.batchHeader, serialized != null ? serialized.get(templateSet.batchHeader) : noBytes);
      rebindPageData(page);
    }
    else if ((page.type == EnumPageType._PageTypeBatchFooter) && (templateSet.batchFooter != null))
    {
      page.templateData = deepCopyTemplate(templateSet.batchFooter, serialized != null ? serialized.get(templateSet.batchFooter) : noBytes);
      rebindPageData(page);
    }
    else
    {
      // A header or footer page whose template is absent from the set falls through to here and is
      // given a style like a content page, keeping its type.
      TemplateStyleSet styleSet = null;
      if (styleIndex == -1)
      {
        Iterator iterator = templateSet.templateStyleList.iterator();
        while (iterator.hasNext())
        {
          TemplateStyleSet candidate = (TemplateStyleSet)iterator.next();
          // The page's current templateStyleId picks the style, falling back to the first style
          // when none matches.
          if (candidate.templateStyleId == page.templateData.templateStyleId)
          {
            styleSet = deepCopyStyleSet(candidate, serialized == null ? null : serialized.get(candidate));
            break;
          }
        }
        if (styleSet == null)
          styleSet = deepCopyStyleSet(templateSet.templateStyleList.get(0), serialized != null ? serialized.get(templateSet.templateStyleList.get(0)) : noBytes);
      }
      else
      {
        // styleIndex must be a valid index into the style list.
        styleSet = deepCopyStyleSet(templateSet.templateStyleList.get(styleIndex), serialized != null ? serialized.get(templateSet.templateStyleList.get(styleIndex)) : noBytes);
      }
      // When the copy fails, the page keeps its old template and is not rebound.
      if (styleSet != null)
      {
        tag.style = styleSet;
        page.templateData = firstTemplateOf(page, styleSet);
        rebindPageData(page);
      }
    }
  }

  /**
   * Builds page data from the components now in the page's template. The page's tag must already
   * be a PageViewTag, because the new data is stored on it.
   */
  public static PageData createPageData(Page page)
  {
    PageData pageData = null;
    if ((page == null) || (page.templateData == null))
      return pageData;
    pageData = new PageData();
    // The type is narrowed to a byte; the style id is read from the current template.
    pageData.mType = ((byte)page.type);
    pageData.mStyleID = page.templateData.templateStyleId;
    ((PageViewTag)page.getTag()).pageData = pageData;
    if ((page.templateData.compList != null) && (!page.templateData.compList.isEmpty()))
    {
      Iterator iterator = page.templateData.compList.iterator();
      while (iterator.hasNext())
      {
        Component component = (Component)iterator.next();
        // Non-editable components, and types that createComponentData does not handle, get no
        // entry.
        if (component.commonInfo.edit == 0)
          continue;
        PageData.ComponentData componentData = createComponentData(component);
        if (componentData == null)
          continue;
        ArrayList dataList = pageData.getDataByTypeAndTag(component.type, component.commonInfo.tag);
        // Entries are appended in component order, so the nth component of a type and tag becomes
        // index n, the same pairing bindPageData uses later.
        pageData.mBoundIndex.put(component, Integer.valueOf(dataList.size()));
        dataList.add(componentData);
        component.setTag(componentData);
      }
    }
    return pageData;
  }

  public static ArrayList<Page> buildPages(TemplateSet templateSet, List<PageData> pageDataList)
  {
    ArrayList<Page> pages = null;
    // A null set gives null; null or empty data gives an empty list.
    if (templateSet == null)
      return pages;
    pages = new ArrayList<Page>();
    if ((pageDataList != null) && (!pageDataList.isEmpty()))
    {
      // Content pages take the styles of the set in turn
      int contentIndex = 0;
      Iterator iterator = pageDataList.iterator();
      while (iterator.hasNext())
      {
        PageData pageData = (PageData)iterator.next();
        Page page;
        switch (pageData.mType)
        {
        default:
          page = null;
          break;
        case 0:
          page = buildPageFromData(pageData, templateSet, 0);
          break;
        case 1:
          page = buildPageFromData(pageData, templateSet, 0);
          break;
        case 2:
          // With 2 styles, successive content pages get styles 0, 1, 0, 1, while other pages do
          // not advance the counter. The set needs at least one style once a content page appears.
          page = buildPageFromData(pageData, templateSet, contentIndex % templateSet.templateStyleList.size());
          contentIndex++;
          break;
        case 3:
          page = buildPageFromData(pageData, templateSet, 0);
        }
        // Pages that fail to build, or have an unknown type, are dropped.
        if (page == null)
          continue;
        pages.add(page);
      }
    }
    return pages;
  }

  public static void refreshPages(List<Page> pages, TemplateSet templateSet)
  {
    // Each page is rebound by refreshPageFromSet, so every page must carry a PageViewTag with page
    // data.
    if ((templateSet == null) || (pages == null) || (pages.isEmpty()))
      return;
    int contentIndex = 0;
    Iterator iterator = pages.iterator();
    while (iterator.hasNext())
    {
      Page page = (Page)iterator.next();
      switch (page.type)
      {
      default:
        break;
      case EnumPageType._PageTypeBoardHeader:
        refreshPageFromSet(page, templateSet, 0);
        break;
      case EnumPageType._PageTypeBatchHeader:
        refreshPageFromSet(page, templateSet, 0);
        break;
      case EnumPageType._PageTypeContent:
        // The same rotation as buildPages: with 3 styles, the fourth content page gets style 0
        // again.
        refreshPageFromSet(page, templateSet, contentIndex % templateSet.templateStyleList.size());
        contentIndex++;
        break;
      case EnumPageType._PageTypeBatchFooter:
        refreshPageFromSet(page, templateSet, 0);
      }
    }
  }

  /**
   * styleIndex picks the style for content pages only.
   */
  public static Page buildPageFromData(PageData pageData, TemplateSet templateSet, int styleIndex)
  {
    Page page = null;
    if ((templateSet != null) && (pageData != null))
    {
      Template template;
      switch (pageData.mType)
      {
      case 0:
        // The set's template is copied here and copied again inside buildPageFromTemplate, so the
        // page never holds the set's own object.
        template = deepCopyTemplate(templateSet.boardHeader, null);
        page = template != null ? buildPageFromTemplate(template, pageData) : null;
        break;
      case 1:
        template = deepCopyTemplate(templateSet.batchHeader, null);
        if (template != null)
          page = buildPageFromTemplate(template, pageData);
        break;
      case 2:
      {
        TemplateStyleSet styleSet = deepCopyStyleSet(templateSet.templateStyleList.get(styleIndex), null);
        if (styleSet != null)
          page = buildPageFromStyle(styleSet, pageData);
        // On success, the data takes the chosen style's id, so buildPagesByStyleId later finds the
        // same style.
        if (page != null)
          pageData.mStyleID = styleSet.templateStyleId;
        break;
      }
      case 3:
        template = deepCopyTemplate(templateSet.batchFooter, null);
        if (template != null)
          page = buildPageFromTemplate(template, pageData);
        break;
      default:
        break;
      }
      // The page type is taken from the data.
      if (page != null)
        page.type = pageData.mType;
    }
    return page;
  }

  /**
   * The page's tag must be a PageViewTag with page data, because the style id update and bindPageData
   * rely on it.
   */
  public static void refreshPageFromSet(Page page, TemplateSet templateSet, int styleIndex)
  {
    if ((templateSet == null) || (page == null))
      return;
    PageViewTag tag = (PageViewTag)page.getTag();
    switch (page.type)
    {
    default:
      break;
    case EnumPageType._PageTypeBoardHeader:
      // The header and footer copies are null when the set lacks that template; bindPageData then
      // only clears the tag's lists.
      page.templateData = deepCopyTemplate(templateSet.boardHeader, null);
      break;
    case EnumPageType._PageTypeBatchHeader:
      page.templateData = deepCopyTemplate(templateSet.batchHeader, null);
      break;
    case EnumPageType._PageTypeContent:
    {
      // styleIndex must be a valid index into the style list.
      TemplateStyleSet styleSet = deepCopyStyleSet(templateSet.templateStyleList.get(styleIndex), null);
      if (styleSet == null)
      {
        // A failed copy leaves the page without a template, and binding then does nothing.
        page.templateData = null;
      }
      else
      {
        tag.style = styleSet;
        // The page data takes the new style id, so a rebuild by style id finds this style again.
        tag.pageData.mStyleID = styleSet.templateStyleId;
        page.templateData = firstTemplateOf(page, styleSet);
      }
      break;
    }
    case EnumPageType._PageTypeBatchFooter:
      page.templateData = deepCopyTemplate(templateSet.batchFooter, null);
    }
    // Binding here uses bindPageData, so entries created now are not original, unlike those
    // created through initPage.
    bindPageData(page);
  }

  public static boolean replacePhotos(Map<String, Photo> photos, Batch batch)
  {
    boolean result;
    if ((photos == null) || (batch == null) || (batch.pageList == null))
    {
      result = false;
      return result;
    }
    Iterator pageIterator = batch.pageList.iterator();
    while (pageIterator.hasNext())
    {
      Page page = (Page)pageIterator.next();
      if (page.templateData == null)
        continue;
      Iterator componentIterator = page.templateData.compList.iterator();
      while (componentIterator.hasNext())
      {
        Component component = (Component)componentIterator.next();
        // Only image components with edit flag 1 and media type 0 are checked. Because of the
        // break below, only the first such component on each page is looked at.
        if ((component.commonInfo.edit != 1) || (component.type != 1) || (component.imageComp.mediaType != 0))
          continue;
        // The photo is matched by the url under key 1, which must exist.
        Photo photo = photos.get(component.imageComp.photo.urls.get(Integer.valueOf(1)).url);
        if (photo != null)
        {
          Logger.info(logTag, "replace " + component.imageComp.photo.urls.get(Integer.valueOf(1)).url + " ==> " + photo.urls.get(Integer.valueOf(1)));
          // The replacement photo takes over the old photo's EXIF map.
          photo.exif = component.imageComp.photo.exif;
          component.imageComp.photo = photo;
        }
        break;
      }
    }
    // Returns true whenever the inputs are non-null, whether or not anything was replaced.
    result = true;
    return result;
  }

  public static void applyVideoInfo(HashMap<String, Pair<Video, Photo>> videos, Batch batch)
  {
    if ((videos == null) || (batch == null) || (batch.pageList == null))
      return;
    Iterator pageIterator = batch.pageList.iterator();
    while (pageIterator.hasNext())
    {
      Page page = (Page)pageIterator.next();
      if (page.templateData == null)
        continue;
      Iterator componentIterator = page.templateData.compList.iterator();
      while (componentIterator.hasNext())
      {
        Component component = (Component)componentIterator.next();
        // Only the first editable image component with media type 1 on each page is looked at.
        if ((component.commonInfo.edit != 1) || (component.type != 1) || (component.imageComp.mediaType != 1))
          continue;
        // The key is the component's videoUrl. The pair's first value supplies the video fields
        // and its second replaces the photo.
        Pair pair = (Pair)videos.get(component.imageComp.video.videoUrl);
        if (pair != null)
        {
          Logger.info(logTag, "set video id " + component.imageComp.video.videoUrl + " ==> " + ((Video)pair.first).videoId);
          // videoUrl itself is kept; only id, size, duration and cover are copied.
          component.imageComp.video.videoId = ((Video)pair.first).videoId;
          component.imageComp.video.videoHeight = ((Video)pair.first).videoHeight;
          component.imageComp.video.videoWidth = ((Video)pair.first).videoWidth;
          component.imageComp.video.duration = ((Video)pair.first).duration;
          component.imageComp.video.coverUrl = ((Video)pair.first).coverUrl;
          component.imageComp.photo = ((Photo)pair.second);
        }
        break;
      }
    }
  }

  public static boolean replacePhotosInBatches(Map<String, Photo> photos, ArrayList<Batch> batches)
  {
    boolean result;
    if ((photos == null) || (batches == null))
    {
      result = false;
      return result;
    }
    Iterator batchIterator = batches.iterator();
    while (batchIterator.hasNext())
    {
      Batch batch = (Batch)batchIterator.next();
      // Batches without a page list are skipped.
      if (batch.pageList == null)
        continue;
      Iterator pageIterator = batch.pageList.iterator();
      while (pageIterator.hasNext())
      {
        Page page = (Page)pageIterator.next();
        if (page.templateData == null)
          continue;
        Iterator componentIterator = page.templateData.compList.iterator();
        while (componentIterator.hasNext())
        {
          Component component = (Component)componentIterator.next();
          // The media type is not checked here, so the first editable image component of each
          // page, video or not, is looked up by its photo url.
          if ((component.type != 1) || (component.commonInfo.edit != 1))
            continue;
          Photo photo = photos.get(component.imageComp.photo.urls.get(Integer.valueOf(1)).url);
          if (photo != null)
          {
            Logger.info(logTag, "replace " + component.imageComp.photo.urls.get(Integer.valueOf(1)).url + " ==> " + photo.urls.get(Integer.valueOf(1)));
            photo.exif = component.imageComp.photo.exif;
            component.imageComp.photo = photo;
          }
          break;
        }
      }
    }
    result = true;
    return result;
  }

  public static void removeBatchesWithPhotos(HashSet<String> urls, ArrayList<Batch> batches)
  {
    if ((urls == null) || (batches == null))
      return;
    Iterator batchIterator = batches.iterator();
    while (batchIterator.hasNext())
    {
      Batch batch = (Batch)batchIterator.next();
      // Each batch's pageList must be non-null here.
      Iterator pageIterator = batch.pageList.iterator();
      while (pageIterator.hasNext())
      {
        Page page = (Page)pageIterator.next();
        if (page.templateData == null)
          continue;
        Iterator componentIterator = page.templateData.compList.iterator();
        while (componentIterator.hasNext())
        {
          Component component = (Component)componentIterator.next();
          if ((component.type != 1) || (component.commonInfo.edit != 1))
            continue;
          // The page is removed through the iterator, from the batch's own list. The break ends
          // the component scan, so a page is removed at most once.
          if (urls.contains(component.imageComp.photo.urls.get(Integer.valueOf(1)).url))
            pageIterator.remove();
          break;
        }
      }
      // A batch left without content pages is removed
      boolean noContentPage = true;
      Iterator contentIterator = batch.pageList.iterator();
      while (contentIterator.hasNext())
      {
        // Header and footer pages do not count as content.
        if (((Page)contentIterator.next()).type != EnumPageType._PageTypeContent)
          continue;
        noContentPage = false;
        break;
      }
      if (noContentPage)
        batchIterator.remove();
    }
  }

  public static Photo firstPhotoOfBatch(Batch batch)
  {
    if (batch == null)
      return null;
    Iterator pageIterator = batch.pageList.iterator();
    while (pageIterator.hasNext())
    {
      Page page = (Page)pageIterator.next();
      // Only content pages with a template are searched.
      if ((page.type != EnumPageType._PageTypeContent) || (page.templateData == null))
        continue;
      Iterator componentIterator = page.templateData.compList.iterator();
      while (componentIterator.hasNext())
      {
        Component component = (Component)componentIterator.next();
        if ((component.type != 1) || (component.commonInfo.edit != 1))
          continue;
        // The first editable image component's photo is returned even when it is null.
        return component.imageComp.photo;
      }
    }
    return null;
  }

  public static void updateComponentData(Page page, Component component)
  {
    // Pages whose tag has no page data are left alone.
    PageViewTag tag = (PageViewTag)page.getTag();
    if ((tag != null) && (tag.pageData != null))
    {
      PageData.ComponentData componentData;
      ArrayList dataList = tag.pageData.getDataByTypeAndTag(component.type, component.commonInfo.tag);
      // The index recorded at binding picks the entry. An unbound component gets a new entry at
      // the end of its list; with two entries already there, it becomes index 2 and is recorded so
      // that later calls find it.
      Integer index = tag.pageData.mBoundIndex.get(component);
      if (index != null)
      {
        componentData = (PageData.ComponentData)dataList.get(index.intValue());
      }
      else
      {
        tag.pageData.mBoundIndex.put(component, Integer.valueOf(dataList.size()));
        componentData = new PageData.ComponentData();
        // A new type-1 entry gets an empty PhotoData so that the writes below have a target; for
        // other types, mData is replaced by the string.
        if (component.type == 1)
          componentData.mData = new PageData.PhotoData();
        dataList.add(componentData);
      }
      switch (component.type)
      {
      default:
        break;
      // The existing PhotoData is written in place. Row and column counts are left as they were,
      // and type 9 and other types write nothing.
      case 1:
        ((PageData.PhotoData)componentData.mData).mPhoto = component.imageComp.photo;
        ((PageData.PhotoData)componentData.mData).mClipRect = component.imageComp.clipRect;
        ((PageData.PhotoData)componentData.mData).mVideo = component.imageComp.video;
        ((PageData.PhotoData)componentData.mData).mMediaType = component.imageComp.mediaType;
        break;
      case 2:
        componentData.mData = component.textComp.text;
        break;
      case 5:
        componentData.mData = component.lbsComp.text;
        break;
      case 6:
        componentData.mData = component.nickNameComp.text;
        break;
      case 7:
        componentData.mData = component.boardNameComp.text;
        break;
      }
      // Original entries set modified and added ones set addedDataModified; splitBatches counts
      // either as a change.
      if (componentData.mIsOrigin)
        tag.modified = true;
      else
        tag.addedDataModified = true;
    }
  }

  public static String getBatchTitle(Page page)
  {
    // Only batch-header pages are searched. The title is the text of the first component with type
    // 2 and tag 2, or "" when there is none.
    if ((page == null) || (page.type != EnumPageType._PageTypeBatchHeader) || (page.templateData == null))
      return "";
    Iterator iterator = page.templateData.compList.iterator();
    Component component;
    do
    {
      if (!iterator.hasNext())
        return "";
      component = (Component)iterator.next();
    }
    while ((component.type != 2) || (component.commonInfo.tag != 2));
    return component.textComp.text;
  }

  /**
   * Captures the page's current component values as its data, then moves the page onto the set's
   * template and rebinds that data to it. styleIndex picks a style, or -1 to keep the page's own
   * style.
   */
  public static void initPage(Board board, Page page, TemplateSet templateSet, int styleIndex, HashMap<Object, byte[]> serialized)
  {
    if ((page == null) || (templateSet == null))
      return;
    // A fresh tag drops the flags, board and data of the earlier tag.
    PageViewTag tag = new PageViewTag();
    // The PageViewTag must be the tag before createPageData runs, because createPageData stores the
    // data on it.
    page.setTag(tag);
    PageData pageData = createPageData(page);
    if (pageData == null)
    {
      // This happens only when the page has no template; the page then keeps the fresh, empty tag.
      Logger.error(logTag, "build page#" + page.pid + " data failed");
    }
    else
    {
      // The first photo entry must have a non-null mPhoto with urls.
      if (pageData.getDataByTypeAndTag(1, 0).size() > 0)
        tag.photoUrl = ((PageData.PhotoData)pageData.getDataByTypeAndTag(1, 0).get(0).mData).mPhoto.urls.get(Integer.valueOf(1));
      // The page is rebound before the board is set; serialized may be null, and then each
      // template is serialized on its own.
      refreshPage(page, templateSet, styleIndex, serialized);
      tag.board = board;
    }
  }

  private static byte[] serializeToBytes(Serializable object)
  {
    serialBuffer.reset();
    try
    {
      ObjectOutputStream out = new ObjectOutputStream(serialBuffer);
      out.writeObject(object);
      out.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Null tells deepCopyTemplate and deepCopyStyleSet to serialize the object themselves.
      return null;
    }
    // A new array, so later reuse of the buffer leaves it unchanged.
    return serialBuffer.toByteArray();
  }

  private static HashMap<Object, byte[]> serializeTemplates(TemplateSet templateSet)
  {
    // Keyed by the set's own objects, so refreshPage finds the bytes by the same references.
    // Serializing each template once lets every page of a batch skip that step. templateSet must
    // be non-null.
    HashMap<Object, byte[]> serialized = new HashMap<Object, byte[]>();
    if (templateSet.boardHeader != null)
      serialized.put(templateSet.boardHeader, serializeToBytes(templateSet.boardHeader));
    if (templateSet.batchHeader != null)
      serialized.put(templateSet.batchHeader, serializeToBytes(templateSet.batchHeader));
    if (templateSet.batchFooter != null)
      serialized.put(templateSet.batchFooter, serializeToBytes(templateSet.batchFooter));
    if (templateSet.templateStyleList != null)
    {
      Iterator iterator = templateSet.templateStyleList.iterator();
      while (iterator.hasNext())
      {
        TemplateStyleSet styleSet = (TemplateStyleSet)iterator.next();
        serialized.put(styleSet, serializeToBytes(styleSet));
      }
    }
    return serialized;
  }

  public static void initBatch(Board board, Batch batch, int templateSetId)
  {
    if ((batch == null) || (batch.pageList == null) || (batch.pageList.isEmpty()))
      return;
    // An unknown id leaves the batch untouched.
    TemplateSet templateSet = TemplateManager.getInstance().getTemplateSetById(templateSetId);
    if (templateSet == null)
      return;
    // A footer page is appended when the last page is not one and the set has a footer.
    if ((templateSet.batchFooter != null) && (batch.pageList.get(batch.pageList.size() - 1).type != EnumPageType._PageTypeBatchFooter))
      batch.pageList.add(newPage(deepCopyTemplate(templateSet.batchFooter, null), EnumPageType._PageTypeBatchFooter));
    // Built after the footer is appended, once for the whole batch.
    HashMap<Object, byte[]> serialized = serializeTemplates(templateSet);
    // A new BatchState replaces any earlier tag on the batch.
    BatchState state = new BatchState();
    state.batch = new BatchData();
    batch.setTag(state);
    int styleIndex = 0;
    Iterator iterator = batch.pageList.iterator();
    while (iterator.hasNext())
    {
      Page page = (Page)iterator.next();
      // Pages without a template contribute no data and do not advance the style counter.
      if (page.templateData == null)
        continue;
      // Content pages from another template set take the styles in turn; the others keep their style (-1)
      int nextStyleIndex;
      if (page.templateData.templateSetId != templateSetId)
      {
        if ((page.type != EnumPageType._PageTypeBatchHeader) && (page.type != EnumPageType._PageTypeBoardHeader) && (page.type != EnumPageType._PageTypeBatchFooter))
        {
          // styleIndex goes to initPage, and nextStyleIndex becomes the next styleIndex. With 3 styles,
          // four foreign content pages get 0, 1, 2 and 0; the other pages pass -1 and leave the
          // counter where it was.
          nextStyleIndex = (styleIndex + 1) % templateSet.templateStyleList.size();
        }
        else
        {
          // Header and footer pages from another set keep their style.
          nextStyleIndex = styleIndex;
          styleIndex = -1;
        }
      }
      else
      {
        // Pages already on this set keep their style.
        nextStyleIndex = styleIndex;
        styleIndex = -1;
      }
      initPage(board, page, templateSet, styleIndex, serialized);
      PageViewTag tag = (PageViewTag)page.getTag();
      if (tag != null)
      {
        // Page data is collected in page order.
        if (tag.pageData != null)
          state.batch.mPageDataList.add(tag.pageData);
        if (page.type == EnumPageType._PageTypeBatchFooter)
        {
          if (batch.tagList == null)
            batch.tagList = new ArrayList();
          // The footer's tag and the batch share one list object, so tags edited through either
          // show in both.
          tag.tags = batch.tagList;
        }
      }
      styleIndex = nextStyleIndex;
    }
    // Writes the batch's date onto its header page.
    setBatchDate(batch);
  }

  public static void removeDisabledComponents(Page page)
  {
    if ((page == null) || (page.templateData == null) || (page.templateData.compList == null) || (page.templateData.compList.isEmpty()))
      return;
    // Components with edit flag 0 are removed from the page's own list, in place.
    Iterator iterator = page.templateData.compList.iterator();
    while (iterator.hasNext())
      if (((Component)iterator.next()).commonInfo.edit == 0)
        iterator.remove();
  }

  public static void removeDisabledComponentsInPages(ArrayList<Page> pages)
  {
    if ((pages == null) || (pages.isEmpty()))
      return;
    Iterator pageIterator = pages.iterator();
    while (pageIterator.hasNext())
    {
      Page page = (Page)pageIterator.next();
      // Pages with no components are skipped; the others lose their components with edit flag 0.
      if ((page.templateData == null) || (page.templateData.compList == null) || (page.templateData.compList.isEmpty()))
        continue;
      Iterator componentIterator = page.templateData.compList.iterator();
      while (componentIterator.hasNext())
        if (((Component)componentIterator.next()).commonInfo.edit == 0)
          componentIterator.remove();
    }
  }

  // Returns the changed batches and the batches without content pages
  public static ArrayList[] splitBatches(ArrayList<Batch> batches)
  {
    ArrayList changedBatches = new ArrayList();
    ArrayList emptyBatches = new ArrayList();
    // Index 0 holds changed batches and index 1 holds batches with no content page.
    ArrayList[] result = new ArrayList[2];
    result[0] = changedBatches;
    result[1] = emptyBatches;
    if (batches != null)
    {
      Iterator batchIterator = batches.iterator();
      while (batchIterator.hasNext())
      {
        Batch batch = (Batch)batchIterator.next();
        BatchState state = (BatchState)batch.getTag();
        // Batches without a BatchState go into neither list.
        if (state == null)
          continue;
        // A batch is changed when its state is dirty or any page is modified or has modified added
        // data.
        boolean changed = state.dirty;
        int noContentPage = 1;
        Iterator pageIterator = batch.pageList.iterator();
        while (pageIterator.hasNext())
        {
          Page page = (Page)pageIterator.next();
          // Every page must carry a PageViewTag and a template.
          PageViewTag tag = (PageViewTag)page.getTag();
          if (tag.modified)
            changed = true;
          if (tag.addedDataModified)
            changed = true;
          if (page.type == EnumPageType._PageTypeContent)
            noContentPage = 0;
          // As a side effect, each page's component list becomes its editable components in
          // binding order, for every batch inspected, empty ones included.
          page.templateData.compList = tag.components;
        }
        // A batch without a content page goes only into the empty list, even when it changed.
        if (noContentPage != 0)
        {
          emptyBatches.add(batch);
          continue;
        }
        if (changed)
          changedBatches.add(batch);
      }
    }
    return result;
  }

  /**
   * Drops the BatchState, PageViewTag, template and ComponentData tags. Methods that cast these tags,
   * such as splitBatches and bindPageData, need initBatch or initPage again before they can run on
   * these batches.
   */
  public static void clearBatchTags(ArrayList<Batch> batches)
  {
    if (batches == null)
      return;
    Iterator batchIterator = batches.iterator();
    while (batchIterator.hasNext())
    {
      Batch batch = (Batch)batchIterator.next();
      // The batch tag is dropped before its pages are checked, so batches without a page list also
      // lose it.
      batch.setTag(null);
      if (batch.pageList == null)
        continue;
      Iterator pageIterator = batch.pageList.iterator();
      while (pageIterator.hasNext())
      {
        Page page = (Page)pageIterator.next();
        page.setTag(null);
        if (page.templateData == null)
          continue;
        page.templateData.setTag(null);
        if (page.templateData.compList == null)
          continue;
        Iterator componentIterator = page.templateData.compList.iterator();
        while (componentIterator.hasNext())
        {
          Component component = (Component)componentIterator.next();
          component.setTag(null);
        }
      }
    }
  }

  public static void clearPageTags(Page page)
  {
    if (page == null)
      return;
    // Drops the page, template and component tags of this one page; bindPageData or splitBatches
    // need initPage again afterwards.
    page.setTag(null);
    if (page.templateData == null)
      return;
    page.templateData.setTag(null);
    if (page.templateData.compList == null)
      return;
    Iterator iterator = page.templateData.compList.iterator();
    while (iterator.hasNext())
    {
      Component component = (Component)iterator.next();
      component.setTag(null);
    }
  }

  public static void setPageDate(Page page, long time)
  {
    if ((page == null) || (page.templateData == null))
      return;
    // Every type-9 component is set, on any page type; compList must be non-null.
    Iterator iterator = page.templateData.compList.iterator();
    while (iterator.hasNext())
    {
      Component component = (Component)iterator.next();
      if (component.type == 9)
        component.dateComp.text = DateTimeUtils.formatDateAndTime(time);
    }
  }

  public static void setBatchDate(Batch batch)
  {
    // The batch and its pageList must be non-null.
    Iterator pageIterator = batch.pageList.iterator();
    while (pageIterator.hasNext())
    {
      Page page = (Page)pageIterator.next();
      if ((page.type != EnumPageType._PageTypeBatchHeader) || (page.templateData == null) || (page.templateData.compList == null))
        continue;
      Iterator componentIterator = page.templateData.compList.iterator();
      while (componentIterator.hasNext())
      {
        Component component = (Component)componentIterator.next();
        // timestamp is in seconds and is scaled to milliseconds before formatting.
        if (component.type == 9)
          component.dateComp.text = DateFormatUtils.format("M 月 d 日", batch.timestamp * 1000L);
      }
      // Only the first batch-header page that has components is dated.
      break;
    }
  }

  public static Component findSubtitleComponent(Page page)
  {
    if ((page == null) || (page.templateData == null) || (page.templateData.compList == null))
      return null;
    // Same search as getBatchTitle, on any page type, returning the component itself or null.
    Iterator iterator = page.templateData.compList.iterator();
    Component component;
    do
    {
      if (!iterator.hasNext())
        return null;
      component = (Component)iterator.next();
    }
    while ((component.type != 2) || (component.commonInfo.tag != 2));
    return component;
  }

  public static void loadExifInfo(Component component)
  {
    if ((component.type != 1) || (component.imageComp == null) || (component.imageComp.photo == null))
      return;
    // The map is emptied before reading, so a file without EXIF leaves an empty map and not the
    // old values.
    if (component.imageComp.photo.exif == null)
      component.imageComp.photo.exif = new HashMap();
    else
      component.imageComp.photo.exif.clear();
    // The photo must have a url under key 1.
    ExifInterface exif = ExifUtils.openExif(component.imageComp.photo.urls.get(Integer.valueOf(1)).url);
    if (exif == null)
      return;
    // Each attribute is copied only when present, so absent tags leave no key.
    String value = exif.getAttribute("Make");
    if (value != null)
      component.imageComp.photo.exif.put("Make", value);
    value = exif.getAttribute("Model");
    if (value != null)
      component.imageComp.photo.exif.put("Model", value);
    value = exif.getAttribute("FocalLength");
    if (value != null)
      component.imageComp.photo.exif.put("FocalLength", value);
    value = exif.getAttribute("FNumber");
    if (value != null)
      component.imageComp.photo.exif.put("FNumber", value);
    value = exif.getAttribute("LensModel");
    if (value != null)
      component.imageComp.photo.exif.put("LensModel", value);
    value = exif.getAttribute("LensMake");
    if (value != null)
      component.imageComp.photo.exif.put("LensMake", value);
    value = exif.getAttribute("ExposureTime");
    if (value != null)
      component.imageComp.photo.exif.put("ExposureTime", value);
    value = exif.getAttribute("ISOSpeedRatings");
    if (value != null)
      component.imageComp.photo.exif.put("ISOSpeedRatings", value);
    value = exif.getAttribute("GPSLatitude");
    if (value != null)
      component.imageComp.photo.exif.put("GPSLatitude", value);
    value = exif.getAttribute("GPSLatitudeRef");
    if (value != null)
      component.imageComp.photo.exif.put("GPSLatitudeRef", value);
    value = exif.getAttribute("GPSLongitude");
    if (value != null)
      component.imageComp.photo.exif.put("GPSLongitude", value);
    value = exif.getAttribute("GPSLongitudeRef");
    if (value != null)
      component.imageComp.photo.exif.put("GPSLongitudeRef", value);
  }

  // Reads size and duration of the video and stores its first frame as the cover photo
  public static boolean loadVideoInfo(Component component, String path)
  {
    if (component == null)
      return false;
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    int width;
    int height;
    int durationMs;
    String coverPath;
    try
    {
      retriever.setDataSource(path);
      // Integer.parseInt throws on missing metadata, for example a file without a video track;
      // that lands in the catch and returns false.
      width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
      height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
      durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
      File videoFile = new File(path);
      // The cover file is named from the hash of the video's absolute path, so the same video
      // reuses its cover.
      coverPath = coverCache.getPath(videoFile.getAbsolutePath().hashCode() + ".jpg");
      if (!TextUtils.isEmpty(coverPath))
      {
        File coverFile = new File(coverPath);
        // A frame is written only when the file is missing or empty; otherwise the cached path is
        // used as is.
        if ((!coverFile.exists()) || (coverFile.length() == 0L))
        {
          FileOutputStream out = new FileOutputStream(coverFile);
          Bitmap frame = retriever.getFrameAtTime(0L);
          // The first frame is saved as a JPEG at quality 90.
          frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
          frame.recycle();
          out.close();
          coverPath = coverFile.getAbsolutePath();
        }
      }
      retriever.release();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      try
      {
        retriever.release();
      }
      catch (IOException releaseError)
      {
        releaseError.printStackTrace();
      }
      return false;
    }
    // Media type 1 marks the component as video, which applyVideoInfo later requires.
    component.imageComp.mediaType = 1;
    if (component.imageComp.video == null)
      component.imageComp.video = new Video();
    if (coverPath != null)
    {
      if (component.imageComp.photo == null)
        component.imageComp.photo = new Photo();
      if (component.imageComp.photo.urls == null)
        component.imageComp.photo.urls = new HashMap();
      PhotoURL photoUrl = new PhotoURL();
      photoUrl.url = coverPath;
      component.imageComp.photo.urls.put(Integer.valueOf(1), photoUrl);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // A bounds-only decode reads the cover's size without loading pixels. When it is readable,
      // it replaces the metadata width and height.
      BitmapFactory.decodeFile(coverPath, options);
      if ((options.outWidth > 0) && (options.outHeight > 0))
      {
        width = options.outWidth;
        height = options.outHeight;
      }
    }
    component.imageComp.video.videoUrl = path;
    component.imageComp.video.videoWidth = width;
    component.imageComp.video.videoHeight = height;
    // Milliseconds become whole seconds, capped at 300. 452,300 ms gives 452 and then 300; 59,999
    // ms gives 59.
    component.imageComp.video.duration = (durationMs / 1000);
    if (component.imageComp.video.duration > 300)
      component.imageComp.video.duration = 300;
    return true;
  }

  public static void copyStream(InputStream in, OutputStream out)
    throws IOException
  {
    while (true)
    {
      // Copies until read returns -1; neither stream is closed here.
      int count = in.read(copyBuffer);
      if (count < 0)
        break;
      out.write(copyBuffer, 0, count);
    }
  }

  public static void setSelectedIndex(int index)
  {
    // Only stored and returned here.
    selectedIndex = index;
  }

  public static int getSelectedIndex()
  {
    return selectedIndex;
  }

  public static ArrayList<Component> collectImageComponents(ArrayList<Page> pages)
  {
    ArrayList<Component> components = null;
    // Null pages give null.
    if (pages == null)
      return components;
    components = new ArrayList<Component>();
    Iterator pageIterator = pages.iterator();
    while (pageIterator.hasNext())
    {
      Page page = (Page)pageIterator.next();
      if (page.templateData == null)
        continue;
      Iterator componentIterator = page.templateData.compList.iterator();
      while (componentIterator.hasNext())
      {
        Component component = (Component)componentIterator.next();
        // Only the first editable image component of each page is considered. The break ends the
        // scan even when its imageComp is null.
        if ((component.type != 1) || (component.commonInfo.edit != 1))
          continue;
        if (component.imageComp != null)
          components.add(component);
        break;
      }
    }
    return components;
  }

  public static boolean isValidLocalImage(TinLocalImageInfo imageInfo)
  {
    boolean valid = false;
    // imageInfo must be non-null. The path must be non-empty and the file must exist.
    if ((!TextUtils.isEmpty(imageInfo.getPath())) && (new File(imageInfo.getPath()).exists()))
    {
      if (imageInfo.mediaType == 1)
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageInfo.getPath(), options);
        // For type 1, a decode that yields zero width or height rejects the file.
        if ((options.outHeight == 0) || (options.outWidth == 0))
          return valid;
      }
      else if (imageInfo.mediaType != 3)
      {
        // Types other than 1 and 3 are rejected; type 3 passes on the file's existence alone.
        return valid;
      }
      valid = true;
    }
    return valid;
  }

  public static String formatDuration(int seconds)
  {
    // Values at or below zero show as one second. 75 gives "01:15", 0 gives "00:01", and 3725
    // gives "62:05", since minutes are not split into hours.
    if (seconds <= 0)
      seconds = 1;
    int minutes = seconds / 60;
    int remainder = seconds % 60;
    return new String(new StringBuilder().append(minutes < 10 ? (Object)("0" + minutes) : (Object)Integer.valueOf(minutes)).append(":").append(remainder < 10 ? (Object)("0" + remainder) : (Object)Integer.valueOf(remainder)).toString());
  }

  public static void playVideo(Activity activity, String url)
  {
    if ((activity == null) || ((!url.startsWith("http://")) && (!url.startsWith("file:///")) && (!url.startsWith("/"))))
      return;
    String playUrl = url.startsWith("/") ? "file://" + url : url;
    VideoInfo videoInfo = new VideoInfo("noop", new String[] { "" }, new String[] { playUrl }, 0, -1);
    try
    {
      // A validation failure is only printed; the player still starts.
      VideoInfo.validate(videoInfo);
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    Intent intent = new Intent(activity, VideoPlayerActivity.class);
    intent.putExtra("key_video_info", videoInfo);
    // The new-task flag is added to the intent before it is started.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    // Two statistics reports follow, differing only in the value under key 2.
    Map<Integer, String> firstReport = new HashMap<Integer, String>();
    firstReport.put(Integer.valueOf(0), "73");
    firstReport.put(Integer.valueOf(1), "103");
    firstReport.put(Integer.valueOf(2), "1");
    ReportPayload firstPayload = new ReportPayload(firstReport);
    AppContext.getStatistic().report(firstPayload);
    Map<Integer, String> secondReport = new HashMap<Integer, String>();
    secondReport.put(Integer.valueOf(0), "73");
    secondReport.put(Integer.valueOf(1), "103");
    secondReport.put(Integer.valueOf(2), "3");
    ReportPayload secondPayload = new ReportPayload(secondReport);
    AppContext.getStatistic().report(secondPayload);
  }

  /**
   * The local media that the header page and the batches' pages show, keyed like
   * TemplateEditState.imageInfos (by the media path). Remote media are not local images and are
   * left out.
   */
  public static LinkedHashMap<String, TinLocalImageInfo> getAllImagesInfo(Page headerPage, ArrayList<Batch> batches)
  {
    LinkedHashMap<String, TinLocalImageInfo> infos = new LinkedHashMap<String, TinLocalImageInfo>();
    Iterator iterator = getAllPages(headerPage, batches).iterator();
    while (iterator.hasNext())
    {
      String path = firstMediaPath((Page)iterator.next());
      // Only the first medium of each page is checked. Paths already seen, and files that do not
      // exist, are skipped.
      if ((path != null) && (!infos.containsKey(path)) && (new File(path).exists()))
      {
        TinLocalImageInfo info = TinLocalImageInfo.fromPath(path);
        // fromPath can give null, and such a path is left out.
        if (info != null)
          infos.put(info.getId(), info);
      }
    }
    return infos;
  }

  /**
   * How many pages show each medium, keyed by the media path.
   */
  public static HashMap<String, Integer> getAllImageCount(Page headerPage, ArrayList<Batch> batches)
  {
    HashMap<String, Integer> counts = new HashMap<String, Integer>();
    Iterator iterator = getAllPages(headerPage, batches).iterator();
    while (iterator.hasNext())
    {
      String path = firstMediaPath((Page)iterator.next());
      // Remote urls count too, since no file check is made; a path shown on three pages maps to 3.
      if (path != null)
      {
        Integer count = counts.get(path);
        counts.put(path, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
      }
    }
    return counts;
  }

  /**
   * The header page (when given) followed by every page of every batch, in order.
   */
  public static ArrayList<Page> getAllPages(Page headerPage, ArrayList<Batch> batches)
  {
    ArrayList<Page> pages = new ArrayList<Page>();
    // The pages themselves go into the list, in batch order.
    if (headerPage != null)
      pages.add(headerPage);
    if (batches != null)
    {
      Iterator iterator = batches.iterator();
      while (iterator.hasNext())
      {
        Batch batch = (Batch)iterator.next();
        // Batches with a null page list add nothing.
        if (batch.pageList != null)
          pages.addAll(batch.pageList);
      }
    }
    return pages;
  }

  /**
   * Each batch page mapped to its batch; the header page is not in any batch and is left out.
   */
  public static HashMap<Page, Batch> getAllPageBatchMap(Page headerPage, ArrayList<Batch> batches)
  {
    HashMap<Page, Batch> batchOfPage = new HashMap<Page, Batch>();
    if (batches != null)
    {
      Iterator batchIterator = batches.iterator();
      while (batchIterator.hasNext())
      {
        Batch batch = (Batch)batchIterator.next();
        if (batch.pageList == null)
          continue;
        Iterator pageIterator = batch.pageList.iterator();
        while (pageIterator.hasNext())
          batchOfPage.put((Page)pageIterator.next(), batch);
      }
    }
    return batchOfPage;
  }

  // The url of the first image component's photo on the page, or null.
  private static String firstMediaPath(Page page)
  {
    if ((page == null) || (page.templateData == null) || (page.templateData.compList == null))
      return null;
    Iterator iterator = page.templateData.compList.iterator();
    while (iterator.hasNext())
    {
      Component component = (Component)iterator.next();
      // For a video component, the url under key 1 is the cover frame that loadVideoInfo stored.
      if ((component.type == 1) && (component.imageComp != null) && (component.imageComp.photo != null) && (component.imageComp.photo.urls != null))
      {
        PhotoURL photoUrl = component.imageComp.photo.urls.get(Integer.valueOf(1));
        // Null and empty urls are passed over, and the search moves to the next image component.
        if ((photoUrl != null) && (photoUrl.url != null) && (photoUrl.url.length() > 0))
          return photoUrl.url;
      }
    }
    return null;
  }
}
