/*
 * Shows one photo component of a template page inside a frame, with an EXIF icon anchored
 * bottom-left and, in edit mode, replace and delete buttons stacked top-right. The Component being
 * shown is carried as the view tag, which setTag also copies to the image view, so the tag must be
 * set before bind or updateImageUrl. bind loads the picture, reads GPS data from the photo's EXIF
 * map and fetches the icon image through TemplateManager. updateImageUrl writes a new url into the
 * shared Component, refreshes EXIF and GPS, resizes flexible-height rects and tells the attached
 * editor. recycle cancels the icon download and detaches the editor, while reload repeats bind
 * from the stored photo and page.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.TemplateSet;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.utils.Pair;
import com.tencent.tin.base.Recyclable;
import com.tencent.tin.base.Reloadable;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.R;
import com.tencent.tin.common.util.ExifUtils;
import com.tencent.tin.service.geo.GeoPoint;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.template.gear.ComponentHelper;

import java.util.Map;

public class PhotoLayout extends FrameLayout implements View.OnClickListener, Recyclable, Reloadable {

	ImageView exifIcon;

	private MaskEditImage imageView;
	private View replaceButton;
	private View deleteButton;
	private PageEditorLayout editor;
	private boolean editable;
	private Photo photo;
	private Page page;
	private int exifIconWidth;
	private int exifIconHeight;
	private int exifIconOffset;
	private GeoPoint gpsData;
	/**
	 * Pending icon download started in bind; kept so recycle can cancel it.
	 */
	private ImageRequest exifTask;

	public PhotoLayout(Context context) {
		super(context);
		Resources res = context.getResources();
		imageView = new MaskEditImage(context);
		// FrameLayout converts these generic params into its own LayoutParams when the child is
		// added, which is why onMeasure can cast them; adding in layout avoids a layout request
		// during construction.
		addViewInLayout(imageView, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), true);
		exifIcon = new ImageView(context);
		exifIcon.setOnClickListener(this);
		// The extra 8 pixels on width and height match the 8-pixel top and right padding set in
		// onMeasure, so the icon keeps its dimen size inside a larger touch area.
		exifIconWidth = res.getDimensionPixelSize((R.dimen.exif_icon_width)) + 8;
		exifIconHeight = res.getDimensionPixelSize((R.dimen.exif_icon_height)) + 8;
		exifIconOffset = res.getDimensionPixelSize(R.dimen.exif_icon_offset);
		addViewInLayout(exifIcon, -1, new ViewGroup.LayoutParams(exifIconWidth, exifIconHeight), true);
		int replaceWidth = res.getDimensionPixelSize((R.dimen.photo_btn_width));
		int replaceHeight = res.getDimensionPixelSize((R.dimen.photo_btn_height));
		replaceButton = new View(context);
		replaceButton.setBackgroundResource(R.drawable.editor_description_replace);
		replaceButton.setOnClickListener(this);
		addViewInLayout(replaceButton, -1, new ViewGroup.LayoutParams(replaceWidth, replaceHeight), true);
		deleteButton = new View(context);
		deleteButton.setBackgroundResource(R.drawable.editor_description_delete);
		deleteButton.setOnClickListener(this);
		addViewInLayout(deleteButton, -1, new ViewGroup.LayoutParams(replaceWidth, replaceHeight), true);
	}

	public PhotoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// The image is forced to the full spec size whatever the mode, and the frame reports that
		// same size.
		LayoutParams params = (LayoutParams) imageView.getLayoutParams();
		params.width = widthSize;
		params.height = heightSize;
		measureChildWithMargins(imageView, widthMeasureSpec, 0, heightMeasureSpec, 0);
		if (exifIcon.getVisibility() == View.VISIBLE) {
			LayoutParams iconParams = (LayoutParams) exifIcon.getLayoutParams();
			iconParams.leftMargin = exifIconOffset;
			iconParams.bottomMargin = exifIconOffset;
			iconParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
			exifIcon.setPadding(0, 8, 8, 0);
			measureChildWithMargins(exifIcon, widthMeasureSpec, 0, heightMeasureSpec, 0);
		}

		if (editable) {
			int offset = getContext().getResources().getDimensionPixelSize(R.dimen.photo_btn_offset);
			int divider = getContext().getResources().getDimensionPixelSize(R.dimen.photo_btn_divider);
			LayoutParams replaceParams = (LayoutParams) replaceButton.getLayoutParams();
			replaceParams.gravity = Gravity.TOP | Gravity.RIGHT;
			replaceParams.rightMargin = offset;
			replaceParams.topMargin = offset;
			measureChildWithMargins(replaceButton, widthMeasureSpec, 0, heightMeasureSpec, 0);
			LayoutParams deleteParams = (LayoutParams) deleteButton.getLayoutParams();
			deleteParams.gravity = Gravity.TOP | Gravity.RIGHT;
			deleteParams.rightMargin = offset;
			// Replace must be measured first because delete is placed below it: offset 10, replace
			// height 40 and divider 6 put delete's top at 56.
			deleteParams.topMargin = offset + replaceButton.getMeasuredHeight() + divider;
			measureChildWithMargins(deleteButton, widthMeasureSpec, 0, heightMeasureSpec, 0);
		}

		setMeasuredDimension(widthSize, heightSize);
	}

	public MaskEditImage getImageView() {
		return imageView;
	}

	/**
	 * For flexible-height components the rect height follows the file's aspect ratio: an 800x600
	 * image in a 400-wide rect gives 600 / 800 * 400 = 300. Only a changed height stores the file
	 * size in the url entry at index 1 and requests layout.
	 */
	private void applyImageSize(String imgUrl, Component comp) {
		Pair<Integer, Integer> size = ExifUtils.getImageSize(imgUrl);
		if (comp.commonInfo.flexibleHeight == 1) {
			float height = 1.f * size.second / size.first * comp.commonInfo.rect.width;
			if (comp.commonInfo.rect.height != height) {
				comp.commonInfo.rect.height = height;
				PhotoURL photoUrl = comp.imageComp.photo.urls.get(1);
				photoUrl.width = size.first;
				photoUrl.height = size.second;
				requestLayout();
			}
		}
	}

	/**
	 * 按图片宽高比重新计算可变高度组件的高度
	 * 
	 * @param component 图片组件
	 */
	public void adjustRectHeight(Component component) {
		// Uses the width and height already stored in the url entry rather than reading the file,
		// and does not request layout, so callers must relayout if needed.
		PhotoURL photoUrl = component.imageComp.photo.urls.get(1);
		if (component.commonInfo.flexibleHeight == 1) {
			float height = 1.f * photoUrl.height / photoUrl.width * component.commonInfo.rect.width;
			if (component.commonInfo.rect.height != height) {
				component.commonInfo.rect.height = height;
			}
		}
	}
	
	/**
	 * Mutates the Component in place, so every holder of it, including the editor, sees the new
	 * url.
	 */
	private void applyUrlToComponent(String imgUrl, Component comp) {
		PhotoURL photoUrl = comp.imageComp.photo.urls.get(1);
		photoUrl.url = imgUrl;
		refreshExif(comp);
		if (editor != null) {
			editor.updatePhoto(comp, comp.imageComp.photo);
		}
	}

	/**
	 * The url is written into the component before EXIF, GPS and size are refreshed, so all of
	 * them describe the new image; clearing the drawable drops the old picture.
	 */
	public void updateImageUrl(String imgUrl) {
		Component comp = (Component) getTag();
		applyUrlToComponent(imgUrl, comp);
		loadGps(comp.imageComp.photo.exif);
		applyImageSize(imgUrl, comp);
		if (imageView.getDrawable() != null) {
			imageView.setImageDrawable(null);
		}
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		if (!this.editable) {
			replaceButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		} else {
			replaceButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * photo and page are stored so reload can repeat this call. A null or empty url skips loading
	 * but still updates GPS and the EXIF icon.
	 */
	public void bind(Photo photo, Page page, boolean animate) {
		this.photo = photo;
		this.page = page;
		Component comp = (Component) getTag();
		String imgUrl = photo.urls.get(1).url;
		if (imgUrl != null && !imgUrl.isEmpty()) {

			// Remote urls load directly; local files refresh EXIF first so GPS and the icon
			// reflect the file.
			if (imgUrl.startsWith("http")) {
				imageView.loadImage(imgUrl, comp.imageComp.clipRect, animate);
			} else {
				// 本地图片先刷新EXIF信息
				refreshExif(comp);
				imageView.loadImage(imgUrl, comp.imageComp.clipRect, animate);
			}
		}
		loadGps(comp.imageComp.photo.exif);
		// The icon is hidden unless showExif is 1 and the EXIF map has entries. If page or its
		// templateData is null, neither branch runs and the icon keeps its earlier state.
		if (comp.imageComp.showExif != 1 || comp.imageComp.photo.exif == null || comp.imageComp.photo.exif.isEmpty()) {
			exifIcon.setVisibility(View.GONE);
		} else if (page != null && page.templateData != null) {
			TemplateSet templateSet = TemplateManager.getInstance().getTemplateSetById(page.templateData.templateSetId);
			exifTask = TemplateManager.getInstance().smartLoadImage(page.templateData.templateSetId, templateSet.miscStyle.exifIconUrl,
					new ExifLoadListener(this));
		}
	}

	@Override
	public void recycle() {
		if(exifTask != null) {
			AppContext.getDownloader().cancel(exifTask);
			exifTask = null;
		}
		gpsData = null;
		imageView.recycle();
		exifIcon.setImageDrawable(null);
		setEditor(null);
	}

	@Override
	public void setTag(Object tag) {
		// The image view gets the same Component so that clicks on the EXIF icon can read its EXIF
		// map.
		imageView.setTag(tag);
		super.setTag(tag);
	}

	public void setEditor(PageEditorLayout editor) {
		this.editor = editor;
		imageView.setEditor(editor);
	}

	@Override
	public void onClick(View v) {
		if (v == replaceButton) {
			editor.replacePhoto(this);
		} else if (v == deleteButton) {
			editor.deletePhoto(this);
		} else if(v == exifIcon){
			View parent = (View) getParent();
			if(parent instanceof PageLayout){
				((PageLayout)parent).showExif(((Component)imageView.getTag()).imageComp.photo.exif);
			}
		}
	}

	private void refreshExif(Component comp) {
		ComponentHelper.loadExifInfo(comp);
		loadGps(comp.imageComp.photo.exif);
	}

	/**
	 * A null map leaves gpsData and the editor unchanged.
	 */
	private void loadGps(Map<String, String> exif) {
		if (exif != null) {
			float[] gps = new float[2];
			// GPS is replaced when a position parses and cleared otherwise. The result is sent to
			// the editor.
			if (ExifUtils.readLatLng(exif, gps)) {
				gpsData = new GeoPoint(gps[0], gps[1]);
			} else {
				gpsData = null;
			}
			if (editor != null) {
				editor.updateGpsData(gpsData);
			}
		}
	}

	public GeoPoint getGpsData() {
		return gpsData;
	}

	@Override
	public void reload() {
		bind(photo, page, false);
	}
}
