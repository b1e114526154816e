/*
 * Hosts the local photo picker: it reads the cap, pick mode and preselected images from the
 * launching intent, swaps list pages into one container, overlays a preview on top, and returns
 * the chosen images in the launching intent. Selection state lives in three structures kept in
 * step: selectedImages holds the pick order, selectionIndex holds each image's 1-based order
 * number for badges, and albumSelectedCount holds the selected count per folder key. Pages call
 * back into selectImage, deselectImage, isSelected and createSequenceBadge, while pageStatus
 * records which page is showing and drives back handling. Views must be bound before handleIntent
 * runs, because it ends by showing the first page, which touches the title and the bottom buttons.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.app.task.TaskHelper;
import com.tencent.component.app.task.TaskHost;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.TinConfig;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.module.photo_selector.AnimRes;
import com.tencent.tin.module.photo_selector.DrawableIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.StringResources;
import com.tencent.tin.module.photo_selector.grouping.LocalMediaQuery;
import com.tencent.tin.module.photo_selector.model.BucketInfo;
import com.tencent.tin.module.photo_selector.services.LbsService;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorConstants;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalAlbumActivity extends TinFragmentActivity implements TaskHost {
    /**
     * 1 is single pick, 2 is multi pick, and 3 ends the activity as soon as one image is added;
     * handleIntent derives it from maxSelect unless an INPUT_MODE extra overrides it.
     */
    private int selectMode;
    boolean justCover;
    String entranceFrom;
    private LocalAlbumPage currentPage;
    private PhotoPreviewFragment previewFragment;
    private Button albumButton;
    private Button cancelButton;
    private TextView titleView;
    private Button prevButton;
    private Button okButton;
    private Button switchModeButton;
    private Button selectNumButton;
    private ImageView refreshingImage;
    /**
     * Grouping thresholds, overwritten in handleIntent from the intent extras of the same names;
     * the defaults equal those extras' fallbacks.
     */
    public int groupTimeMin = 300;
    public int groupTimeMax = 3600;
    public int groupDistanceMax = 5000;
    public int groupMergeCount = 2;
    /**
     * Cap on selections; 0 or less disables the cap in canSelectMore.
     */
    private int maxSelect;
    /**
     * While true, prev and OK stay disabled until something is selected.
     */
    private boolean selectionRequired = true;
    private ArrayList<TinLocalImageInfo> recentImages;
    private ArrayList<TinLocalImageInfo> selectedImages;
    /**
     * 1-based pick order of each selected image; removeSelected renumbers the rest so the numbers
     * stay 1..n with no gaps.
     */
    private HashMap<TinLocalImageInfo, Integer> selectionIndex;
    /**
     * Keyed by findFragmentClass of each selected image's parent folder; an entry is removed when
     * its count would drop to zero.
     */
    private HashMap<String, Integer> albumSelectedCount;
    /**
     * previousStatus is the page to return to when the preview closes; pageStatus is the page
     * showing now.
     */
    private PAGE_STATUS previousStatus;
    private PAGE_STATUS pageStatus;
    private List<BucketInfo> buckets;
    /**
     * Last scroll position per bucket id, stored when leaving an album and reused when it is
     * reopened.
     */
    private HashMap<String, Integer> albumPositions;
    private int galleryMode;
    private View.OnClickListener clickListener;
    private LbsService lbsService;

    // Album key: hash of the lower-cased folder path.
    public static String findFragmentClass(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }

    public LocalAlbumActivity() {
        selectMode = 2;
        buckets = null;
        albumPositions = new HashMap();
        galleryMode = 0;
        previousStatus = PAGE_STATUS.PAGE_RECENT;
        pageStatus = PAGE_STATUS.PAGE_RECENT;
        albumSelectedCount = new HashMap();
        selectedImages = new ArrayList();
        selectionIndex = new HashMap();
        maxSelect = 1;
        // The listener exists before onCreate, because initTitleBar and initBottomButtons attach
        // it to the buttons.
        clickListener = new PhotoSelectorClickListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(PhotoSelectorLayoutIds.tin_activity_local_album);
        // Views must be bound first: handleIntent ends in restoreLastPage, which calls showPage
        // and touches the title and bottom buttons.
        this.initViews();
        this.handleIntent();
        // Runs after the preselected images are added, so the OK button shows their count.
        this.updateBottomButtons();
    }

    private void initViews() {
        this.initTitleBar();
        this.initBottomButtons();
    }

    private void handleIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The default mode follows the cap: exactly 1 gives single pick, above 1 gives multi
            // pick, and 0 or less keeps the constructor's mode 2.
            this.maxSelect = intent.getIntExtra(PhotoSelectorConstants.INPUT_MAX, 1);
            this.justCover = intent.getBooleanExtra(PhotoSelectorConstants.INPUT_JUST_COVER, false);
            this.entranceFrom = intent.getStringExtra(PhotoSelectorConstants.ENTRANCE_FROM);
            if (this.maxSelect == 1) {
                this.selectMode = 1;
            } else if (this.maxSelect > 1) {
                this.selectMode = 2;
            }
            // An explicit INPUT_MODE extra wins over the mode derived from maxSelect.
            this.selectMode = intent.getIntExtra(PhotoSelectorConstants.INPUT_MODE, this.selectMode);
            String toastText = intent.getStringExtra(PhotoSelectorConstants.SHOW_TOAST);
            if (!TextUtils.isEmpty(toastText)) {
                ToastUtil.show(this, toastText);
            }
            ArrayList<TinLocalImageInfo> inputImages = intent.getParcelableArrayListExtra(PhotoSelectorConstants.INPUT_IMAGES);
            // Drops entries whose path is empty or whose file is missing, before any of them are
            // selected.
            int removedCount = this.filterValidImages(inputImages);
            if (this.selectMode == 2 && removedCount > 0) {
                this.maxSelect -= removedCount;
                if (this.maxSelect < 1) {
                    this.maxSelect = 1;
                }
            }
            if (inputImages != null && inputImages.size() > 0) {
                // Multi pick keeps inputs up to the cap; single pick keeps only the first one.
                if (this.isMultiPick()) {
                    this.addSelectedImages(inputImages);
                } else if (inputImages.size() > 0) {
                    TinLocalImageInfo firstImage = inputImages.get(0);
                    if (firstImage != null) {
                        this.addSelected(firstImage);
                    }
                }
            }
            this.recentImages = intent.getParcelableArrayListExtra("recent_images");
            this.groupTimeMin = intent.getIntExtra("GroupTimeMin", 300);
            this.groupTimeMax = intent.getIntExtra("GroupTimeMax", 3600);
            this.groupDistanceMax = intent.getIntExtra("GroupDistanceMax", 5000);
            this.groupMergeCount = intent.getIntExtra("GroupMergeCount", 2);
        }
        // Counts are built here from the final selection, because neither addSelectedImages nor
        // addSelected updates albumSelectedCount.
        this.rebuildAlbumCounts();
        this.lbsService = LbsService.getInstance(AppContext.getApplication());
        this.restoreLastPage();
    }

    // Reopens the album left less than five minutes ago, unless new media arrived since then.
    private void restoreLastPage() {
        Cursor cursor = null;
        // Mode 3 finishes on the first pick, so prev and OK are hidden.
        if (this.selectMode == 3) {
            this.prevButton.setVisibility(View.GONE);
            this.okButton.setVisibility(View.GONE);
        }
        SharedPreferences preferences = this.getSharedPreferences("local_album", 0);
        long exitTime = preferences.getLong("exit_album_time", 0L);
        // 0 means no exit time was ever saved.
        if (exitTime == 0L) {
            this.showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
        } else {
            long elapsed = System.currentTimeMillis() - exitTime;
            // A negative elapsed time counts as stale. Example: leaving 200000 ms ago can reopen
            // the saved album, while 400000 ms ago shows the recent page.
            if (elapsed <= 300000L && elapsed >= 0L) {
                // An exit from the album list reopens the recent page rather than the list.
                if (preferences.getInt("exit_album_state", PAGE_STATUS.PAGE_RECENT.ordinal())
                        == PAGE_STATUS.PAGE_ALBUM_LIST.ordinal()) {
                    this.showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
                } else {
                    long now = System.currentTimeMillis();
                    try {
                        cursor = LocalMediaQuery.queryImagesByDateRange(this, 20480, exitTime, now);
                        // Any image dated between the exit and now sends the user to the recent
                        // page instead of the old album.
                        if (cursor != null && cursor.getCount() > 0) {
                            this.showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
                            return;
                        }
                    } catch (Throwable throwable) {
                        // fall back to the saved album below
                    } finally {
                        // Closes the cursor on every path, including the early return above.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    String savedBucket = preferences.getString("exit_album_id", "");
                    int position = preferences.getInt("exit_album_pos", 0);
                    // An empty id, or one that BucketInfo.unmarshal rejects, falls back to the
                    // recent page but keeps the saved scroll position.
                    if (savedBucket.equals("")) {
                        this.showPage(PAGE_STATUS.PAGE_RECENT, false, null, position);
                    } else {
                        BucketInfo bucketInfo = BucketInfo.unmarshal(savedBucket);
                        if (bucketInfo != null) {
                            this.showPage(PAGE_STATUS.PAGE_SINGLE_ALBUM, false, bucketInfo, position);
                        } else {
                            this.showPage(PAGE_STATUS.PAGE_RECENT, false, null, position);
                        }
                    }
                }
            } else {
                this.showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
            }
        }
    }

    /**
     * Edits the caller's list in place through the iterator; a null or empty list is left as it
     * is.
     */
    private int filterValidImages(ArrayList<TinLocalImageInfo> images) {
        if (images != null && images.size() > 0) {
            Iterator<TinLocalImageInfo> iterator = images.iterator();
            while (iterator.hasNext()) {
                TinLocalImageInfo image = iterator.next();
                if (TextUtils.isEmpty(image.getPath())) {
                    iterator.remove();
                    continue;
                }
                if (!new File(image.getPath()).exists()) {
                    iterator.remove();
                }
            }
        }
        return 0;
    }

    /**
     * Shows the title-bar refreshing indicator, and hideRefreshing hides it; both do nothing when
     * the layout has no such view.
     */
    protected void dumpFragments() {
        ImageView imageView = this.refreshingImage;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideRefreshing() {
        ImageView imageView = this.refreshingImage;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new page on every call and replaces the container's content with it; bucketInfo is
     * used only for PAGE_SINGLE_ALBUM, and position goes to the page's checkRequestCode.
     */
    protected void showPage(PAGE_STATUS status, boolean animate, BucketInfo bucketInfo, int position) {
        this.pageStatus = status;
        if (status == PAGE_STATUS.PAGE_RECENT) {
            this.currentPage = new LocalClusterPhotoListFragment();
            // The recent and single-album pages allow switching the display mode; the album list
            // disables it.
            this.switchModeButton.setEnabled(true);
            this.currentPage.checkRequestCode(position);
            this.switchFragment(this.currentPage, AnimRes.tin_comm_slide_in_from_right,
                    AnimRes.tin_comm_slide_out_to_left, animate);
            this.setTopTitle("\u5168\u90e8\u56fe\u7247");
        } else if (status == PAGE_STATUS.PAGE_ALBUM_LIST) {
            this.currentPage = new AlbumListFragment(this.buckets);
            this.switchFragment(this.currentPage, AnimRes.tin_comm_slide_in_from_left,
                    AnimRes.tin_comm_slide_out_to_right, animate);
            this.setTopTitle("\u76f8\u518c\u5217\u8868");
            this.switchModeButton.setEnabled(false);
            // The album button is hidden on the album list itself and shown again on a single
            // album.
            this.albumButton.setVisibility(View.INVISIBLE);
        } else if (status == PAGE_STATUS.PAGE_SINGLE_ALBUM) {
            this.currentPage = new LocalClusterPhotoListFragment();
            // The "recent_id" bucket is not passed to the page, so the page keeps its default
            // content while the title still shows that bucket's name.
            if (bucketInfo != null && !bucketInfo.getBucketId().equals("recent_id")) {
                this.currentPage.setBucket(bucketInfo);
            }
            this.currentPage.checkRequestCode(position);
            this.switchFragment(this.currentPage, AnimRes.tin_comm_slide_in_from_right,
                    AnimRes.tin_comm_slide_out_to_left, animate);
            if (bucketInfo != null) {
                this.setTopTitle(bucketInfo.getBucketName());
            }
            this.albumButton.setVisibility(View.VISIBLE);
            this.switchModeButton.setEnabled(true);
        }
    }

    /**
     * The right bar button acts as cancel and the left one as the album button; both route to the
     * shared click listener.
     */
    private void initTitleBar() {
        this.titleView = (TextView) this.findViewById(PhotoSelectorViewIds.bar_title);
        this.cancelButton = (Button) this.findViewById(PhotoSelectorViewIds.bar_right_button);
        this.cancelButton.setText(this.getResources().getText(StringResources.cancel));
        this.cancelButton.setVisibility(View.VISIBLE);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.albumButton = (Button) this.findViewById(PhotoSelectorViewIds.bar_left_button);
        this.albumButton.setText(this.getResources().getText(StringResources.tin_local_album));
        this.albumButton.setVisibility(View.VISIBLE);
        this.albumButton.setOnClickListener(this.clickListener);
        this.refreshingImage = (ImageView) this.findViewById(PhotoSelectorViewIds.bar_refreshing_image);
        this.findViewById(PhotoSelectorViewIds.bar_bottom_line).setVisibility(View.VISIBLE);
    }

    private void setTopTitle(String title) {
        this.titleView.setText(title);
    }

    private void initBottomButtons() {
        this.prevButton = (Button) this.findViewById(PhotoSelectorViewIds.local_photo_prev);
        this.prevButton.setOnClickListener(this.clickListener);
        this.okButton = (Button) this.findViewById(PhotoSelectorViewIds.local_photo_ok);
        this.okButton.setOnClickListener(this.clickListener);
        this.selectNumButton = (Button) this.findViewById(PhotoSelectorViewIds.local_photo_select_num);
        this.switchModeButton = (Button) this.findViewById(PhotoSelectorViewIds.switch_mode);
        this.switchModeButton.setOnClickListener(this.clickListener);
    }

    /**
     * The list must be set before the album list is shown, because showPage hands
     * AlbumListFragment the list as it stands at that moment.
     */
    public void setBuckets(List<BucketInfo> list) {
        this.buckets = list;
    }

    public int getGalleryMode() {
        return this.galleryMode;
    }

    public ArrayList<TinLocalImageInfo> getRecentImages() {
        return this.recentImages;
    }

    private boolean hasSelection() {
        return this.selectedImages.size() > 0;
    }

    public boolean isMultiPick() {
        return this.selectMode == 2;
    }

    /**
     * Example: 3 selected at density 2.0 labels OK with (3) and makes it 170 px wide; with none
     * selected it is reset to 65 dp, which is 130 px.
     */
    private void updateBottomButtons() {
        if (this.selectionRequired && !this.hasSelection()) {
            this.prevButton.setEnabled(false);
            this.okButton.setEnabled(false);
        } else {
            this.okButton.setEnabled(true);
            this.prevButton.setEnabled(true);
        }
        int count = this.selectedImages.size();
        if (count > 0) {
            this.okButton.setText(String.format("\u786e\u5b9a (%d)", Integer.valueOf(count)));
            this.okButton.setContentDescription("\u786e\u5b9a\u5df2\u9009\u62e9" + count + "\u5f20\u7167\u7247");
            // The cast requires the OK button to sit in a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.okButton.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) (85.0f * this.getResources().getDisplayMetrics().density);
                this.okButton.setLayoutParams(layoutParams);
            }
        } else {
            this.okButton.setText("\u786e\u5b9a");
            this.selectNumButton.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.okButton.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) (65.0f * this.getResources().getDisplayMetrics().density);
                this.okButton.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows the limit toast as a side effect when it refuses. Example: with maxSelect 9 and 9
     * selected it returns false.
     */
    protected boolean canSelectMore() {
        int max = this.maxSelect;
        if (max > 0 && this.selectedImages.size() >= max) {
            ToastUtil.show(this, String.format(this.getString(StringResources.reach_photo_max_select_n), Integer.valueOf(max)));
            return false;
        }
        return true;
    }

    /**
     * Stops at the first image past the cap and skips invalid files and duplicates; one toast
     * follows the loop if any file failed. Neither album counts nor buttons are updated here.
     */
    public void addSelectedImages(List<TinLocalImageInfo> images) {
        if (images != null && images.size() > 0) {
            boolean allValid = true;
            for (TinLocalImageInfo image : images) {
                if (!this.canSelectMore()) break;
                if (!this.validateImageFile(image.getPath())) {
                    allValid = false;
                    continue;
                }
                if (!this.selectedImages.contains(image)) {
                    this.selectedImages.add(image);
                    // The size after the add is the new image's 1-based order number.
                    this.selectionIndex.put(image, this.selectedImages.size());
                }
            }
            if (!allValid) {
                LogUtil.info("LocalAlbumActivity", "addSelectedList validateImageFile failed!");
                ToastUtil.show(this, this.getString(StringResources.image_invalided));
            }
        }
    }

    protected void switchFragment(Fragment fragment, int enterAnim, int exitAnim, boolean animate) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        // Tagged with the class name, so a lookup by tag finds whichever page of that class is
        // showing.
        transaction.replace(PhotoSelectorViewIds.photolist, fragment, fragment.getClass().getName());
        if (!transaction.isEmpty()) {
            transaction.commit();
            // Runs the replace at once, so the new page is attached before switchFragment returns.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Looks up by bucket id, while the counts are keyed by findFragmentClass of the folder path,
     * so a bucket gets a count only when its id equals that key; a missing key gives 0.
     */
    public int getAlbumSelectedCount(BucketInfo bucketInfo) {
        Integer count = this.albumSelectedCount.get(bucketInfo.getBucketId());
        return count == null ? 0 : count.intValue();
    }

    public boolean isSelected(TinLocalImageInfo info) {
        return this.selectedImages.contains(info);
    }

    // Selection order number drawn over the sequence badge.
    public LayerDrawable createSequenceBadge(TinLocalImageInfo info) {
        // The image must be selected: an absent entry makes get return null, and unboxing it
        // throws.
        int index = this.selectionIndex.get(info).intValue();
        Drawable[] layers = new Drawable[2];
        layers[0] = this.getResources().getDrawable(DrawableIds.btn_choose_sequence);
        int width = layers[0].getIntrinsicWidth();
        int height = layers[0].getIntrinsicHeight();
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError outOfMemoryError) {
            // Falls back to a 16-bit bitmap if the full-colour one cannot be allocated.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(width * 3.0f / 5.0f);
        // One digit starts further right than two. Example for a 50 px badge: text size 30, a 3
        // drawn at x 16 and y 35, and a 12 drawn at x 8.
        if (index >= 0 && index < 10) {
            canvas.drawText(String.valueOf(index), width * 1.6f / 5.0f, width * 3.5f / 5.0f, paint);
        } else {
            canvas.drawText(String.valueOf(index), width * 0.8f / 5.0f, width * 3.5f / 5.0f, paint);
        }
        layers[1] = new BitmapDrawable(bitmap);
        return new LayerDrawable(layers);
    }

    /**
     * Returns false and changes nothing when the image was not selected; otherwise it also lowers
     * the album count and refreshes the buttons.
     */
    public boolean deselectImage(TinLocalImageInfo info) {
        boolean removed;
        if (this.removeSelected(info)) {
            removed = true;
            this.updateAlbumCount(info, 0);
            this.updateBottomButtons();
        } else {
            removed = false;
        }
        return removed;
    }

    private boolean removeSelected(TinLocalImageInfo info) {
        boolean removed = this.selectedImages.remove(info);
        if (removed) {
            int removedIndex = this.selectionIndex.remove(info).intValue();
            // Closes the gap in numbering: with A=1, B=2 and C=3, removing B leaves A=1 and C=2.
            for (Map.Entry<TinLocalImageInfo, Integer> entry : this.selectionIndex.entrySet()) {
                if (entry.getValue().intValue() > removedIndex) {
                    entry.setValue(entry.getValue().intValue() - 1);
                }
            }
        }
        return removed;
    }

    /**
     * Only a successful add raises the album count and refreshes the buttons.
     */
    public boolean selectImage(TinLocalImageInfo info) {
        boolean added = true;
        if (this.addSelected(info)) {
            this.updateAlbumCount(info, 1);
            this.updateBottomButtons();
        } else {
            added = false;
        }
        return added;
    }

    private boolean addSelected(TinLocalImageInfo info) {
        boolean added = false;
        if (!this.selectedImages.contains(info)) {
            // Single pick replaces the previous choice, clearing all three selection structures
            // first.
            if (!this.isMultiPick()) {
                this.selectedImages.clear();
                this.albumSelectedCount.clear();
                this.selectionIndex.clear();
            }
            // After a single-pick clear this check always passes, because the selection is empty.
            if (!this.canSelectMore()) return false;
            if (!this.validateImageFile(info.getPath())) {
                LogUtil.info("LocalAlbumActivity", "addSelected validateImageFile failed!");
                ToastUtil.show(this, this.getString(StringResources.image_invalided));
                return false;
            }
            if (this.selectedImages.add(info)) {
                added = true;
                // The new image's order number is the list size after the add.
                this.selectionIndex.put(info, this.selectedImages.size());
            }
        }
        // Mode 3 ends the activity with this one image as soon as it is added.
        if (added && this.selectMode == 3) {
            TaskHelper.finishOk(this, this.buildResultIntent());
        }
        return added;
    }

    // Accepts existing images whose height/width ratio lies within [0.2, 20].
    public boolean validateImageFile(String path) {
        boolean valid = false;
        if (new File(path).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image bounds, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // A zero width or height is rejected. Example: 100 wide by 1000 high gives 10 and
            // passes; 1000 wide by 100 high gives 0.1 and fails.
            if (options.outHeight != 0 && options.outWidth != 0) {
                double ratio = (double) options.outHeight / options.outWidth;
                if (ratio >= 0.2 && ratio <= 20.0) {
                    valid = true;
                } else {
                    LogUtil.error("LocalAlbumActivity", "image is invalided, radio: " + ratio + ", path: " + path);
                }
            }
        }
        return valid;
    }

    /**
     * Adds to the existing counts without clearing them, so each image is counted once only when
     * the map starts empty.
     */
    public void rebuildAlbumCounts() {
        for (int index = 0; index < this.selectedImages.size(); ++index) {
            String key = findFragmentClass(new File(this.selectedImages.get(index).getPath()).getParent());
            Integer albumCount = this.albumSelectedCount.get(key);
            if (albumCount == null) {
                this.albumSelectedCount.put(key, 1);
            } else {
                this.albumSelectedCount.put(key, albumCount.intValue() + 1);
            }
        }
    }

    // change == 0 removes one selection from the image's album, anything else adds one.
    public void updateAlbumCount(TinLocalImageInfo info, int change) {
        if (info != null) {
            String key = findFragmentClass(new File(info.getPath()).getParent());
            Integer count = this.albumSelectedCount.get(key);
            // A missing key counts as 0. Example: a decrement turns 2 into 1, but removes the key
            // when the count is 1.
            if (count == null) {
                count = 0;
            }
            if (change == 0) {
                if (count.intValue() <= 1) {
                    this.albumSelectedCount.remove(key);
                } else {
                    this.albumSelectedCount.put(key, count.intValue() - 1);
                }
            } else {
                this.albumSelectedCount.put(key, count.intValue() + 1);
            }
        }
    }

    /**
     * Adds the preview over the current page inside local_album_root instead of replacing it, so
     * the page stays underneath; type 0 marks the selected-images preview.
     */
    public void showPreview(int previewType, ArrayList<TinLocalImageInfo> images, int position) {
        this.previewFragment = new PhotoPreviewFragment();
        this.previewFragment.setStartPosition(position);
        this.previewFragment.setImages(images, previewType == 0);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AnimRes.tin_comm_scale_in, 0);
        transaction.add(PhotoSelectorViewIds.local_album_root, this.previewFragment);
        transaction.commit();
        // Remembers the page to restore, which hidePreview and onBackPressed rely on.
        this.previousStatus = this.pageStatus;
        this.pageStatus = PAGE_STATUS.PAGE_PREVIEW;
    }

    /**
     * With no preview showing it only restores the status; it then asks the current page to
     * refresh so it reflects selections changed in the preview.
     */
    public void hidePreview() {
        if (this.previewFragment != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, AnimRes.tin_comm_scale_out);
            transaction.remove(this.previewFragment);
            transaction.commit();
            this.previewFragment = null;
        }
        this.pageStatus = this.previousStatus;
        if (this.currentPage != null) {
            this.currentPage.onRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            this.cancelPick();
        } else if (resultCode == RESULT_OK) {
            Intent result = this.getIntent();
            result.putParcelableArrayListExtra(PhotoSelectorConstants.OUTPUT_IMAGES, this.selectedImages);
            TaskHelper.finishOk(this, result);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.pageStatus == PAGE_STATUS.PAGE_PREVIEW) {
            this.hidePreview();
        } else if (this.pageStatus == PAGE_STATUS.PAGE_SINGLE_ALBUM) {
            this.backToAlbumList();
        } else {
            this.cancelPick();
        }
    }

    /**
     * Stores the album's scroll position under the bucket id the page reports, or nothing if it
     * reports none, then shows the album list with animation.
     */
    public void backToAlbumList() {
        int scrollPosition = this.currentPage.getScrollPosition();
        BucketInfo bucketInfo = this.currentPage.onTabSelected();
        if (bucketInfo != null) {
            this.albumPositions.put(bucketInfo.getBucketId(), scrollPosition);
        }
        this.showPage(PAGE_STATUS.PAGE_ALBUM_LIST, true, null, 0);
    }

    /**
     * Reopens an album at the position stored by backToAlbumList, or at the top if none is stored.
     */
    public void openAlbum(BucketInfo bucketInfo) {
        Integer savedPosition = this.albumPositions.get(bucketInfo.getBucketId());
        int position = savedPosition != null ? savedPosition.intValue() : 0;
        this.showPage(PAGE_STATUS.PAGE_SINGLE_ALBUM, true, bucketInfo, position);
    }

    public void confirmSelection() {
        TaskHelper.finishOk(this, this.buildResultIntent());
    }

    public void cancelPick() {
        TaskHelper.finishCanceled(this, null);
    }

    /**
     * Previews the selection list itself, starting from its first image.
     */
    public void showSelectedPreview() {
        this.showPreview(0, this.selectedImages, 0);
    }

    /**
     * A null selection is ignored; otherwise its images are previewed as type 1, starting from its
     * index.
     */
    public void onSelectionReturned(PhotoSelection selection) {
        if (selection != null) {
            this.showPreview(1, selection.images, selection.index);
        }
    }

    /**
     * Only cluster pages have a mode: 1 shows the event-style button, any other value the grid
     * one, and the value is kept as galleryMode.
     */
    final void updateSwitchModeButton() {
        if (this.currentPage != null && this.currentPage instanceof LocalClusterPhotoListFragment) {
            int contentRoot = ((LocalClusterPhotoListFragment) this.currentPage).isContentRoot();
            if (contentRoot == 1) {
                this.switchModeButton.setBackgroundDrawable(this.getResources()
                        .getDrawable(DrawableIds.tin_selector_localalbum_event_btn));
            } else {
                this.switchModeButton.setBackgroundDrawable(this.getResources()
                        .getDrawable(DrawableIds.tin_selector_localalbum_grid_btn));
            }
            this.galleryMode = contentRoot;
        }
    }

    /**
     * Warns once, at the first type-3 entry whose source exceeds the configured UploadMaxSize
     * (300000 by default), but leaves that entry in the result; the launching intent itself
     * carries the images back.
     */
    private Intent buildResultIntent() {
        int maxVideoSize = TinConfig.getInstance().getInt("HuaBaoVideoUploadSpec", "UploadMaxSize", 300000);
        for (TinLocalImageInfo info : this.selectedImages) {
            if (info.mode == 3 && info.source > maxVideoSize) {
                LogUtil.debug("LocalAlbumActivity",
                        "video too big, path:" + info.getPath() + ", duration: " + info.source);
                ToastUtil.show(this,
                        "\u6240\u9009\u89c6\u9891\u8fc7\u957f\uff0c\u6211\u4eec\u4e3a\u60a8\u81ea\u52a8\u622a\u53d6\u89c6\u9891\u7684\u524d\u4e94\u5206\u949f\u4e0a\u4f20");
                break;
            }
        }
        Intent intent = this.getIntent();
        intent.putParcelableArrayListExtra(PhotoSelectorConstants.OUTPUT_IMAGES, this.selectedImages);
        return intent;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.isTracking() && !keyEvent.isCanceled()) {
            this.onBackPressed();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * restoreLastPage compares a saved ordinal against these constants, so their order must stay
     * fixed.
     */
    public enum PAGE_STATUS {
        PAGE_RECENT,
        PAGE_ALBUM_LIST,
        PAGE_SINGLE_ALBUM,
        PAGE_PREVIEW
    }

}
