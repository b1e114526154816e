/*
 * List-row view for one saved draft. setViewData fills the title, date and image-count text and
 * starts an asynchronous thumbnail load, with this view as the load's RequestListener. requestId
 * ties each load to the row's current binding: it is written into the request's options tag, and
 * onLoadComplete shows the result only if that tag still equals the field. recycle, called when
 * the row is dismissed, bumps the id and cancels the pending request, so a row reused for another
 * draft never shows an older thumbnail.
 */
package com.tencent.tin.module.page_editor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.page_editor.PageEditorDimenIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.template.Draft.DraftItem;

import java.util.Calendar;

public class DraftItemView extends RelativeLayout implements RequestListener, Dismissible {

	public DraftItemView(Context context) {
		super(context);
		initView();
	}

	public DraftItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DraftItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	ImageView imageView;
	private TextView dateView;
	private TextView titleView;
	private TextView imageCountView;
	private DraftItem draft;
	private static Calendar calendar = Calendar.getInstance();
	private ImageRequest loadTask;
	private DisplayOptions loadOptions;
	// Bumped on every new load and on recycle so that results of stale requests are ignored
	private long requestId = System.currentTimeMillis();

	/**
	 * Inflates the row layout into this view and caches its four child views. Every constructor
	 * calls it, so the cached fields are set before setViewData can run.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(PageEditorLayouts.list_item_draft, this, true);
		int paddingTopBottom = getResources().getDimensionPixelSize(PageEditorDimenIds.draft_item_paddingTopBottom);
		int paddingLeftRight = getResources().getDimensionPixelSize(PageEditorDimenIds.draft_item_paddingLeftRight);
		setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
		imageView = (ImageView) findViewById(PageEditorIds.image);
		titleView = (TextView) findViewById(PageEditorIds.draftTitle);
		dateView = (TextView) findViewById(PageEditorIds.date);
		imageCountView = (TextView) findViewById(PageEditorIds.imageCount);
	}

	/**
	 * A null item is ignored, and the row keeps whatever it showed before.
	 */
	public void setViewData(DraftItem item) {
		if (item == null) {
			return;
		}

		draft = item;
		// A null or empty board name falls back to a fixed placeholder title, and the title is
		// always wrapped in 《 》 brackets.
		String title = (draft.mBoardName == null || draft.mBoardName.isEmpty()) ? "未命名" : draft.mBoardName;
		titleView.setText("《" + title + "》");

		dateView.setText(DateTimeUtils.formatDateTimeSmart(draft.mTimeStamp));
		imageCountView.setText("" + draft.mImageCount);

		// Each new load gets a fresh id. If a row is bound twice, requestId goes 5 to 6 and then 6
		// to 7, so a late completion carrying tag 6 is dropped.
		if (item.mThumbnailPath != null) {
			requestId++;
			loadOptions = new DisplayOptions();
			loadOptions.tag = requestId;
			loadTask = AppContext.getDownloader().loadImage(item.mThumbnailPath, this, loadOptions);
		}
		else {
			// With no thumbnail path, the image is cleared at once so the row does not keep a
			// recycled picture.
			imageView.setImageDrawable(null);
		}
	}

	@Override
	public void recycle() {
		requestId++;
		if (loadTask != null) {
			AppContext.getDownloader().cancel(loadTask);
			loadTask = null;
		}
	}

	@Override
	public void onLoadCanceled(ImageRequest imageRequest) {

	}

	@Override
	public void onLoadStarted(ImageRequest imageRequest) {

	}

	@Override
	public void onLoadComplete(ImageRequest request, boolean canceled) {
		if (request == null) {
			return;
		}

		Drawable drawable = request.getDrawable();
		if (drawable != null) {

			if (((Long) request.getOptions().tag) == requestId) {
				// The update is posted through ThreadUtils.runOnUiThread, so the ImageView is
				// changed on the UI thread whichever thread delivers this callback.
				ThreadUtils.runOnUiThread(new DraftImageUpdater(this, drawable));
			}
		}
	}

	@Override
	public void onProgress(ImageRequest imageRequest, float v) {

	}
}
