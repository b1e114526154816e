/*
 * Turns the page layout into an editing surface by overriding the parent's per-component view
 * factories. Text and board-name components become EditText fields, media and add-action images
 * get click listeners, and the location component gets a watcher plus a geo lookup. Each field's
 * watcher is kept in textWatchers so onChildViewRemoved can detach it and reset the field. Fields
 * are enabled only when mode is 102 and the component's edit flag is 1. requestGeoInfo registers
 * this layout with EventCenter under a key ending in requestId, and onEventMainThread fills the
 * location field from the first reply. recycle bumps requestId, so replies to older keys are
 * ignored.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.GeoInfo_V2;
import QUALEBEX.GetBatchGEORsp;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.util.HalfWidthConverter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.service.geo.GeoPoint;
import com.tencent.tin.service.geo.LocationReporter;
import com.tencent.tin.template.gear.ComponentHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PageEditorLayout extends PageLayout implements Observer {
    final static String TAG12 = PageEditorLayout.class.getSimpleName();
    private static final String lbsEventKey;
    static
    {
        // Prefix for geo event keys. requestGeoInfo appends "." and requestId, giving for example
        // "PageEditorLayout.lbs_event.42", and onEventMainThread matches the text after the last
        // dot against the current requestId.
        lbsEventKey = TAG12 + ".lbs_event";

    }

    /**
     * Lbs事件对应的实例hashcode
     */
    private long requestId = hashCode();

    /**
     * The most recently created location view. requestGeoInfo and the geo reply write into its
     * editText, and recycle clears it.
     */
    private LbsLayout lbsLayout;
    /**
     * Overwritten by each createTagView call, so only the last tag view is kept for getTagLayout.
     */
    private TagView tagLayout;

    PageEditorListener editorListener;

    /**
     * Marks components whose field already holds text, either initially or from a geo reply, so
     * requestGeoInfo does not ask again. Values are only ever true; absence is tested with a null
     * lookup.
     */
    private HashMap<Component, Boolean> filledComponents = new HashMap<>();

    boolean dirty = false;

    private Point touchPoint = new Point();

    long createdAt = System.currentTimeMillis();

    private PageLongPressTask editorCallback = new PageLongPressTask(this);

    /**
     * Links each EditText created here to the listener added to it, so the listener can be removed
     * when the child view is removed.
     */
    private HashMap<EditText, TextWatcher> textWatchers = new HashMap<>();

    View container;

    private boolean submitted = false;

    /**
     * contentFilter goes first in the board-name field's filters, ahead of the length filter that
     * createEditText appends.
     */
    InputFilter contentFilter = new PageEditorSpaceFilter(this);
    InputFilter boardNameFilter = new PageEditorBlankFilter(this);

    public PageEditorLayout(Context context) {
        super(context);
        shiftAfterHidden();
    }

    public PageEditorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shiftAfterHidden();
    }

    public PageEditorLayout(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        shiftAfterHidden();
    }

    private void shiftAfterHidden() {
    }

    @Override
    protected View createImageView(Component comp) {
        // A MediaLayout gets this editor as a back-reference and a media click listener. Any other
        // view gets the add listener only when clickAction is 1; other actions leave it without a
        // listener.
        View view = super.createImageView(comp);

        if (view instanceof MediaLayout) {
            ((MediaLayout) view).setEditor(this);
            view.setOnClickListener(new PageEditorMediaClickListener(this, view));
        } else {
            switch (comp.commonInfo.clickAction) {
                case 1:
                    view.setOnClickListener(new PageEditorAddClickListener(this));
                    break;
            }
        }

        return view;
    }

    @Override
    protected View createTagView(Component comp) {
        TagView view = (TagView) super.createTagView(comp);

        // The remove-on-click listener is attached only in mode 102, the same mode in which
        // createEditText enables fields.
        if (mode == 102) {
            view.getTagLayout().setTagClickListener(new PageEditorRemoveClickListener(this));
        }
        tagLayout = view;
        return view;
    }

    public TagView getTagLayout() {
        return tagLayout;
    }

    //custom TextView cursor color
    @Override
    protected void applyTextStyle(TextView textView, float textSize, int maxLines, float lineSpacing) {
        super.applyTextStyle(textView, textSize, maxLines, lineSpacing);
        // Sets the private TextView field mCursorDrawableRes by reflection to choose the cursor
        // drawable. If the field cannot be found or set, the Throwable is printed and the default
        // cursor stays.
        try {
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);

            // Only the default color is compared. Opaque white 0xffffffff gets a white cursor,
            // while any other color, even 0xfffefefe, gets a black one. Below Lollipop, a positive
            // line spacing selects the line-spacing variants.
            if (textView.getTextColors().getDefaultColor() == 0xffffffff) {
                if (lineSpacing > 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    fCursorDrawableRes.setInt(textView, DrawableIds.cursor_white_with_linespacing);
                } else {
                    fCursorDrawableRes.setInt(textView, DrawableIds.cursor_white);
                }
            } else {
                if (lineSpacing > 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    fCursorDrawableRes.setInt(textView, DrawableIds.cursor_black_with_linespacing);
                } else {
                    fCursorDrawableRes.setInt(textView, com.tencent.tin.common.DrawableIds.cursor_black);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds a field from component values. Text is converted to half width and cut to maxLength.
     * Caller filters come first, and a LengthFilter is added last when maxLength is positive. For
     * example, {contentFilter} with maxLength 20 gives [contentFilter, LengthFilter(20)].
     */
    private EditText createEditText(String text, String hint, int textColor, int maxLines, int maxLength, int alignment, InputFilter[] filters, boolean editable) {
        EditText editText = new EditText(getContext());
        editText.setCustomSelectionActionModeCallback(new SelectionCallback(this));

        editText.setPadding(0, 0, 0, 0);
        editText.setHint(hint);
        editText.setHintTextColor(0xffb2b2b2);
        editText.setTextColor(textColor);

        // maxLines above 1 caps the line count, exactly 1 makes the field single-line, and 0 or
        // below leaves it multi-line with no cap.
        if (maxLines > 1) {
            editText.setMaxLines(maxLines);
            editText.setSingleLine(false);
        } else if (maxLines == 1){
            editText.setSingleLine(true);
        } else {
            editText.setMaxLines(Integer.MAX_VALUE);
            editText.setSingleLine(false);
        }

        String value = text == null ? "" : HalfWidthConverter.toHalfWidth(text);

        InputFilter filter = null;
        if (maxLength > 0) {
            String converted = HalfWidthConverter.toHalfWidth(text);
            // The text is cut before setText because the length filter is installed only
            // afterwards. With maxLength 5, "abcdefg" becomes "abcde".
            value = converted != null && converted.length() > maxLength ? converted.substring(0, maxLength) : converted;
            filter = new InputFilter.LengthFilter(maxLength);
        }
        editText.setText(value);

        int count = filter != null ? 1 : 0;
        if (filters != null) {
            count += filters.length;
        }

        if (count > 0) {
            InputFilter[] allFilters = new InputFilter[count];
            int i = 0;
            if (filters != null) {
                for (InputFilter f : filters) {
                    allFilters[i++] = f;
                }
            }
            if (filter != null) {
                // The length filter always takes the last slot. Caller filters fill slots 0 to
                // count-2 in their given order.
                allFilters[count - 1] = filter;
            }
            editText.setFilters(allFilters);
        }

        // The field stays disabled unless the component is editable and the layout is in mode 102.
        editText.setEnabled(editable && mode == 102);

        editText.setGravity(gravityForAlignment(alignment));

        return editText;
    }

    /**
     * Strips leading and trailing characters for which Character.isWhitespace is true. Null
     * returns null and an all-whitespace string returns "". For example, "  ab c \n" becomes "ab
     * c".
     */
    String trimWhitespace(String text) {
        if (text == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(text);
        int start = 0;

        int length = text.length();

        while ((start < length) && (Character.isWhitespace(text.charAt(start)))) {
            start++;
        }

        if (start == length) {
            return "";
        }

        // Leading whitespace is deleted first. The trailing scan below then runs on the shortened
        // builder.
        builder.delete(0, start);

        int end = builder.length();

        while ((end > 0) && (Character.isWhitespace(builder.charAt(end - 1)))) {
            end--;
        }

        if (end == 0) {
            return "";
        }
        builder.delete(end, builder.length());

        return builder.toString();
    }

    @Override
    protected View createTextComponentView(Component comp) {
        // Text components get no extra filters. Editability comes from commonInfo.edit being 1.
        EditText editText = createEditText(comp.textComp.text, comp.textComp.placeholder,
                comp.textComp.textColor, comp.textComp.maxLineCount, comp.textComp.maxCharCount,
                comp.textComp.alignment, null, comp.commonInfo.edit == 1);

        // The Component tag is required. applyChildSizing casts it, and onChildViewRemoved
        // switches on its type.
        editText.setTag(comp);

        PageEditorTextWatcher watcher = new PageEditorTextWatcher(this, editText);
        editText.addTextChangedListener(watcher);
        textWatchers.put(editText, watcher);

        return editText;
    }

    @Override
    protected View createLbsView(Component comp) {
        // Adds the location watcher and highlight background, and remembers the view in lbsLayout.
        // Text that is already present marks the component filled, so no geo reply overwrites it.
        // A geo request for the media GPS data is made only when a mediaLayout already exists.
        LbsLayout view = (LbsLayout) super.createLbsView(comp);
        LbsTextWatcher watcher = new LbsTextWatcher(this, view);
        view.editText.addTextChangedListener(watcher);
        view.editText.setBackgroundResource(DrawableIds.bg_edit_hl);
        textWatchers.put(view.editText, watcher);
        this.lbsLayout = view;

        if (this.lbsLayout.editText.length() > 0) {
            filledComponents.put(comp, true);
        }

        if (mediaLayout != null) {
            requestGeoInfo(mediaLayout.getGpsData());
        }

        return view;
    }

    @Override
    public View createChildView(Component comp) {
        return super.createChildView(comp);
    }


    @Override
    protected View createBoardNameView(Component comp) {
        // A page board's name overrides the component's own text, and the component is modified in
        // place.
        if (pageHolder.board != null) {
            comp.boardNameComp.text = pageHolder.board.name;
        }

        InputFilter[] filters = {
                contentFilter,
        };

        EditText editText = createEditText(comp.boardNameComp.text, comp.boardNameComp.placeholder,
                comp.boardNameComp.textColor, comp.boardNameComp.maxLineCount, comp.boardNameComp.maxCharCount,
                comp.boardNameComp.alignment, filters, comp.commonInfo.edit == 1);

        // The Done action is set on the keyboard's action key.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        editText.setTag(comp);
        BoardNameTextWatcher watcher = new BoardNameTextWatcher(this, editText);
        editText.addTextChangedListener(watcher);
        textWatchers.put(editText, watcher);
        return editText;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Types 2 and 7 are plain EditText children and get their spacing, background, filters and
        // selection callback reset. Type 5 is an LbsLayout whose inner editText is used. A child
        // without a Component tag returns without reaching the parent's handler.
        Component comp = (Component) child.getTag();
        if (comp != null) {
            EditText editText = null;

            switch (comp.type) {
                case 2:
                case 7:
                    editText = (EditText) child;
                    editText.setLineSpacing(0, 1);
                    editText.setBackgroundResource(0);
                    editText.setFilters(new InputFilter[0]);
                    editText.setCustomSelectionActionModeCallback(null);
                    break;
                case 5:
                    editText = ((LbsLayout) child).editText;
                    break;
            }

            if (editText != null) {
                // Removing the map entry and the listener together keeps textWatchers from holding
                // views that are gone.
                TextWatcher watcher = textWatchers.remove(editText);
                if (watcher != null) {
                    editText.removeTextChangedListener(watcher);
                }
            }

            super.onChildViewRemoved(parent, child);
        }
    }

    @Override
    protected void applyChildSizing(View view, int left, int top) {
        super.applyChildSizing(view, left, top);

        Component comp = (Component) view.getTag();
        // Every sized child must carry a Component tag. The edit border and background are applied
        // only in mode 102 to components with an edit flag of 1.
        if (mode == 102 && comp.commonInfo.edit == 1) {
            applyBackground(view, comp.commonInfo.editBorderWidth,
                    comp.commonInfo.editBorderColor, comp.commonInfo.editBackgroundColor);
        }

    }

    public void hasNoContent(Component comp) {
        ComponentHelper.updateComponentData(page, comp);
    }

    public void setEditorListener(PageEditorListener l) {
        this.editorListener = l;
    }

    public void initListeners() {
        // Only marks the page holder as modified. TagLayout.removeTag calls this after dropping a
        // tag.
        pageHolder.modified = true;
    }

    public void requestGeoInfo(GeoPoint point) {
        // 未写过，并且用户还没编辑过，就去取一下lbs信息
        if (lbsLayout != null && lbsLayout.editText.getText().toString().isEmpty()) {
            if (filledComponents.get(lbsLayout.getTag()) == null) {
                ArrayList<GeoPoint> points = null;

                if (point != null) {
                    points = new ArrayList<>();
                    points.add(point);
                }

                String key = PageEditorLayout.lbsEventKey + "." + requestId;
                // The observer is registered for event id 1 on the main thread before getBatchGeo
                // is called, so it exists by the time a reply is posted under this key.
                EventCenter.instance.addObserver(this, key, ThreadMode.MainThread, new int[]{1});
                Logger.info("GeoService", "getBatchGeo @ PageEditorLayout");
                LocationReporter.getInstance().getBatchGeo(points, key);
            }
        }
    }

    @Override
    public void recycle() {
        super.recycle();

        editorListener = null;
        lbsLayout = null;
        tagLayout = null;

        // After the increment, any reply still pending for the old key fails the suffix check in
        // onEventMainThread. For example, key "...lbs_event.42" against requestId 43 is ignored.
        requestId++;
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public void onEventBackgroundThread(Event event) {

    }

    @Override
    public void onEventAsync(Event event) {

    }

    @Override
    public void onEventMainThread(Event event) {
        String eventKey = event.source.getName();
        if (eventKey.startsWith(lbsEventKey)) {
            // The observer is removed for this event source before the requestId check, so even a
            // stale reply ends that registration.
            EventCenter.instance.removeObserver(this, event.source);
            if (eventKey.substring(eventKey.lastIndexOf('.') + 1).equals(requestId + "")) {
                GetBatchGEORsp rsp = null;

                // A response is read only from a successful ProtocolResult; any other params leave
                // rsp null and nothing is changed.
                if (event.params != null && event.params instanceof ProtocolResult) {
                    if (((ProtocolResult) event.params).isSuccess()) {
                        rsp = (GetBatchGEORsp) ((ProtocolResult) event.params).getResponse();
                    }
                }

                if (rsp != null) {
                    if (rsp.geoMap != null) {
                        Iterator<GeoInfo_V2> i = rsp.geoMap.values().iterator();

                        // Only the first value the geoMap iterator yields is used. A null
                        // strDefaultName leaves the field empty and unmarked.
                        if (i.hasNext()) {
                            GeoInfo_V2 geo = i.next();

                            if (geo.strDefaultName != null) {
                                lbsLayout.editText.setText(geo.strDefaultName);
                                filledComponents.put((Component) lbsLayout.getTag(), true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEventPostThread(Event event) {

    }
}
