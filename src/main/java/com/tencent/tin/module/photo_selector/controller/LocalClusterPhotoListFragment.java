/*
 * Shows local photos grouped into sections in a list view, either as section rows or as a flat
 * grid, and lets the user select them by tap, drag or whole section. On creation it sizes grid
 * cells from the screen width, binds the list, copies grouping criteria from the hosting
 * LocalAlbumActivity and starts an AlbumLoadTask. Once sections are set, applyNavigationMode
 * builds sectionOffsets, which findSectionIndex, the position mappers and the gesture handlers
 * read to turn list rows into section, row and column. performFinish2 sends section locations for
 * batch geo lookup, and onEventMainThread writes the returned place names into section titles.
 * Selection is read and changed through the activity.
 */
package com.tencent.tin.module.photo_selector.controller;

import QUALEBEX.GetBatchGEORsp;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.photo_selector.DimenRes;
import com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.StringResources;
import com.tencent.tin.module.photo_selector.grouping.GpsConverter;
import com.tencent.tin.module.photo_selector.grouping.PhotoClusterer;
import com.tencent.tin.module.photo_selector.model.BucketInfo;
import com.tencent.tin.module.photo_selector.model.GpsInfoObj;
import com.tencent.tin.module.photo_selector.model.PhotoGroup;
import com.tencent.tin.module.photo_selector.views.GestureSelectListView;
import com.tencent.tin.module.photo_selector.views.GestureSelectListener;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.photo_selector.GpsInfo;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.service.geo.GeoPoint;
import com.tencent.tin.service.geo.LocationReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class LocalClusterPhotoListFragment extends LocalAlbumPage {

    private static final String TAG = LocalClusterPhotoListFragment.class.getSimpleName();
    /**
     * Prefix of the event source name used for each geo batch; performFinish2 appends "." and the
     * batch start index, and onEventMainThread matches the prefix and reads the number after the
     * last dot.
     */
    private static final String GEO_NAME_CLUSTER = "Local_Cluster_Source_Geo";



    /**
     * MODE_LIST shows sectionAdapter with sectionSelectListener, MODE_GALLERY shows flatAdapter
     * with flatSelectListener; isContentRoot switches between the two.
     */
    static final int MODE_LIST = 0;
    static final int MODE_GALLERY = 1;


    /**
     * The load-all footer is added in onLeaveForeground only when loadAllState is
     * NAV_STATE_SHOW_ALL; tapping it sets the state back to NAV_STATE_NOT_AVAILABLE.
     */
    static final int NAV_STATE_NOT_AVAILABLE = 0;
    static final int NAV_STATE_SHOW_ALL = 1;
    /**
     * Cell size in pixels, set in onEnterForeground; itemHeight is copied from itemWidth, so cells
     * are square.
     */
    int itemWidth;
    int itemHeight;
    BucketInfo bucket;
    GestureSelectListView listView;
    SectionAdapter sectionAdapter;
    PhotoGridAdapter flatAdapter;
    LayoutInflater inflater;
    /**
     * One of the MODE_ constants, taken from the activity in onLeaveForeground and flipped by
     * isContentRoot; onRefresh uses it to pick which adapter to notify.
     */
    int adapterMode;
    int loadAllState = NAV_STATE_NOT_AVAILABLE;
    LinearLayout loadAllFooter;
    ArrayList<TinLocalImageInfo> footerImages;
    Drawable placeholderDrawable = new ColorDrawable(0x66ffffff);
    /**
     * Photo groups in display order; their image counts, taken one after another, give the flat
     * indices used by getFlatIndex and toFlatPosition.
     */
    ArrayList<PhotoGroup> sections;
    /**
     * Cumulative sum of the section rows, used in quick section count and offset calculation.
     */
    int[] sectionOffsets;
    private boolean pendingLoad = false;
    /**
     * Flat list of all images, read by SelectionGestureHandler at indices from getFlatIndex, so it
     * has to follow the order of sections; null means nothing is loaded yet, and isContentRoot
     * then does not switch modes.
     */
    ArrayList<TinLocalImageInfo> images = null;
    /**
     * Images per row; it drives the width formula and every row, index and position conversion
     * below, and each view id array holds four ids to match it.
     */
    int columnCount = 4;
    /**
     * Total row count over all sections, rebuilt by applyNavigationMode.
     */
    int rowCount = 0;
    /**
     * Copied from the activity's multi-pick flag; when false, gesture selection on the list is
     * turned off.
     */
    boolean allowSelect = true;
    int displayMode;
    /** The list row shown first after the first load; 0 keeps the top. */
    int initialPosition = 0;
    // Criteria;
    int durationLimit1 = 300;
    /**
     * These defaults are replaced in onLeaveForeground by the activity's groupTimeMin,
     * groupTimeMax, groupDistanceMax and groupMergeCount, in that order.
     */
    int durationLimit2 = 3600;
    int durationLimit3 = 5000;
    int durationLimit4 = 2;


    PhotoClusterer thumbnailLoader;

    /**
     * Sections sent for geo lookup, keyed by the start index of each batch.
     */
    private HashMap<Integer, ArrayList<PhotoGroup>> geoResults = new HashMap<>();


    /**
     * Subscribes this fragment on the main thread to events from the source named by filter; each
     * geo batch registers its own name, and onDestroy removes every registration at once.
     */
    private void loadFragmentClass(String filter) {
        EventCenter.instance.addObserver(this, filter, ThreadMode.MainThread, new int[]{1});
    }

    private boolean dataLoaded = true;


    /**
     * Both this and the recycler listener are attached to the list in bindListView.
     */
    private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

    private AbsListView.RecyclerListener recyclerListener = new ClusterRecyclerListener(this);

    /**
     * Drag-selection handler used while adapterMode is MODE_LIST; rows there map to sections
     * through sectionOffsets.
     */
    GestureSelectListener sectionSelectListener = new SelectionGestureHandler(this);


    /**
     * Drag-selection handler installed when isContentRoot switches to MODE_GALLERY.
     */
    GestureSelectListener flatSelectListener = new DragSelectHandler(this);


    View.OnClickListener itemClickListener = new PhotoClickListener(this);


    View.OnLongClickListener itemLongClickListener = new PhotoLongClickListener(this);

    View.OnClickListener loadAllClickListener = new SelectAllClickListener(this);

    int[] videoDurationViewIds = new int[]{PhotoSelectorViewIds.videoDuration1, PhotoSelectorViewIds.videoDuration2, PhotoSelectorViewIds.videoDuration3, PhotoSelectorViewIds.videoDuration4};

    int[] photoViewIds = new int[]{PhotoSelectorViewIds.photo1, PhotoSelectorViewIds.photo2, PhotoSelectorViewIds.photo3, PhotoSelectorViewIds.photo4};

    private int[] videoMaskViewIds = new int[]{PhotoSelectorViewIds.videoMask1, PhotoSelectorViewIds.videoMask2, PhotoSelectorViewIds.videoMask3, PhotoSelectorViewIds.videoMask4};


    int[] selectMarkViewIds = new int[]{PhotoSelectorViewIds.selectMark1, PhotoSelectorViewIds.selectMark2, PhotoSelectorViewIds.selectMark3, PhotoSelectorViewIds.selectMark4};

    int[] videoLayoutViewIds = new int[]{PhotoSelectorViewIds.videoLayout1, PhotoSelectorViewIds.videoLayout2, PhotoSelectorViewIds.videoLayout3, PhotoSelectorViewIds.videoLayout4,};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindListView has to run before onLeaveForeground, which configures listView and would
        // hit a null field otherwise.
        View root = inflater.inflate(unregisterCallbacks(), container, false);
        bindListView(root);
        onLeaveForeground();
        return root;
    }

    /**
     * Supplies the layout resource that onCreateView inflates; being protected, a subclass can
     * substitute its own layout.
     */
    protected int unregisterCallbacks() {
        return PhotoSelectorLayoutIds.tin_fragment_local_cluster_photo_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cell sizes are computed here, before onCreateView, since they depend only on resources
        // and columnCount.
        onEnterForeground();
    }

    private void onEnterForeground() {
        Resources res = getResources();
        int screenWidth = res.getDisplayMetrics().widthPixels;
        int viewPadding = res.getDimensionPixelSize(DimenRes.local_photo_list_edge_padding);
        int viewSpacing = res.getDimensionPixelSize(DimenRes.local_photo_list_horizontal_spacing);
        // Width left after both edge paddings and the gaps between columns, split evenly; e.g.
        // 1080 px, 10 px padding and 4 px spacing with four columns give (1080 - 20 - 12) / 4 =
        // 262 px.
        itemWidth = (int) ((screenWidth - ((float) viewPadding) * 2 - ((float) viewSpacing) * (columnCount - 1)) / columnCount);
        itemHeight = itemWidth;
    }


    @Override
    public void checkRequestCode(int requestCode) {
        this.displayMode = requestCode;
    }

    @Override
    public int getScrollPosition() {
        // Returns the adapter position of the first visible row, as defined by whichever adapter
        // the current mode has installed.
        return listView.getFirstVisiblePosition();
    }


    @Override
    public void setBucket(BucketInfo bucket) {
        this.bucket = bucket;
    }

    @Override
    public BucketInfo onTabSelected() {
        return bucket;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every EventCenter registration made through loadFragmentClass, so later geo
        // replies no longer reach this fragment.
        EventCenter.instance.removeObserver(this);
    }

    private void bindListView(View root) {
        // The layout has to contain a GestureSelectListView with this id, or the cast fails.
        listView = (GestureSelectListView) root.findViewById(PhotoSelectorViewIds.album_select_list);
        listView.setOnScrollListener(scrollListener);
        listView.setRecyclerListener(recyclerListener);

    }

    @Override
    public void onRefresh() {
        // Only the adapter for the current mode is notified; the other is rebound when
        // isContentRoot installs it with setAdapter.
        if (adapterMode == MODE_LIST) {
            sectionAdapter.notifyDataSetChanged();
        } else {
            flatAdapter.notifyDataSetChanged();
        }
    }

    private void onLeaveForeground() {
        // Adapters are rebuilt on each call; the host has to be a LocalAlbumActivity, since its
        // grouping settings, multi-pick flag and gallery mode are read directly.
        sectionAdapter = new SectionAdapter(this);
        flatAdapter = new PhotoGridAdapter(this);
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        inflater = activity.getLayoutInflater();
        allowSelect = activity.isMultiPick();
        durationLimit1 = activity.groupTimeMin;
        durationLimit2 = activity.groupTimeMax;
        durationLimit3 = activity.groupDistanceMax;
        durationLimit4 = activity.groupMergeCount;
        // Gesture selection starts with the section handler; isContentRoot swaps in the flat
        // handler when it changes to gallery mode.
        if (allowSelect) {
            listView.setGestureEnabled(true);
            listView.setSelectChangedListener(sectionSelectListener);

        } else {
            listView.setGestureEnabled(false);
        }
        // footerImages holds the activity's recent images alongside the footer.
        if (loadAllState == NAV_STATE_SHOW_ALL) {
            footerImages = activity.getRecentImages();
            loadAllFooter = applyNavigateVisible();
            listView.addFooterView(loadAllFooter);
        }


        adapterMode = activity.getGalleryMode();

        // The load is started last, after criteria, listeners and mode have been taken from the
        // activity.
        loadGeoFor(loadAllState);
    }


    /**
     * Toggles between section and flat display, keeping roughly the same content in view, and
     * returns the new mode; before images are loaded it only reports the current mode.
     */
    public int isContentRoot() {
        if (images == null) {
            return adapterMode;
        }
        if (adapterMode == MODE_GALLERY) {
            adapterMode = MODE_LIST;
            // The first visible position is read before setAdapter, while it still refers to the
            // old adapter, then mapped into the new one.
            int firstPosition = listView.getFirstVisiblePosition();
            int mappedPosition = toSectionPosition(firstPosition);
            listView.setAdapter(sectionAdapter);
            listView.setSelectChangedListener(sectionSelectListener);

            listView.setSelection(mappedPosition);
        } else {
            adapterMode = MODE_GALLERY;
            int firstPosition = listView.getFirstVisiblePosition();
            int mappedPosition = toFlatPosition(firstPosition);
            listView.setAdapter(flatAdapter);
            listView.setSelectChangedListener(flatSelectListener);
            listView.setSelection(mappedPosition);
        }
        return adapterMode;
    }


    /**
     * Maps a section-mode row to a flat grid row: images in earlier sections plus whole rows
     * passed in the current section, divided by columnCount. With four columns, section sizes 6
     * and 5 and offsets [0, 2], row 3 is row 1 of section 1, giving (6 + 4) / 4 = 2.
     */
    private int toFlatPosition(int sectionPosition) {

        // Row 0 maps to row 0 in both directions.
        if (sectionPosition == 0) {
            return 0;
        }


        int section = findSectionIndex(sectionPosition);
        int positionInSection = sectionPosition - sectionOffsets[section];
        int sum = 0;
        for (int ii = 0; ii < section; ii++) {
            sum += sections.get(ii).getSize();
        }
        sum += positionInSection * columnCount;
        sum /= columnCount;
        return sum;
    }


    /**
     * Maps a flat grid row to a section-mode row by counting images up to that row's first image
     * and finding the section holding it. With four columns, section sizes 6 and 5 and offsets [0,
     * 2], flat row 2 starts at image 8, which is image 2 of section 1, giving 2 + 2 / 4 = 2.
     */
    private int toSectionPosition(int flatPosition) {

        if (flatPosition == 0) {
            return 0;
        }


        int sum = flatPosition * columnCount;
        int acc = 0;
        int total = 0;
        int ii = 0;
        for (; ii < sections.size(); ii++) {
            int size = sections.get(ii).getSize();
            total += size;
            if (sum < total) {
                sum -= acc;
                break;
            }
            acc += size;
        }
        // Position beyond the last section falls back to the first section.
        if (ii == sections.size()) {
            ii = 0;
            sum = 0;
        }

        return sectionOffsets[ii] + sum / columnCount;
    }

    private LinearLayout applyNavigateVisible() {
        // Inflated with no parent, then added by onLeaveForeground as the list footer.
        LinearLayout footerHolder = (LinearLayout) inflater.inflate(PhotoSelectorLayoutIds.tin_item_listpage_photo_loadall, null);
        footerHolder.setOnClickListener(new LoadAllClickListener(this));

        return footerHolder;
    }


    void loadGeoFor(int state) {
        // Each call starts a new AlbumLoadTask for the given state.
        new AlbumLoadTask(this, state).execute();
    }


    /**
     * Sends the locations of sections that have one to LocationReporter in batches, registering a
     * per-batch event name and storing each batch's sections in geoResults so replies can be
     * matched by position.
     */
    public void performFinish2() {
        ArrayList<GeoPoint> batchList = new ArrayList<>();

        ArrayList<PhotoGroup> sectionBatchList = new ArrayList<>();

        int startIndex = 0;

        for (PhotoGroup group : sections) {

            GpsInfoObj location = group.getLocation();

            // Sections without a location are left out, so positions inside a batch do not line up
            // with section indices; geoResults keeps the batch's own list for that reason.
            if (location != null) {
                GeoPoint geoPoint = location.toGeoPoint();
                batchList.add(geoPoint);
                sectionBatchList.add(group);
            }


            // A batch is sent as soon as it holds 99 points.
            if (batchList.size() > 98) {
                String token = GEO_NAME_CLUSTER + "." + startIndex;

                Logger.log("GeoService", "getBatchGeo @ LocalClusterPhotoListFragment");

                loadFragmentClass(token);

                geoResults.put(startIndex, sectionBatchList);

                LocationReporter.getInstance().getBatchGeo(batchList, token);

                sectionBatchList = new ArrayList<>();
                batchList = new ArrayList<>();
                // The next batch is keyed by the index of the section after the one that filled
                // this batch.
                startIndex = sections.indexOf(group) + 1;
            }
        }
        Logger.log("GeoService", "getBatchGeo @ LocalClusterPhotoListFragment");


        // Points left after the loop go out as a final, smaller batch.
        if (batchList.size() > 0) {
            String token = GEO_NAME_CLUSTER + "." + startIndex;


            loadFragmentClass(token);

            geoResults.put(startIndex, sectionBatchList);

            LocationReporter.getInstance().getBatchGeo(batchList, token);
        }
    }


    @Override
    public void onEventMainThread(Event event) {

        super.onEventMainThread(event);
        // Only events whose source name carries the geo prefix are handled here; others get only
        // the superclass call above.
        if (event.source.getName().startsWith(GEO_NAME_CLUSTER)) {

            String params = event.source.getName();

            // For a name ending in ".12" this yields 12, the key under which performFinish2 stored
            // that batch.
            int startIndex = Integer.valueOf(params.substring(params.lastIndexOf('.') + 1));
            Logger.log(TAG, "onEventMainThread startIndex: " + startIndex);
            GetBatchGEORsp rsp = null;
            // A response is used only when the result reports success; otherwise no titles change.
            if (event.params != null && event.params instanceof ProtocolResult) {

                if (((ProtocolResult) event.params).isSuccess()) {
                    rsp = (GetBatchGEORsp) ((ProtocolResult) event.params).getResponse();
                }
            }

            if (rsp != null && rsp.geoMap != null) {
                Set<Integer> keys = rsp.geoMap.keySet();

                ArrayList<PhotoGroup> sectionBatchList = geoResults.get(startIndex);
                for (Integer key : keys) {
                    // Keys are treated as 1-based positions in the batch, so key 1 titles the
                    // first section sent; keys past the batch size are skipped.
                    if (sectionBatchList != null && sectionBatchList.size() > (key - 1) && sectionBatchList.get(key - 1) != null) {
                        sectionBatchList.get(key - 1).setTitle(rsp.geoMap.get(key).strDefaultName);
                    }
                }

                // Only the section adapter is notified, since only section titles changed.
                sectionAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Gives each section its starting row in sectionOffsets, paginates it by columnCount and sets
     * its location from the first image with GPS data. Offsets are running sums of page counts:
     * sections of 2, 1 and 3 pages get [0, 2, 3] and rowCount 6.
     */
    final void applyNavigationMode() {
        // The array is reallocated only for a non-empty list; with no sections the loop below does
        // not run.
        if (sections.size() > 0) {
            sectionOffsets = new int[sections.size()];
        }
        rowCount = 0;
        for (int ii = 0; ii < sections.size(); ii++) {
            sectionOffsets[ii] = rowCount;
            PhotoGroup group = sections.get(ii);
            group.paginate(columnCount);
            ArrayList<TinLocalImageInfo> list = group.getImages();
            // Only the first image carrying GPS info sets the section location; later images are
            // not examined.
            for (int jj = 0; jj < list.size(); jj++) {
                TinLocalImageInfo image = list.get(jj);
                GpsInfo gpsInfo = image.getGpsInfo();
                if (gpsInfo != null) {
                    GpsInfoObj location = GpsConverter.toGpsInfoObj(gpsInfo);
                    group.setLocation(location);
                    break;
                }

            }
            rowCount += group.getPageCount();
        }
    }

    public boolean isImageSelected(TinLocalImageInfo image) {
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        // Returns false while the fragment has no activity.
        return activity != null ? activity.isSelected(image) : false;

    }

    public LayerDrawable getSelectMarkDrawable(TinLocalImageInfo info) {
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        // Returns null while the fragment has no activity.
        return activity != null ? activity.createSequenceBadge(info) : null;
    }

    /**
     * Returns the image at a row and column of a section, or null past the section list or the
     * section's last image; e.g. row 2, column 1 with four columns is image 9.
     */
    TinLocalImageInfo getImageAt(int section, int position, int offset) {
        if (section >= sections.size()) {
            return null;
        }
        PhotoGroup group = sections.get(section);
        int index = position * columnCount + offset;
        if (index >= group.getSize()) {
            return null;
        }

        return group.getImages().get(index);
    }


    /**
     * Converts a section, row and column to an index into the flat image list by adding the sizes
     * of all earlier sections. With sizes 6 and 5 and four columns, section 1, row 1, column 3
     * gives min(4, 7) = 4, so 6 + 4 = 10.
     */
    int getFlatIndex(int section, int position, int offset) {
        int startIndex = 0;
        for (int ii = 0; ii <= section - 1; ii++) {
            PhotoGroup group = sections.get(ii);
            startIndex += group.getSize();
        }

        // Position -1 stands for a section title and resolves to the section's first image.
        if (position == -1) {
            return startIndex;
        }

        // Cells past the last image of a section clamp to that last image.
        return startIndex + Math.min(sections.get(section).getSize() - 1, position * columnCount + offset);
    }


    /**
     * Returns the index of the visible child of parent under point (x, y), or -1. The point is in
     * list coordinates, so the left and top of parent and of each ancestor below the ListView are
     * added to the children's bounds first.
     */
    int findChildAt(ViewGroup parent, int x, int y) {
        int offsetX = 0;
        int offsetY = 0;
        ViewParent superParent = parent;
        while (superParent instanceof View) {
            offsetX += ((View) superParent).getLeft();
            offsetY += ((View) superParent).getTop();
            superParent = ((View) superParent).getParent();
            if (superParent instanceof ListView) {
                break;
            }
        }

        for (int ii = 0; ii < parent.getChildCount(); ii++) {
            View childView = parent.getChildAt(ii);
            if (childView.getVisibility() != View.VISIBLE) {
                continue;
            }
            int childLeft = childView.getLeft();
            int childTop = childView.getTop();
            int childRight = childView.getRight();
            int childBottom = childView.getBottom();
            // Bounds are half-open, so a point on a shared edge belongs only to the right or lower
            // child.
            if (x >= childLeft + offsetX && x < childRight + offsetX && y >= childTop + offsetY && y < childBottom + offsetY) {
                return ii;
            }
        }
        return -1;
    }

    /**
     * @return true if successful, false if contains invalid images
     */
    boolean selectSection(PhotoGroup group) {
        boolean successful = false;
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        if (activity != null) {
            successful = true;
            int size = group.getSize();
            for (int ii = 0; ii < size; ii++) {
                TinLocalImageInfo image = group.getImages().get(ii);
                // Images already selected are skipped and do not affect the result.
                if (isImageSelected(image)) {
                    continue;
                }
                // An invalid file marks the result as failed, but the loop goes on with the
                // remaining images.
                if (activity.validateImageFile(image.getPath())) {
                    boolean success = activity.selectImage(image);
                    // A refused selection stops the loop while successful stays as it is, so true
                    // can come back with only part of the section selected.
                    if (!success) {
                        break;
                    }
                } else {
                    successful = false;
                }
            }

            // The invalid-image toast is shown once per call, however many files failed.
            if (!successful) {
                Logger.log(TAG, "sectionSelectAll validateImageFile failed!");
                ToastUtil.show(getActivity(), getString(StringResources.image_invalided));
            }

            return successful;
        }

        // Without an activity nothing is selected and false is returned.
        return successful;
    }

    /**
     * Deselects every selected image of the group; returns false only when the fragment has no
     * activity.
     */
    boolean deselectSection(PhotoGroup group) {
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        if (activity == null) {
            return false;
        }
        int size = group.getSize();
        for (int ii = 0; ii < size; ii++) {
            TinLocalImageInfo image = group.getImages().get(ii);
            if (isImageSelected(image)) {
                activity.deselectImage(image);
            }
        }
        return true;
    }


    /**
     * Returns the index of the section containing a section-mode row: the matching offset if the
     * row starts a section, otherwise the one before the insertion point. With offsets [0, 2, 3],
     * row 2 gives 1 and row 4 gives 2.
     */
    int findSectionIndex(int position) {
        int[] array = sectionOffsets;
        int start = 0;
        int len = array.length;
        int found = binarySearch(array, start, len, position);
        if (found < 0) {
            found = (~found) - 1;
        }
        return found;

    }

    /**
     * Lower-bound search over {@code len} elements from {@code start}.
     *
     * @return index of the first match, or the bitwise complement of the insertion point
     */
    private static int binarySearch(int[] array, int start, int len, int value) {
        // low and high start one outside each end; the loop keeps array[low] < value <=
        // array[high], so high ends at the first element not below value, and the first of several
        // equal offsets wins.
        int low = start - 1;
        int high = start + len;
        while (high - low > 1) {
            int guess = (high + low) / 2;
            if (array[guess] < value) {
                low = guess;
            } else {
                high = guess;
            }
        }
        // high at the end means every element is below value; a different value at high means
        // value is absent and high is the insertion point.
        if (high == start + len) {
            return ~(start + len);
        } else if (array[high] != value) {
            return ~high;
        }
        return high;
    }

    /**
     * True only when the row equals one of the section offsets, that is, when it is a section's
     * first row.
     */
    boolean isSectionStart(int position) {
        int[] array = sectionOffsets;
        int start = 0;
        int len = array.length;
        return binarySearch(array, start, len, position) >= 0;
    }

    /**
     * An empty section counts as fully selected; a missing activity or out-of-range section gives
     * false.
     */
    boolean isSectionFullySelected(int section) {
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        if (activity == null || section >= sections.size()) {
            return false;
        }

        PhotoGroup group = sections.get(section);
        ArrayList<TinLocalImageInfo> list = group.getImages();
        for (int ii = 0; ii < list.size(); ii++) {
            TinLocalImageInfo image = list.get(ii);
            if (!activity.isSelected(image)) {
                return false;
            }
        }
        return true;
    }


    /**
     * @param durationMs in milli seconds
     * @return duration string in format of [H:]MM:SS
     */
    String formatDuration(int durationMs) {
        // Whole seconds are split into parts, e.g. 3,725,000 ms gives 3725 s, shown as 1:02:05,
        // and 65,000 ms gives 01:05.
        int durationSecs = durationMs / 1000;
        long seconds = durationSecs % 60;
        long minutes = (durationSecs / 60) % 60;
        // Hours wrap at 24, so a 25-hour duration is shown with 1 hour.
        long hours = (durationSecs / 3600) % 24;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            // Only round to 1 sec when duration < 1 sec.
            if (durationMs < 1000 && durationMs > 0) {
                seconds = 1;
            }
            return String.format("%02d:%02d", minutes, seconds);
        }
    }


}
