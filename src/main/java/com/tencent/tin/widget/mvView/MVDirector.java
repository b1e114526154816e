package com.tencent.tin.widget.mvView;

import QUALEBEX.Component;
import QUALEBEX.Photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.widget.mvView.layer.BGLayer;
import com.tencent.tin.widget.mvView.layer.LayerCallback;
import com.tencent.tin.widget.mvView.layer.PhotoLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MVDirector extends MVElement implements View.OnClickListener,
		RequestListener, LayerCallback, OnTimeUpdateListener {

	private static final String TAG = MVDirector.class.getSimpleName();

	private PhotoLayer mvPlayer;
	private BGLayer effectTrack;
	private MVListener listener;

	private boolean stopped = false;
	private boolean stopping = false;
	private int maxSize;
	// 1: created, 2: playing, 3: paused or finished
	public int state = 1;

	private boolean resetPending = false;

	public MVDirector(MVView view) {
		super(view);
	}

	public void setType(int type) {
		view.setMVType(type);
		mvPlayer.setMode(type);
	}

	public void setSpeed(int speed) {
		mvPlayer.setMaxCount(speed);
	}

	public void setFrame(int frame) {
		mvPlayer.setDuration(frame);
	}

	public void start() {
		// init players
		if (view != null) {
			mvPlayer = new PhotoLayer();
			mvPlayer.setListener(this);
			view.addLayer(mvPlayer);

			effectTrack = new BGLayer();
			effectTrack.initialized = true;
			effectTrack.loadDefault();
			view.addLayer(effectTrack);

			view.setTimeListener(this);
			view.setOnClickListener(this);
		}

		state = 2;
	}

	@Override
	public void onTimeUpdate(int time) {
		if (stopped) {
			if (resetPending) {
				if (view != null) {
					view.pause();
				}
			}
		}
		if (mvPlayer.isRunning() && !stopped) {
			stopped = true;
			stopping = true;
			Logger.debug("StoryMVDirector", "stop");
			effectTrack.sendCommand('\b');
			mvPlayer.addEvent(new MVEvent(1, time));
		}
	}

	public void onBitmapReady(Bitmap bitmap) {
		if (mvPlayer.getMode() == 1 || mvPlayer.getMode() == 2) {

			if (view != null) {
				view.stop();
			}
			mvPlayer.sendCommand('\u0004');
			mvPlayer.sendCommand('\b');
			stopped = false;
			stopping = false;
			mvPlayer.setPendingBitmap(bitmap);
			mvPlayer.loadNext();
		}
	}


	public void onComponentsReady(ArrayList<Component> components) {
		if (view != null) {
			view.stop();
		}
		mvPlayer.sendCommand('\u0004');
		mvPlayer.sendCommand('\b');
		stopped = false;
		stopping = false;
		ArrayList<Photo> photos = new ArrayList<Photo>();
		for(Component c : components){
			photos.add(c.imageComp.photo);
		}
		if(photos.size() > 0){
			loadPhoto(photos.get(0));
		}
		mvPlayer.setPhotos(photos);
		mvPlayer.loadNext();
	}

	public void release() {
		effectTrack.recycleBitmap();

		mvPlayer.release();
		if (view != null) {
			view.stop();
		}
		view = null;
		listener = null;
	}

	public void reset() {
		Logger.debug("StoryMVDirector", "reset");
		mvPlayer.sendCommand('\u0004');
		mvPlayer.sendCommand('\b');
		stopped = false;
		stopping = false;
		if (effectTrack.initialized == false) {
			effectTrack.loadDefault();
			effectTrack.sendCommand('\u0001');
			effectTrack.addAlphaElement(0);
		}

		mvPlayer.loadNext();
		resetPending = true;
	}

	@Override
	public void onFinished() {
		Logger.debug(TAG, "onFinish");
		reset();
		if(listener != null){
			listener.finish();
		}
		state = 3;
	}

	@Override
	public void onClick(View v) {
		if (view.getMVType() == 0) {
			if (state == 2) {
				if (view != null) {
					view.pause();
				}
				if (listener != null) {
					listener.start();
				}
				state = 3;
			} else if (state == 3) {
				resetPending = false;
				if (view != null) {
					view.resume();
				}
				if (listener != null) {
					listener.pause();
				}
				state = 2;
			}
			Map<Integer, String> map = new HashMap<Integer, String>();
			map.put(0, "73");
			map.put(1, "101");
			ReportPayload payload = new ReportPayload(map);
			AppContext.getStatistic().report(payload);
		}
	}

	public void loadPhoto(Photo photo) {
		if (photo != null && photo.urls != null) {
			String url = photo.urls.get(1).url;
			DisplayOptions options = new DisplayOptions();
			options.config = Bitmap.Config.RGB_565;

			int originalWidth = (int) photo.urls.get(1).width;
			int originalHeight = (int) photo.urls.get(1).height;
			int maxWidth = (int) photo.urls.get(1).width;
			int maxHeight = (int) photo.urls.get(1).height;

			int heightResult;
			int widthResult;
			maxSize = TemplateManager.getMaxTextureSize();
			if (maxSize > 0) {
				int j = 1;
				while (maxWidth > maxSize) {
					maxWidth >>= 1;
					j <<= 1;
				}
				int i = 1;
				while (maxHeight > maxSize) {
					maxHeight >>= 1;
					i <<= 1;
				}
				if (i > 1 || j > 1) {
					int heightRatio = Math.max(i, j);// 压缩倍数
					widthResult = (int) photo.urls.get(1).width / heightRatio;// 计算压缩的长宽
					heightResult = (int) photo.urls.get(1).height / heightRatio;
					if (originalWidth <= widthResult && originalHeight <= heightResult) {
						// 原图不超过压缩后的长宽时，按原图长宽加载
						heightResult = originalHeight;
						widthResult = originalWidth;
					}
				} else {
					heightResult = originalHeight;
					widthResult = originalWidth;
				}
			} else {
				heightResult = originalHeight;
				widthResult = originalWidth;
			}

			options.requestWidth = widthResult;
			options.requestHeight = heightResult;
			options.decodeInBackground = true;

			Drawable drawable = AppContext.getDownloader()
					.load(url, this, options).getDrawable();
			if(drawable!=null){
				int w = drawable.getIntrinsicWidth();
				int h = drawable.getIntrinsicHeight();

				if (w > 0 && h > 0) {
					Bitmap bitmap;
					if (drawable instanceof BitmapDrawable) {
						bitmap = ((BitmapDrawable) drawable).getBitmap();
					} else {
						bitmap = Bitmap.createBitmap(w, h,
								Bitmap.Config.RGB_565);
						Canvas canvas = new Canvas(bitmap);
						drawable.setBounds(0, 0, canvas.getWidth(),
								canvas.getHeight());
						drawable.draw(canvas);
					}
					showBitmap(bitmap);
				}
			}
		}
	}

	private void showBitmap(Bitmap b) {
		if(view == null || effectTrack == null)return;
		effectTrack.setBitmap(b);
		effectTrack.addAlphaElement(0);

		view.post(new InvalidateTask(this));
	}

	public void setListener(MVListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoadCanceled(ImageRequest request) {
		Logger.error(TAG, "load canceled: " + request.getUrl());
	}

	@Override
	public void onLoadStarted(ImageRequest request) {
		Logger.error(TAG, "load failed: " + request.getUrl());
	}

	@Override
	public void onProgress(ImageRequest request, float progress) {

	}

	@Override
	public void onLoadComplete(ImageRequest req, boolean isCached) {
		Drawable drawable = req.getDrawable();
		if (drawable != null) {
			Logger.debug(TAG, "load cover");
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();

			if (w > 0 && h > 0) {
				Bitmap bitmap;
				if (drawable instanceof BitmapDrawable) {
					bitmap = ((BitmapDrawable) drawable).getBitmap();
				} else {
					bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(bitmap);
					drawable.setBounds(0, 0, canvas.getWidth(),
							canvas.getHeight());
					drawable.draw(canvas);
				}
				showBitmap(bitmap);
			}
		}
	}
}
