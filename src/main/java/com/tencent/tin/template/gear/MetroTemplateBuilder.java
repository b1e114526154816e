/*
 * Turns a list of template pages into a vertical stack of views inside a MetroLayout, and later
 * reads that stack back into pages. populateLayout builds the views: header and footer pages
 * become PageLayout rows, photos and videos become MetroMediaLayout tiles, and text becomes
 * TextView or EditText. The views are either copied one to one from the pages or regrouped into
 * random clusters of photo tiles. addImages and addTextBlock add new tiles and text while editing.
 * syncPagesFromLayout then walks the view order, starts a new page at each media tile and attaches
 * the text after it, and isWithinCharLimit applies the same grouping to check text lengths.
 */
package com.tencent.tin.template.gear;

import QUALEBEX.Component;
import QUALEBEX.ComponentCommon;
import QUALEBEX.ComponentImage;
import QUALEBEX.EnumPageType;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.Rect;
import QUALEBEX.Template;
import QUALEBEX.TemplateSet;
import QUALEBEX.TemplateStyleSet;
import QUALEBEX.Video;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.component.utils.Pair;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.common.util.ExifUtils;
import com.tencent.tin.common.util.HalfWidthConverter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroLayoutParams;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.template.widget.PageEditorLayout;
import com.tencent.tin.template.widget.PageEditorListener;
import com.tencent.tin.template.widget.PageLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MetroTemplateBuilder {

	private static String TAG = MetroTemplateBuilder.class.getSimpleName();
	/**
	 * Width in pixels of the content area: screen width minus the metro padding on both sides. It
	 * is computed once when the class loads. For example, a 1080 px screen with 24 px padding
	 * gives 1032. Text sizes and video heights are scaled from it.
	 */
	public static int contentWidth = DisplayUtil.getScreenWidth() - AppContext.getApplication().getResources().getDimensionPixelSize(Dimens.metro_padding) *2;
	
	/**
	 * Builds the full-width row for a header or footer page. In edit mode it is a PageEditorLayout
	 * that reports to pageEditorListener; in view mode it is a plain PageLayout with the cover and
	 * tag click listeners.
	 */
	private static PageLayout createPageLayout(Context context, Page page, PageEditorListener pageEditorListener, 
			OnClickListener coverClick, OnClickListener subtitleClick, boolean edit) {
		PageLayout pageLayout = null;
		if (edit) {
			pageLayout = new PageEditorLayout(context);
		} else {
			pageLayout = new PageLayout(context);
		}
		// 102 marks edit mode and 101 view mode; addTextBlock tests templateState.initialState against the
		// same 102.
		pageLayout.setMode(edit ? 102 : 101);
		if (edit)
			((PageEditorLayout)pageLayout).setEditorListener(pageEditorListener);
		else {
			pageLayout.setOnClickManager(coverClick);
			pageLayout.setOnTagClickListener(subtitleClick);
		}
		pageLayout.setPage(page);
		// The row is pinned to row 0 and column 0, spans the full width of 6, and wraps its
		// content in height. Cover and title are hidden and it is marked fullscreen.
		MetroLayoutParams layoutParams = new MetroLayoutParams(0, 0);
		layoutParams.row = 0;
		layoutParams.column = 0;
		layoutParams.width = 6;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.mode = 1;
		layoutParams.showCover = false;
		layoutParams.showTitle = false;
		layoutParams.fullscreen = true;
		pageLayout.setLayoutParams(layoutParams);
		return pageLayout;
	}
	
	/**
	 * Wraps one media component in a MetroMediaLayout. The layout params start from the
	 * component's column and row counts, so callers set those counts before calling.
	 */
	private static MetroMediaLayout createMediaLayout(Context context, Component component) {
		MetroLayoutParams layoutParams = new MetroLayoutParams(component.commonInfo.columnCount,component.commonInfo.rowCount);
		if (component.imageComp.mediaType == 0) {
			// Type 0 is handled as a photo. A missing or zero-sized clipRect is filled in by
			// computeClipRect, which reads the photo URL stored under key 1.
			if (component.imageComp.clipRect == null ||  component.imageComp.clipRect.width == 0 || component.imageComp.clipRect.height == 0) {
				computeClipRect(component);
			}
		} else if (component.imageComp.mediaType == 1) {
			// Type 1 is handled as a video. It spans the full width, and its pixel height keeps
			// the video's aspect ratio. For example, contentWidth 1000 with a 1920x1080 video
			// gives a height of 562.
			layoutParams.mode = 1;
			layoutParams.height = (int) (contentWidth 
					* component.imageComp.video.videoHeight / component.imageComp.video.videoWidth);
			layoutParams.width = 6;
			layoutParams.fullscreen = false;
		}
		MetroMediaLayout imageLayout = new MetroMediaLayout(context);
		imageLayout.setComponent(component);
		imageLayout.setLayoutParams(layoutParams);
		imageLayout.setMediaType(component.imageComp.mediaType);
		imageLayout.updateDisplay(true,true);
		return imageLayout;
	}
	
	// Compute the clipRect so that the original image keep the correct aspect ratio
	public static void computeClipRect(Component component) {
		// Centre-crops the photo at key 1 so that its shape matches the tile's rows/columns ratio.
		// For example, a 3x3 tile has ratio 1.0. A 4000x3000 photo has height/width 0.75, which is
		// not above 1.0, so the width is cropped: cropWidth = 4000 - 3000 = 1000 and clipX = 500.
		// The result is x=0.125, y=0, width=0.75, height=0.75.
		PhotoURL purl = component.imageComp.photo.urls.get(1);
		float aspectRatio = (float) component.commonInfo.rowCount / component.commonInfo.columnCount;
		float clipX = 0;
		float clipY = 0;
		// A photo that is taller than the tile's ratio loses equal strips from the top and bottom.
		// Otherwise it loses equal strips from the left and right.
		if ((float)purl.height/purl.width > aspectRatio) {
			// crop in height
			int cropHeight = (int) (purl.height - aspectRatio * purl.width);
			// Halving the integer crop puts half of it on each side.
			clipY = (float) (cropHeight >> 1);
		} else {
			// crop in width
			int cropWidth = (int) (purl.width - purl.height / aspectRatio);
			clipX = (float) (cropWidth >> 1);
		}
		if (component.imageComp.clipRect == null) {
			component.imageComp.clipRect = new Rect();
		}
		// All four values are stored as fractions of the photo width, including y and height.
		component.imageComp.clipRect.x = clipX / purl.width;
		component.imageComp.clipRect.y = clipY / purl.width;
		component.imageComp.clipRect.width = (purl.width - clipX * 2) / purl.width;
		component.imageComp.clipRect.height = (purl.height - clipY * 2) / purl.width;
	}
	
	/**
	 * Creates the text view for a text component. It is an EditText in edit mode and a TextView
	 * otherwise. The component is stored as the view's tag, and isWithinCharLimit later reads its
	 * maxCharCount from there.
	 */
	private static TextView createTextView(Context context, Component component, boolean edit) {
		TextView textView = null;
		if (edit) {
			textView = new EditText(context);
		} else {
			textView = new TextView(context);
		}
		MetroLayoutParams layoutParams = new MetroLayoutParams(0, 0);
		layoutParams.mode = 1;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.width = 6;
		layoutParams.fullscreen = false;
		textView.setLayoutParams(layoutParams);
		textView.setHint(component.textComp.placeholder == null ? "" : component.textComp.placeholder);
		// fontSize is a fraction of contentWidth. For example, 0.05 with contentWidth 1000 gives
		// 50 px text.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, component.textComp.fontSize * contentWidth);
		textView.setTextColor(component.textComp.textColor);
		textView.setHintTextColor(0xFFB2B2B2);
		textView.setBackgroundColor(component.commonInfo.backgroundColor);
		textView.setTag(component);
		// Reflection sets the cursor drawable on the platform TextView. If the field cannot be
		// reached, the error is only printed and the view keeps its default cursor.
		try {
			Field fCursor = TextView.class.getDeclaredField("mCursorDrawableRes");
	        fCursor.setAccessible(true);
	        fCursor.setInt(textView, DrawableIds.cursor_black);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// A maxLineCount above 1 caps the number of lines, exactly 1 forces a single line, and 0
		// or less leaves the line count unlimited.
		if (component.textComp.maxLineCount > 1) {
			textView.setMaxLines(component.textComp.maxLineCount);
			textView.setSingleLine(false);
		} else if (component.textComp.maxLineCount == 1) {
			textView.setSingleLine(true);
		} else {
			textView.setMaxLines(Integer.MAX_VALUE);
			textView.setSingleLine(false);
		}
		// The component text is set only when a character limit exists. With maxCharCount of 0 or
		// less, the view shows just the hint. The text is converted to half-width characters
		// before its length is measured.
		if (component.textComp.maxCharCount > 0) {
			String text = component.textComp.text == null ? "" : component.textComp.text;
			text = HalfWidthConverter.toHalfWidth(text);
			if (text != null && text.length() > component.textComp.maxCharCount) {
				// In view mode, an over-long text is cut so that the ellipsis still fits the
				// limit. For example, with a limit of 10, a 14-character text becomes 7 characters
				// plus "...". In edit mode the text is cut hard at the limit.
				if (!edit) {
					text = text.substring(0, component.textComp.maxCharCount - 3) + "...";
				} else {
					text = text.substring(0, component.textComp.maxCharCount);
				}
			}
			textView.setText(text);
			// The length filter stops typed input from going past the same limit.
			textView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(component.textComp.maxCharCount)});
		}
		return textView;
	}
	
	/**
	 * Text counts only when its edit flag is non-zero and it has a text part.
	 */
	private static boolean isEditableText(Component component) {
		if (component.commonInfo.edit == 0 || component.textComp == null)
			return false;
		return true;
	}

	/**
	 * A photo must have its edit flag set and a URL entry at key 1. A video only needs a video
	 * object, and its edit flag is not checked. Any other media type is rejected.
	 */
	private static boolean isEditableMedia(Component component) {
		boolean ret = true;
		if (component.imageComp.mediaType == 0) {
			if (component.commonInfo.edit == 0 || component.imageComp == null || component.imageComp.photo == null
					|| component.imageComp.photo.urls == null || component.imageComp.photo.urls.get(1) == null)
				ret = false;
		} else if (component.imageComp.mediaType == 1) {
			if (component.imageComp.video == null)
				ret = false;
		} else ret = false;
		return ret;
	}
	
	/**
	 * Builds views one to one from the pages, without regrouping. Header, board-header and footer
	 * pages become page rows. Every other page is opened up into its media and text components in
	 * list order, and pages without template data are skipped.
	 */
	private static void addPages(MetroLayout layout, boolean edit, PageEditorListener pageEditorListener, OnClickListener coverClick,
			OnClickListener subtitleClick, ArrayList<Page> pages, TemplateEditState state) {
		Context context = layout.getContext();
		for (Page page: pages) {
			if (page.type == EnumPageType._PageTypeBatchFooter || page.type == EnumPageType._PageTypeBoardHeader || page.type == EnumPageType._PageTypeBatchHeader) {
				PageLayout pageLayout = createPageLayout(context, page, pageEditorListener, coverClick, subtitleClick, edit);
				// This sets the tag click listener in both modes, whereas createPageLayout sets it
				// only outside edit mode.
				pageLayout.setOnTagClickListener(subtitleClick);
				layout.addView(pageLayout);
			} else {
				if (page.templateData == null || page.templateData.compList == null) {
					continue;
				}
				for (Component component: page.templateData.compList) {
					if (component.type == 1) {
						if (isEditableMedia(component)) {
							// A media component with no size gets a 3x3 half-width tile.
							if (component.commonInfo.rowCount == 0 || component.commonInfo.columnCount == 0) {
								component.commonInfo.rowCount = 3;
								component.commonInfo.columnCount = 3;
							}
							if (component.imageComp.mediaType == 0
									&& !component.imageComp.photo.urls.get(1).url.startsWith("http://")) {
								ComponentHelper.loadExifInfo(component);
							}
							layout.addView(createMediaLayout(context,component));
						}
					} else if (component.type == 2) {
						if (isEditableText(component) && !TextUtils.isEmpty(component.textComp.text)) {
							// syncPagesFromLayout writes this marker for an edited text block that
							// was left empty. Because the marker is non-empty it passes the
							// emptiness check above, and here it becomes an empty text view again.
							if (component.textComp.text.equals("@mETrOTexTHOlDeR")) {
								component.textComp.text = "";
							}
							layout.addView(createTextView(context,component,edit));
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Consumes componentList from the front, laying out photos in clusters of 1 to 5 tiles. Each
	 * cluster is followed by a caption text view. The list is empty when the method returns.
	 */
	private static void addComponentGroup(MetroLayout layout, boolean edit, Component whiteText, Component placeholderText,
			ArrayList<Component> componentList) {
		Random rGen = new Random();
		Context context = layout.getContext();
		boolean end = false;
		while (!componentList.isEmpty()) {
			int style;
			// Once five or fewer components remain, they all go into one final cluster of matching
			// size, and end is set. Before that, the cluster size is drawn at random.
			if (componentList.size() <=5) {
				style = componentList.size();
				end = true;
			} else {
				int r = rGen.nextInt();
				// nextInt() can be negative, so the remainder ranges from -5 to 5. A value of 0 or
				// a negative value matches no case, so nothing is removed and the loop draws
				// again. Every case that does match removes exactly as many components as its
				// number.
				style = r % 6;
			}
			switch (style) {
			case 1:
				{
					Component photo1 = componentList.remove(0);
					photo1.commonInfo.columnCount = 6;
					photo1.commonInfo.rowCount = 4;
					layout.addView(createMediaLayout(context, photo1));
					// caption
					Component text = (end && whiteText != null) ? whiteText : placeholderText;
					if (text != null)
						layout.addView(createTextView(context, text, edit));
				}
				break;
			case 2:
				{
					Component photo1 = componentList.remove(0);
					photo1.commonInfo.columnCount = 3;
					photo1.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo1));
					Component photo2 = componentList.remove(0);
					photo2.commonInfo.columnCount = 3;
					photo2.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo2));
					// caption
					Component text = (end && whiteText != null) ? whiteText : placeholderText;
					if (text != null)
						layout.addView(createTextView(context, text, edit));
				}
				break;
			case 3:
				{
					Component photo1 = componentList.remove(0);
					photo1.commonInfo.columnCount = 6;
					photo1.commonInfo.rowCount = 4;
					layout.addView(createMediaLayout(context, photo1));
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, edit));
					Component photo2 = componentList.remove(0);
					photo2.commonInfo.columnCount = 3;
					photo2.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo2));
					Component photo3 = componentList.remove(0);
					photo3.commonInfo.columnCount = 3;
					photo3.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo3));
					// caption
					Component text = (end && whiteText != null) ? whiteText : placeholderText;
					if (text != null)
						layout.addView(createTextView(context, text, edit));
				}
				break;
			case 4:
				{
					Component photo1 = componentList.remove(0);
					photo1.commonInfo.columnCount = 3;
					photo1.commonInfo.rowCount = 6;
					layout.addView(createMediaLayout(context, photo1));
					Component photo2 = componentList.remove(0);
					photo2.commonInfo.columnCount = 3;
					photo2.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo2));
					Component photo3 = componentList.remove(0);
					photo3.commonInfo.columnCount = 3;
					photo3.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo3));
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, edit));
					Component photo4 = componentList.remove(0);
					photo4.commonInfo.columnCount = 6;
					photo4.commonInfo.rowCount = 4;
					layout.addView(createMediaLayout(context, photo4));
					// caption
					Component text = (end && whiteText != null) ? whiteText : placeholderText;
					if (text != null)
						layout.addView(createTextView(context, text, edit));
				}
				break;
			case 5:
				{
					Component photo1 = componentList.remove(0);
					photo1.commonInfo.columnCount = 6;
					photo1.commonInfo.rowCount = 4;
					layout.addView(createMediaLayout(context, photo1));
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, edit));
					Component photo2 = componentList.remove(0);
					photo2.commonInfo.columnCount = 3;
					photo2.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo2));
					Component photo3 = componentList.remove(0);
					photo3.commonInfo.columnCount = 3;
					photo3.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo3));
					Component photo4 = componentList.remove(0);
					photo4.commonInfo.columnCount = 3;
					photo4.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo4));
					Component photo5 = componentList.remove(0);
					photo5.commonInfo.columnCount = 3;
					photo5.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo5));
					// caption
					Component text = (end && whiteText != null) ? whiteText : placeholderText;
					if (text != null)
						layout.addView(createTextView(context, text, edit));
				}
				break;
			}
		}
	}

	/**
	 * Builds views with photos regrouped into random clusters. Photos from consecutive pages are
	 * collected in componentList. A footer page, a video or an editable text flushes the collected
	 * photos through addComponentGroup before it is added.
	 */
	private static void addPagesGrouped(MetroLayout layout, boolean edit, PageEditorListener pageEditorListener, OnClickListener coverClick,
			OnClickListener subtitleClick, ArrayList<Page> pages, TemplateEditState state) {
		ArrayList<Component> componentList = new ArrayList<Component>();
		Context context = layout.getContext();
		// The caption placeholder comes from the first template of the first style set: its first
		// text component with edit 1 and tag 2.
		Component placeholderText = findTaggedTextComponent(state.templateSet);
		for (Page page: pages) {
			if (page.type == EnumPageType._PageTypeBatchFooter || page.type == EnumPageType._PageTypeBoardHeader || page.type == EnumPageType._PageTypeBatchHeader) {
				// Collected photos are flushed before the footer row, so that they stay above it.
				if (page.type == EnumPageType._PageTypeBatchFooter) {
					if (!componentList.isEmpty()) {
						addComponentGroup(layout, edit, null, placeholderText, componentList);
					}
					componentList.clear();
				}
				PageLayout pageLayout = createPageLayout(context, page, pageEditorListener, coverClick, subtitleClick, edit);
				layout.addView(pageLayout);
			} else {
				if (page.templateData == null || page.templateData.compList == null) {
					continue;
				}
				for (Component component: page.templateData.compList) {
					if (component.type == 1) {
						// A photo is only collected here. It appears on screen when the next flush
						// happens.
						if (component.imageComp.mediaType == 0 && isEditableMedia(component)) {
							componentList.add(component);
						} else if (component.imageComp.mediaType == 1 && isEditableMedia(component)) {
							// addComponentGroup drains the list, so the video tile follows any
							// pending photos and the list starts empty afterwards.
							addComponentGroup(layout, edit, null, placeholderText, componentList);
							layout.addView(createMediaLayout(context,component));
						}
					} else if (component.type == 2) {
						if (isEditableText(component) && !TextUtils.isEmpty(component.textComp.text)) {
							if (component.textComp.text.equals("@mETrOTexTHOlDeR")) {
								component.textComp.text = "";
							}
							// Pending photos take this text as the caption of their last cluster.
							// With no pending photos, the text stands alone.
							if (!componentList.isEmpty()) {
								addComponentGroup(layout, edit, component, placeholderText, componentList);
								componentList.clear();
							} else {
								layout.addView(createTextView(context,component,edit));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Entry point for filling a layout from pages. When layout or pages is null it returns without
	 * doing anything. truncate is passed on as the edit flag.
	 */
	public static void populateLayout(MetroLayout layout, boolean truncate, boolean sticker, MediaSelectionListener actionListener, PageEditorListener pageEditorListener,
			OnClickListener coverClick, OnClickListener subtitleClick, Page page, ArrayList<Page> pages, TemplateEditState state) {
		if (layout == null || pages == null) {
			return;
		}
		layout.setPageActionListener(actionListener);
		Context context = layout.getContext();
		// sticker selects the regrouped photo-cluster layout; otherwise the views mirror the pages
		// one to one.
		if (sticker) {
			addPagesGrouped(layout, truncate, pageEditorListener, coverClick, subtitleClick, pages, state);
		} else {
			addPages(layout, truncate, pageEditorListener, coverClick, subtitleClick, pages, state);
		}
	}

	/**
	 * Makes an editable media component from a locally picked image. It defaults to a full-width
	 * 6x4 tile with flexible height. It returns null when ExifUtils reports a zero width or
	 * height.
	 */
	private static Component createComponentFromImage(TinLocalImageInfo image) {
		Pair size = ExifUtils.getImageSize(image.getPath());
		if (((Integer) size.first).intValue() == 0 || ((Integer) size.second).intValue() == 0) {
			return null;
		}
		Component component = new Component();
		component.commonInfo = new ComponentCommon();
		component.commonInfo.edit = 1;		// default to editable
		component.commonInfo.columnCount = 6;
		component.commonInfo.rowCount = 4;
		component.commonInfo.rect = new Rect();
		component.commonInfo.flexibleHeight = 1;
		component.imageComp = new ComponentImage();
		component.imageComp.clipRect = new Rect();
		component.imageComp.photo = new Photo();
		component.imageComp.photo.urls = new HashMap<Integer, PhotoURL>();
		// A photo keeps an empty video too: the editor clears its videoUrl when a tile's photo is
		// replaced.
		component.imageComp.video = new Video();
		component.type = 1;
		// Mode 1 stores the file path and size as the photo URL at key 1, the key that
		// computeClipRect and isEditableMedia read. Mode 3 fills in the video part through
		// ComponentHelper. Any other mode keeps an empty URL map.
		if (image.mode == 1) {
			PhotoURL purl = new PhotoURL();
			purl.width = ((Integer) size.first).intValue();
			purl.height = ((Integer) size.second).intValue();
			purl.url = image.getPath();
			component.imageComp.photo.urls.put(1, purl);
			
			ComponentHelper.loadExifInfo(component);
		} else if (image.mode == 3) {
			ComponentHelper.loadVideoInfo(component, image.getPath());
		}
		return component;
	}
	
	/**
	 * Returns a deep copy of the last text component with edit 1 in the first template of the
	 * first style set. If no such component exists, or the lists are missing, it returns null
	 * after any exception is printed.
	 */
	private static Component findEditableTextComponent(TemplateEditState state) {
		Component editableComp = null;
		// find an editable text component
		try {
			// The loop does not stop at the first match, so a later editable text replaces an
			// earlier one.
			for (Component component: state.templateSet.templateStyleList.get(0).templateList.get(0).compList) {
				if (component.type == 2 && component.commonInfo.edit == 1) {
					editableComp = ComponentHelper.deepCopyComponent(component);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return editableComp;
	}
	
	/**
	 * Searches the same first template, with null and empty checks at each level. It returns the
	 * first text component with edit 1 and tag 2, or null.
	 */
	private static Component findTaggedTextComponent(TemplateSet templateSet) {
		// find a tagged text component
		if (templateSet == null || templateSet.templateStyleList == null
				|| templateSet.templateStyleList.isEmpty()) {
			return null;
		}
		TemplateStyleSet styleSet = templateSet.templateStyleList.get(0);
		if (styleSet.templateList == null || styleSet.templateList.isEmpty()) {
			return null;
		}
		Template template = styleSet.templateList.get(0);
		if (template.compList == null) {
			return null;
		}
		// The match is returned as is, not copied, so every caption view built from it carries the
		// same Component as its tag.
		for (Component component: template.compList) {
			if (component.type == 2) {
				if (component.commonInfo.edit == 1 && component.commonInfo.tag == 2) {
					return component;
				}
			}
		}
		return null;
	}
	
	/**
	 * Turns picked images into photo clusters with captions, using the same random cluster sizes
	 * as addComponentGroup. The images list is emptied as it goes. It returns the first media tile
	 * added, or null if none could be built.
	 */
	private static View addImageComponents(MetroLayout layout, ArrayList<TinLocalImageInfo> images, TemplateEditState state) {
		Random rGen = new Random();
		Context context = layout.getContext();
		MetroMediaLayout cover = null;
		Component placeholderText = findTaggedTextComponent(state.templateSet);
		while (!images.isEmpty()) {
			// As in addComponentGroup, five or fewer remaining images form one final cluster, and
			// a non-positive random remainder makes the loop draw again.
			int style = images.size() <= 5 ? images.size() : rGen.nextInt() % 6;
			switch (style) {
			case 1:
				{
					// An image whose size could not be read still uses up its slot in the cluster,
					// but no tile is added for it.
					Component photo1 = createComponentFromImage(images.remove(0));
					if (photo1 != null) {
						photo1.commonInfo.columnCount = 6;
						photo1.commonInfo.rowCount = 4;
						// The first tile that is actually built is remembered as the cover
						// returned to the caller.
						if (cover == null) {
							cover = createMediaLayout(context, photo1);
							layout.addView(cover);
						} else {
							layout.addView(createMediaLayout(context, photo1));
						}
					}
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, true));
				}
				break;
			case 2:
				{
					Component photo1 = createComponentFromImage(images.remove(0));
					if (photo1 != null) {
						photo1.commonInfo.columnCount = 3;
						photo1.commonInfo.rowCount = 3;
						if (cover == null) {
							cover = createMediaLayout(context, photo1);
							layout.addView(cover);
						} else {
							layout.addView(createMediaLayout(context, photo1));
						}
					}
					Component photo2 = createComponentFromImage(images.remove(0));
					if (photo2 != null) {
						photo2.commonInfo.columnCount = 3;
						photo2.commonInfo.rowCount = 3;
						layout.addView(createMediaLayout(context, photo2));
					}
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, true));
				}
				break;
			case 3:
				{
					Component photo1 = createComponentFromImage(images.remove(0));
					if (photo1 != null) {
						photo1.commonInfo.columnCount = 6;
						photo1.commonInfo.rowCount = 4;
						if (cover == null) {
							cover = createMediaLayout(context, photo1);
							layout.addView(cover);
						} else {
							layout.addView(createMediaLayout(context, photo1));
						}
					}
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, true));
					Component photo2 = createComponentFromImage(images.remove(0));
					if (photo2 != null) {
						photo2.commonInfo.columnCount = 3;
						photo2.commonInfo.rowCount = 3;
						layout.addView(createMediaLayout(context, photo2));
					}
					Component photo3 = createComponentFromImage(images.remove(0));
					if (photo3 != null) {
						photo3.commonInfo.columnCount = 3;
						photo3.commonInfo.rowCount = 3;
						layout.addView(createMediaLayout(context, photo3));
					}
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, true));
				}
				break;
			case 4:
			{
				Component photo1 = createComponentFromImage(images.remove(0));
				if (photo1 != null) {
					photo1.commonInfo.columnCount = 3;
					photo1.commonInfo.rowCount = 6;
					if (cover == null) {
						cover = createMediaLayout(context, photo1);
						layout.addView(cover);
					} else {
						layout.addView(createMediaLayout(context, photo1));
					}
				}
				Component photo2 = createComponentFromImage(images.remove(0));
				if (photo2 != null) {
					photo2.commonInfo.columnCount = 3;
					photo2.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo2));
				}
				Component photo3 = createComponentFromImage(images.remove(0));
				if (photo3 != null) {
					photo3.commonInfo.columnCount = 3;
					photo3.commonInfo.rowCount = 3;
					layout.addView(createMediaLayout(context, photo3));
				}
				// caption
				if (placeholderText != null)
					layout.addView(createTextView(context, placeholderText, true));
				Component photo4 = createComponentFromImage(images.remove(0));
				if (photo4 != null) {
					photo4.commonInfo.columnCount = 6;
					photo4.commonInfo.rowCount = 4;
					layout.addView(createMediaLayout(context, photo4));
				}
				// caption
				if (placeholderText != null)
					layout.addView(createTextView(context, placeholderText, true));
			}
			break;
			case 5:
				{
					Component photo1 = createComponentFromImage(images.remove(0));
					if (photo1 != null) {
						photo1.commonInfo.columnCount = 6;
						photo1.commonInfo.rowCount = 4;
						if (cover == null) {
							cover = createMediaLayout(context, photo1);
							layout.addView(cover);
						} else {
							layout.addView(createMediaLayout(context, photo1));
						}
					}
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, true));
					Component photo2 = createComponentFromImage(images.remove(0));
					if (photo2 != null) {
						photo2.commonInfo.columnCount = 3;
						photo2.commonInfo.rowCount = 3;
						layout.addView(createMediaLayout(context, photo2));
					}
					Component photo3 = createComponentFromImage(images.remove(0));
					if (photo3 != null) {
						photo3.commonInfo.columnCount = 3;
						photo3.commonInfo.rowCount = 3;
						layout.addView(createMediaLayout(context, photo3));
					}
					Component photo4 = createComponentFromImage(images.remove(0));
					if (photo4 != null) {
						photo4.commonInfo.columnCount = 3;
						photo4.commonInfo.rowCount = 3;
						layout.addView(createMediaLayout(context, photo4));
					}
					Component photo5 = createComponentFromImage(images.remove(0));
					if (photo5 != null) {
						photo5.commonInfo.columnCount = 3;
						photo5.commonInfo.rowCount = 3;
						layout.addView(createMediaLayout(context, photo5));
					}
					// caption
					if (placeholderText != null)
						layout.addView(createTextView(context, placeholderText, true));
				}
				break;
			}
		}
		return cover;
	}
	
	/**
	 * Appends the images to the end of the layout and returns the first tile added.
	 */
	public static View addImages(MetroLayout layout, ArrayList<TinLocalImageInfo> images, TemplateEditState state) {
		return addImageComponents(layout, images, state);
	}

	/**
	 * Adds one new text block, built from a deep copy of the template's editable text. It is
	 * inserted just after anchor in the layout's view order, or at the end when anchor is null or
	 * not found. It returns null when the template has no editable text.
	 */
	public static TextView addTextBlock(MetroLayout layout, MetroMediaLayout anchor, TemplateEditState templateState) {
		TextView newText = null;
		Component placeholderText = findEditableTextComponent(templateState);
		if (placeholderText == null)
			return newText;
		// The view is editable only when the template state began in mode 102, the edit-mode value
		// that createPageLayout also uses.
		newText = createTextView(layout.getContext(), placeholderText, templateState.initialState == 102);
		if (anchor != null) {
			int pos = layout.getOrderList().indexOf(anchor);
			if (pos != -1)
				layout.insertView(pos + 1, newText);
			else layout.addView(newText);
		} else {
			layout.addView(newText);
		}
		return newText;
	}

	/**
	 * Writes text into the page's subtitle component, if the page has one with a text part.
	 */
	private static void setPageText(Page page, String text) {
		Component subtitle = ComponentHelper.findSubtitleComponent(page);
		if (subtitle != null && subtitle.textComp != null) {
			subtitle.textComp.text = text;
		}
	}


	/**
	 * Rebuilds templateState.pages and the first batch's page data from the current view order.
	 * Each media tile starts a new page built from a copy of the first style set. EditText
	 * contents are joined with newlines and become that page's subtitle when the next boundary
	 * view is reached. Text that comes before the first media tile is added to the cover page's
	 * subtitle.
	 */
	public static void syncPagesFromLayout(MetroLayout layout, boolean truncate, TemplateEditState templateState) {
		List<View> views = layout.getOrderList();
		Page currentPage = null;
		Page coverPage = null;
		Page closePage = null;
		ArrayList<Page> pages = new ArrayList<Page>();
		ArrayList<PageData> pageDatas = new ArrayList<PageData>();
		StringBuilder desc = new StringBuilder(100);
		final int MODE_COVER = 0;
		final int MODE_PAGE = 1;
		// mode stays MODE_COVER until the first media tile, so only text above every tile goes to
		// the cover.
		int mode = 0;
		// Set when an EditText was seen since the last boundary. Together with truncate, it makes
		// an empty text block keep the marker string instead of being dropped.
		boolean insertPlaceholder = false;
		for (View view: views) {
			if (view instanceof PageLayout) {
				// A page row ends the page in progress. Its collected text, or the marker, is
				// written to it, and the page and its data are saved. The header and footer rows
				// are kept aside for the final assembly.
				if (currentPage != null) {
					if (desc.length() > 0) {
						setPageText(currentPage, desc.toString());
						desc.delete(0, desc.length());
					} else if (truncate && insertPlaceholder) {
						desc.append("@mETrOTexTHOlDeR");
						setPageText(currentPage, desc.toString());
						desc.delete(0, desc.length());
					}
					insertPlaceholder = false;
					PageData pd = ComponentHelper.createPageData(currentPage);
					pages.add(currentPage);
					pageDatas.add(pd);
				}
				PageLayout pageView = (PageLayout) view;
				Page page = pageView.getPage();
				currentPage = null;
				switch (page.type) {
				case EnumPageType._PageTypeBatchHeader:
					coverPage = page;
					break;
				case EnumPageType._PageTypeBatchFooter:
					closePage = page;
					break;
				default:
				}
			} else if (view instanceof MetroMediaLayout) {
				// Text collected before the first tile is appended to the cover subtitle on a new
				// line, and the cover page data is rebuilt. If no subtitle is found, the text is
				// not cleared and ends up on the page this tile starts.
				if (mode == MODE_COVER && desc.length() > 0) {
					// commit change to subtitle text
					Component subtitle = ComponentHelper.findSubtitleComponent(coverPage);
					if (subtitle != null) {
						if (TextUtils.isEmpty(subtitle.textComp.text))
							subtitle.textComp.text = desc.toString();
						else
							subtitle.textComp.text += "\n" + desc.toString();
						desc.delete(0, desc.length());
						ComponentHelper.createPageData(coverPage);
					}
				}
				// The page in progress is closed with its text before this tile starts a new one.
				if (currentPage != null) {
					if (desc.length() > 0) {
						setPageText(currentPage, desc.toString());
						desc.delete(0, desc.length());
					} else if (truncate && insertPlaceholder) {
						desc.append("@mETrOTexTHOlDeR");
						setPageText(currentPage, desc.toString());
						desc.delete(0, desc.length());
					}
					PageData pd = ComponentHelper.createPageData(currentPage);
					pages.add(currentPage);
					pageDatas.add(pd);
				}
				Logger.debug(TAG, "@assemblePage " + templateState.templateSet + ", " + templateState.templateSet.templateStyleList);
				// Each page gets its own deep copy of the style set, so pages do not share
				// template objects.
				TemplateStyleSet styleSet = ComponentHelper.deepCopyStyleSet(templateState.templateSet.templateStyleList.get(0), null);
				Component media = ((MetroMediaLayout)view).getComponent();
				currentPage = ComponentHelper.buildPageFromComponent(styleSet, media);
				insertPlaceholder = false;
				mode = MODE_PAGE;
			} else if (view instanceof EditText) {
				// Plain TextViews from view mode are not collected; only EditText contents feed
				// into the pages.
				insertPlaceholder = true;
				if (desc.length() > 0) {
					desc.append("\n");
				}
				desc.append(((EditText)view).getText().toString());
			}
		}
		// The last page takes any collected text but, unlike the other boundaries, never gets the
		// marker.
		if (currentPage != null) {
			if (desc.length() > 0) {
				setPageText(currentPage, desc.toString());
				desc.delete(0, desc.length());
			}
			PageData pd = ComponentHelper.createPageData(currentPage);
			pages.add(currentPage);
			pageDatas.add(pd);
		}
		// The final order is the cover page, then the rebuilt pages, then the close page. The
		// batch's page-data list is refilled in the same order.
		templateState.pages.clear();
		// Expects at least one batch whose tag is a BatchState. The cover and close pages must be
		// tagged with a PageViewTag.
		BatchState batchState = (BatchState) templateState.batches.get(0).getTag();
		batchState.loaded = true;
		batchState.batch.mPageDataList.clear();
		if (coverPage != null) {
			templateState.pages.add(coverPage);
			batchState.batch.mPageDataList.add(((PageViewTag)coverPage.getTag()).pageData);
		}
		templateState.pages.addAll(pages);
		batchState.batch.mPageDataList.addAll(pageDatas);
		if (closePage != null) {
			templateState.pages.add(closePage);
			batchState.batch.mPageDataList.add(((PageViewTag)closePage.getTag()).pageData);
		}
	}

	/**
	 * Returns true if the current text contents don't exceed the character limits.
	 */
	public static boolean isWithinCharLimit(MetroLayout layout) {
		// Walks the view order, adding up text lengths the same way syncPagesFromLayout joins
		// them. Text above the first media tile is checked against the cover subtitle's limit.
		// Text after a tile is counted from zero at each tile and checked against coverLimit.
		int charCount = 0;
		boolean hasPhoto = false;
		List<View> views = layout.getOrderList();
		int coverLimit = 0;
		int subtitleLimit = 0;
		int charTitle = 0;
		for (View v: views) {
			if (v instanceof PageLayout) {
				PageLayout pageLayout = (PageLayout) v;
				Page page = pageLayout.getPage();
				if (page.type == EnumPageType._PageTypeBatchHeader) {
					if (page.templateData == null || page.templateData.compList == null) {
						continue;
					}
					Component subtitle = ComponentHelper.findSubtitleComponent(page);
					if (subtitle != null) {
						if (subtitle.textComp.text != null) {
							charTitle = subtitle.textComp.text.length();
						}
						subtitleLimit = subtitle.textComp.maxCharCount;
					}
				}
			} else if (v instanceof MetroMediaLayout) {
				hasPhoto = true;
				// Each media tile starts a new page, so the text count starts again from zero.
				charCount = 0;
			} else if (v instanceof TextView) {
				// One extra character is counted for the newline that joins this text to earlier
				// text under the same tile.
				if (((TextView) v).length() > 0 && charCount != 0) {
					charCount += 1;
				}
				// coverLimit is taken from the first text view whose tag is a Component, and it is
				// used for every later tile.
				if (coverLimit == 0) {
					Component c = (Component) v.getTag();
					if (c != null) {
						coverLimit = c.textComp.maxCharCount;
					}
				}
				charCount += ((TextView) v).getText().length();
				// For example, with a 10-character subtitle and a limit of 30, a 19-character text
				// above the tiles gives 19+10+1 = 30 and passes, but 20 characters fails. Once a
				// tile has been seen, the count alone must not exceed coverLimit.
				if (hasPhoto) {
					if (charCount > coverLimit) {
						return false;
					}
				} else if (charCount + charTitle + 1 > subtitleLimit)
					return false;
			}
		}
		return true;
	}
}
