/*
 * Lets the user crop a chosen image and upload the result as a head picture. onCreate first
 * inflates the layout, attaches listener objects holding this activity to the title bar and four
 * toolbar views, and builds a progress dialog that cannot be cancelled. It then reads the image
 * Uri and crop type from the intent, adds a CropOverlayView under the other views and starts
 * PhotoDecodeTask. saveCroppedBitmap writes the crop to a cache file and stores its path in
 * filePath, which showUploading later hands to an upload request whose outcome goes to
 * PhotoUploadCallback.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.image.bitmap.DecodeUtils;
import com.tencent.component.network.utils.NetworkUtils2;
import com.tencent.component.thread.JobContexts;
import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.handler.MainThreadHandler;
import com.tencent.component.widget.StyledDialog;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.LayoutRes;
import com.tencent.tin.module.module_profile.ProfileStyles;
import com.tencent.tin.module.module_profile.ProfileViewIds;
import com.tencent.tin.protocol.request.TinUploadHeaderPicRequest;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.widget.imageView.TransformGestureController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhotoCropActivity extends TinBaseActivity {
	
	static final String TAG = PhotoCropActivity.class.getSimpleName();
	/**
	 * The three views below live inside progressDialog, not in the activity layout, and are looked
	 * up in initViews.
	 */
	private ProgressBar progressBar = null;
	private TextView dialogTextView = null;
	private ImageView dialogImageView = null;
    TransformGestureController gestureController;
    
    Uri imageUri;
    Bitmap cropBitmap;
    String filePath;
    /**
     * Kept between 0 and 270 in steps of 90 by rotateRight and rotateLeft, matching the turns
     * applied to cropView.
     */
    int rotation = 0;
    /**
     * Both must be nonzero for initCropView to install a CropMatrixProvider; readIntent does not
     * set them.
     */
    int cropWidth = 0;
    int cropHeight = 0;
    /**
     * Given in dp until initCropView multiplies it by the screen density, e.g. 240 at density 2.0
     * becomes 480 pixels.
     */
    int cropSize = 240;
    /**
     * Read from the intent extra key_crop_type, which gives 0 when the extra is absent.
     */
    private int cropType;
    CropOverlayView cropView;
    Dialog progressDialog = null;
    TinUploadHeaderPicRequest uploadRequest;
    MainThreadHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because it sets the content view in which initCropView looks up
        // the root layout; otherwise that lookup would return null.
        initViews();
        initCropView();
    }

    private void initViews() {
    	setContentView(LayoutRes.activity_photo_crop);
        initTitleBar();
        initRotateButtons();
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        handler = new MainThreadHandler(Looper.getMainLooper());
        progressDialog = new StyledDialog(PhotoCropActivity.this,ProfileStyles.qz_alertdialog);
        // With both flags off, neither an outside touch nor the default back handling closes the
        // dialog; back key events go to the key listener set below.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogBackKeyListener(PhotoCropActivity.this));
        progressDialog.setContentView(LayoutRes.tin_dialog_comm_publishdialog);
        // These lookups go through the dialog because the ids belong to its content view, not the
        // activity's.
        dialogTextView = (TextView) progressDialog.findViewById(ProfileViewIds.dialogText);
        dialogImageView = (ImageView) progressDialog.findViewById(ProfileViewIds.uploadDialogImage);
        progressBar = (ProgressBar) progressDialog.findViewById(ProfileViewIds.footLoading);
    }
    
    private void initRotateButtons(){
		// Each of the four toolbar views gets its own listener object, built with this activity.
		TextView aspectLeftText = (TextView)findViewById(ProfileViewIds.rotateBtnLeft);
		aspectLeftText.setOnClickListener(new PhotoCropAspectListener(PhotoCropActivity.this));
		TextView aspectRightText = (TextView)findViewById(ProfileViewIds.rotateBtnRight);
		aspectRightText.setOnClickListener(new PhotoCropRotateListener(PhotoCropActivity.this));
		TextView zoomLeftText = (TextView)findViewById(ProfileViewIds.zoominButton);
		zoomLeftText.setOnClickListener(new PhotoCropZoomListener(PhotoCropActivity.this));
		TextView zoomRightText = (TextView)findViewById(ProfileViewIds.zoomoutButton);
		zoomRightText.setOnClickListener(new PhotoCropFlipListener(PhotoCropActivity.this));
    }
    
    private void initTitleBar() {
    	TextView titleText = (TextView)findViewById(ProfileViewIds.bar_title);
    	titleText.setText("裁剪");
    	ImageButton cancelButton = (ImageButton) findViewById(ProfileViewIds.bar_back_button);
    	cancelButton.setVisibility(View.VISIBLE);
    	cancelButton.setOnClickListener(new PhotoCropCancelListener(PhotoCropActivity.this));
    	TextView saveButton = (TextView)findViewById(ProfileViewIds.bar_right_button_confirm);
    	saveButton.setVisibility(View.VISIBLE);
    	saveButton.setOnClickListener(new PhotoCropSaveListener(PhotoCropActivity.this));
        findViewById(ProfileViewIds.bar_bottom_line).setVisibility(View.GONE);
	}

    /**
     * Uploads whatever filePath holds, and filePath is set by saveCroppedBitmap, so that call must
     * have returned true first; the dialog stays up until something else dismisses it or onDestroy
     * runs.
     */
    final void showUploading(){
    	progressBar.setVisibility(View.VISIBLE);
    	dialogTextView.setText("上传头像中...");
    	dialogImageView.setVisibility(View.GONE);
    	progressDialog.show();
        uploadHeader(filePath);
    }
    
    private void uploadHeader(String path){
   	 	PhotoUploadCallback uploadCallback = new PhotoUploadCallback(this);
   	 	Logger.info("ShowOnDevice", "PhotoPreviewFilter begin uploadHeaderImage:" + path);
        // The request carries the file path plus two fixed strings; the outcome reaches
        // uploadCallback instead of being returned here.
        uploadRequest = new TinUploadHeaderPicRequest(path, "upload_head", "add_task");
        uploadRequest.setUploadCallback(uploadCallback);
        // The task is built with no further handlers and passed to the shared dispatcher; the
        // statistic is reported right after dispatch, whatever the upload's outcome.
        TinTask taskDesc = new TinTask(uploadRequest, null, null, 0);
        TinBusinessService.getInstance().getDispatcher().dispatch(taskDesc);
        reportUpload();
	}
    
    private void reportUpload(){
		// Fields 0 and 1 hold fixed codes, so every upload reports the same payload.
		Map<Integer, String> flds = new HashMap<Integer, String>();
  		flds.put(0, "503");
  		flds.put(1, "101");
  		ReportPayload payload = new ReportPayload(flds);
		AppContext.getStatistic().report(payload);
    }
    
    /**
     * Copies an image into DCIM/Camera on external storage and returns the path to use. An empty
     * path, or one already under that folder, is returned unchanged; if no file exists at the new
     * path after the copy, the old path is returned.
     */
    final String saveToCameraDir(String oldPath) {
    	if(TextUtils.isEmpty(oldPath) || oldPath.startsWith(Environment.getExternalStorageDirectory()+File.separator+"DCIM"+File.separator+"Camera"))
    		return oldPath;; 
        String suffix = getImageSuffix(oldPath);
        // The new name is the current time as yyyy-MM-dd-HHmmss plus the suffix from
        // getImageSuffix, so a PNG ends in -HHmmss.png; two saves in the same second target the
        // same name.
        String newPath =Environment.getExternalStorageDirectory()+File.separator+"DCIM"+File.separator+"Camera" + File.separator 
         	+ formatTime(System.currentTimeMillis()) + suffix;
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        FileUtils.copyFile(oldFile, newFile);
        if(newFile.exists()){
            Uri uri = Uri.fromFile(newFile); 
            // Asks the media scanner to index the new file so it is listed with the device's other
            // media.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",uri);
            sendBroadcast(intent);
            return newPath;
        }else
        	return oldPath;
    }
    
    private String formatTime(long l) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.CHINA);
        return formatter.format(new Date(l));
    }

	/**
	 * Derives a file extension from the image's MIME type, which DecodeUtils.decodeBounds puts in
	 * options. An empty path or an undetected type gives an empty string; png, gif, x-ms-bmp and
	 * webp map to their own extensions, and every other type, including image/jpeg, gives .jpeg.
	 */
	public static String getImageSuffix(String imgPath) {
        if(TextUtils.isEmpty(imgPath)) 
            return "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        DecodeUtils.decodeBounds(JobContexts.DEFAULT, imgPath, options);
        String type = options.outMimeType;
        if(TextUtils.isEmpty(type))
            return "";
        if(type.equals("image/png"))
            type = ".png";
        else if(type.equals("image/gif"))
            type = ".gif";
        else if(type.equals("image/x-ms-bmp"))
            type = ".bmp";
        else if(type.equals("image/webp"))
            type = ".webp";
        else
            type = ".jpeg";
        return type;
	}
    
	/**
	 * Returns false when the crop cannot be produced (out of memory included), when the cache
	 * gives no file, when the file cannot be opened or when compressing runs out of memory; true
	 * otherwise. The bitmap is written as JPEG at quality 100 and then recycled, so it cannot be
	 * used afterwards.
	 */
	final Boolean saveCroppedBitmap() {
		Bitmap bitmap = null;
		try {
			bitmap = cropView.getCroppedBitmap();
		} catch ( OutOfMemoryError e1) {}
		if(bitmap == null)
			return false;
		FileOutputStream out = null;
		// A random UUID gives each crop its own cache file name.
		File file = CacheCleaner.getFileCache(getApplicationContext()).getFile(UUID.randomUUID().toString(), true);
		if(file == null)
			return false;
		// filePath is assigned before the write, so after a false return from the write step it
		// still names this new file, which can be passed to deleteCropFile.
		filePath = file.getPath();
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			bitmap.recycle();
		} catch (FileNotFoundException e) {
			if(out != null)
				try {
						out.close();
				} catch (IOException e1) {
				}
			return false;
		} catch (OutOfMemoryError e) {
			if(out != null)
				try {
						out.close();
				} catch (IOException e1) {
				}
			return false;
		} finally {
			// This closes the stream on every exit, including after a catch block has already
			// closed it; close errors are ignored.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return true;
	}

	/**
	 * readIntent runs first so imageUri and cropType are set before the crop view and the decode
	 * task are created.
	 */
	private void initCropView(){
    	readIntent();
        gestureController = new TransformGestureController(this, 2);
        FrameLayout rootLayout = (FrameLayout) findViewById(ProfileViewIds.rootLayout);
        cropView = new CropOverlayView(this,this);
        // Index 0 puts the crop view behind the layout's existing children, so the title bar and
        // toolbar are drawn over it and get touches first.
        rootLayout.addView(cropView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        cropView.setTransformEnabled(true);
        // Only when both crop dimensions are nonzero does the view get a CropMatrixProvider for
        // its first image placement; otherwise it keeps its default.
        if(cropWidth != 0 && cropHeight != 0)
        	cropView.setInitialImageShowStratege(new CropMatrixProvider());
	    // The compound assignment truncates to int: at density 1.5 the 240 becomes 360, and at
	    // 1.33 it becomes 319.
	    cropSize *= getResources().getDisplayMetrics().density;
	    cropView.setOnTouchListener(new PhotoCropTouchListener(this));
	    // The decode starts last, after the view, its touch listener and the scaled crop size are
	    // in place.
	    loadImage();	
	}
	   
    private void readIntent(){
		imageUri = getIntent().getData();
		 Bundle bundle = getIntent().getExtras();
	     // getExtras returns null when the intent has no extras, so the launching intent must
	     // carry extras for this lookup to work.
	     this.cropType = bundle.getInt("key_crop_type");
	}
	  
	private void loadImage(){
	   new PhotoDecodeTask(this).execute(new Object[0]);
	}
	 
	/**
	 * Maps the EXIF orientation tag to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180
	 * and 270. A null path, a platform older than ECLAIR, a file whose EXIF data cannot be read,
	 * or any other orientation value (flips and undefined included) gives 0.
	 */
	public static int getExifRotation(String path) {
		int angle = 0;
		if ((path == null) || (NetworkUtils2.getSdkVersion() < Build.VERSION_CODES.ECLAIR)){
			return angle;
		}
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(path);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (exifInterface != null) {
			int exifRotateAngle = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			switch (exifRotateAngle) {
				case ExifInterface.ORIENTATION_ROTATE_180:
					angle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					angle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					angle = 270;
					break;
			}
		}
		return angle;
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only a result that is not cancelled and has request code 4 is passed on to this
		// activity's caller, after which the activity finishes; all other results are ignored.
		if (resultCode != RESULT_CANCELED) {
			if(4 == requestCode){
				setResult(resultCode, data);
				finish();
			}
		}
	}

    final void zoomIn() {
        // Zoom does nothing until the crop view exists and holds a drawable.
        if (cropView != null && cropView.getDrawable() != null) {
            cropView.zoomIn();
        }
    }

    final void zoomOut() {
        if (cropView != null && cropView.getDrawable() != null) {
            cropView.zoomOut();
        }
    }

    /**
     * The field changes only when the view was rotated, keeping both in step; from 270 a right
     * turn gives 360, which resets to 0.
     */
    final void rotateRight() {
        if (cropView != null && cropView.getDrawable() != null) {
        	cropView.rotate(90F);
            rotation += 90;
            if (rotation == 360)
                rotation = 0;
        }
    }

    /**
     * rotation stays non-negative: from 0 a left turn gives -90, which becomes 270.
     */
    final void rotateLeft() {
        if (cropView != null && cropView.getDrawable() != null) {
        	cropView.rotate(-90F);
            rotation -= 90;
            if (rotation < 0)
                rotation += 360;
        }
    }
	
    /**
     * Removes the temporary file a crop was saved to. A null path does nothing.
     */
    final void deleteCropFile(String path) {
        if (path != null) {
            // The boolean from delete is ignored, so a missing file or a failed delete passes
            // silently.
            new File(path).delete();
        }
    }

    /**
     * Rotates the canvas by the given degrees about the view's center, then shifts it back so the
     * rotated content fills the view. For a 400x600 view at 90 degrees: translate by (200, 300),
     * rotate, then translate by (-300, -200). Integer division drops the half pixel of odd sizes,
     * and -90 also takes the swapped branch because -1 & 1 is 1.
     */
    static void rotateCanvas(Canvas canvas, int viewWidth, int viewHeight, int rotation){
    	canvas.translate(viewWidth/2, viewHeight/2);
    	canvas.rotate(rotation);
        // for 90 and 270 degrees width and height are swapped
        if((rotation / 90 & 1) == 0)
    		canvas.translate(-viewWidth/2, -viewHeight/2);
    	else
    		canvas.translate(-viewHeight/2, -viewWidth/2);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the activity's window if an
        // upload left it showing.
        if(progressDialog != null)
        	progressDialog.dismiss();
    }
}
