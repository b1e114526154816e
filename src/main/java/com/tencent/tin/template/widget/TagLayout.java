/*
 * Lays out tags in a flow. In editable mode each tag is a single-line EditText with a
 * TagInputFilter, a TagTextWatcher and focus and editor-action listeners; otherwise it is a
 * TextView shortened to maxCharCount. setTagList removes duplicate names from the caller's own
 * list. refreshTags then rebuilds the children, but only once a positive text size is set.
 * setTagTextSize measures a one-character field to get the minimum tag width before rebuilding.
 * While editable, isRtlSupported keeps an empty trailing input tag if fewer than tagLimit children
 * exist. Focus loss drops empty or duplicate tags through removeTag, which also tells the editor
 * the page changed.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Tag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.widget.FlowLayout;
import com.tencent.tin.widget.FlowLayoutParams;
import com.tencent.tin.widget.TinTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class TagLayout extends FlowLayout implements View.OnFocusChangeListener,
        ViewGroup.OnHierarchyChangeListener, TextView.OnEditorActionListener, Dismissible {
    /**
     * Read once from resources and used as each tag's bottom margin.
     */
    private static int tagMarginTop = AppContext.getResources2().getDimensionPixelSize(Dimens.batch_tag_margin_top);

    private EditText measureEditText;
    private float tagTextSize;
    private OnClickListener tagClickListener;
    private int tagHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int textColor;
    private ColorStateList textColorList;
    /**
     * Minimum width for each tag. It stays MATCH_PARENT until getTagHeightFromTextSize measures
     * it.
     */
    int tagWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * After setTagList, this is the caller's list object itself. removeTag and the dedupe step
     * both change it.
     */
    ArrayList<Tag> tags = new ArrayList<>();
    private boolean editable = false;
    /**
     * Counts every child, including the empty trailing input tag. setTagLimit maps non-positive
     * values to 10.
     */
    int tagLimit = 10;
    private HashMap<EditText, TextWatcher> textWatchers = new HashMap<>();
    int maxCharCount = 10;

    /**
     * Four resource ids read by createDrawables; a zero id contributes no drawable.
     */
    private int[] drawableResIds = new int[4];

    public TagLayout(Context context) {
        super(context);
        setOnHierarchyChangeListener(this);
        init();
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(this);
        init();
    }

    public TagLayout(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
        setOnHierarchyChangeListener(this);
        init();
    }

    private void init() {
        Drawable[] drawables = createDrawables();
        Arrays.fill(drawables, null);
    }

    /**
     * Replaces any existing filters with a single TagInputFilter bound to this layout and view.
     */
    private void setEditableTextFilter(TextView view) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new TagInputFilter(this, view);
        view.setFilters(filters);
    }

    /**
     * The size is applied in pixels. A color list, if set, wins over the plain color for text, but
     * the hint always uses the plain color. Vertical padding is zeroed, and the minimum width is
     * the current tagWidth. The cursor is forced black by reflection, and failures are only
     * printed.
     */
    private void setTagApparence(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (textColorList != null) {
            view.setTextColor(textColorList);
        } else {
            view.setTextColor(textColor);
        }
        view.setHintTextColor(textColor);
        Drawable[] drawables = createDrawables();
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        float dip = getResources().getDisplayMetrics().density;
        // The drawable gap is 4dp converted by density, so a density of 2.0 gives 8 px.
        view.setCompoundDrawablePadding((int) (4 * dip));
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), 0);

        view.setLineSpacing(0, 1);
        view.setMinimumWidth(tagWidth);
        view.setHint("");
        try {
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);

            fCursorDrawableRes.setInt(view, DrawableIds.cursor_black);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * In editable mode a null tag yields the empty, transparent input slot, while a real tag shows
     * its name on the tag background. A click listener is attached only if set before this call;
     * children added earlier keep their state.
     */
    public void addTag(Tag tag) {
        TextView view = null;
        if (editable) {
            view = new EditText(getContext());
            ((EditText) view).setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            view = new TextView(getContext());
        }
        if (view != null) {

            if (editable) {
                EditText editText = (EditText) view;
                editText.setOnEditorActionListener(this);
                editText.setOnFocusChangeListener(this);
                editText.setSingleLine(true);
                setEditableTextFilter(editText);
                if (tag != null) {
                    String text = tag.name == null ? "" : tag.name;
                    editText.setText(text);
                    editText.setBackgroundResource(tagBackgroundResId);
                } else {
                    editText.setText("");
                    editText.setBackgroundColor(0);
                }

                TagTextWatcher watcher = new TagTextWatcher(this, editText);
                editText.addTextChangedListener(watcher);
                textWatchers.put(editText, watcher);
            } else {
                if (tag != null && tag.name != null) {
                    if (maxCharCount > 0 && tag.name.length() > maxCharCount) {
                        // Names longer than maxCharCount keep maxCharCount-1 characters plus
                        // "...". With a limit of 10, "abcdefghijkl" shows as "abcdefghi...".
                        view.setText(tag.name.substring(0, maxCharCount - 1) + "...");
                    } else {
                        view.setText(tag.name);
                    }
                    view.setBackgroundResource(tagBackgroundResId);
                }
            }

            // The Tag object, or null for the input slot, is stored on the view. removeTag reads
            // it back to drop the entry from tags.
            view.setTag(tag);
            setTagApparence(view);
            FlowLayoutParams flp = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
            flp.leftMargin = AppContext.getResources2().getDimensionPixelSize(Dimens.batch_tag_vspace);
            flp.bottomMargin = tagMarginTop;
            view.setLayoutParams(flp);
            if (tagClickListener != null) {
                view.setOnClickListener(tagClickListener);
            }
            addView(view);
        }
    }

    private void toggleKeyboard(View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!show) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } else {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * If removeReachBeginning is set, focus moves to the previous child, or to child 1 when the
     * first child goes. The tag is dropped from tags and the editor is marked modified. A
     * non-empty last child is removed and a fresh input slot may be added. An empty last child is
     * kept as the slot, but its tag and background are cleared.
     */
    private void removeTag(EditText view, boolean removeReachBeginning) {
        int count = getChildCount();
        int index = indexOfChild(view);
        EditText previous = null;

        if (removeReachBeginning) {
            if (index > 0) {
                previous = (EditText) getChildAt(index - 1);
            } else if (count > 1) {
                previous = (EditText) getChildAt(1);
            }
        }

        Tag tag = (Tag) view.getTag();
        if (tag != null) {
            int tagIndex = tags.indexOf(tag);
            if (tagIndex >= 0) {
                tags.remove(tagIndex);
            }
            if (editor != null) {
                editor.initListeners();
            }
        }

        // The last child is the one at count-1. With three children, index 2 takes this branch.
        if (index == count - 1) {

            if (view.length() > 0) {
                view.setOnFocusChangeListener(null);
                removeView(view);
                isRtlSupported();
            } else {
                view.setTag(null);
                view.setBackgroundColor(Color.TRANSPARENT);
            }
            if (previous != null) {
                previous.requestFocus();
                previous.setSelection(previous.length());
            }
        } else {
            view.setOnFocusChangeListener(null);
            removeView(view);

            if (previous != null) {
                previous.requestFocus();
                previous.setSelection(previous.length());
            } else {
                // With no neighbor to focus, the soft keyboard is hidden using the removed view's
                // window token.
                toggleKeyboard(view, false);
            }
        }
    }

    /**
     * Adds an empty input tag when there are no children, because getChildAt(-1) returns null, or
     * when the last child has text. The count must also be below tagLimit: with a limit of 10 and
     * ten filled tags, nothing is added. Children are cast to EditText, so this is only valid in
     * editable mode.
     */
    public void isRtlSupported() {
        int count = getChildCount();
        EditText lastTag = (EditText) getChildAt(count - 1);
        if (lastTag == null || lastTag.getText().length() != 0) {
            if (count < tagLimit) {
                addTag((Tag) null);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                // Posting defers TagFocusTask until after this key event is handled. Returning
                // true consumes the Done action, while other actions fall through to the default
                // handling.
                post(new TagFocusTask(this, v));
                handled = true;
                break;
        }

        return handled;
    }

    private void refreshTags() {
        // Rebuilding waits for a positive text size. A null or empty list returns early and leaves
        // the existing children in place.
        if (tagTextSize <= 0) {
            return;
        }

        if (tags == null || tags.isEmpty()) {
            return;
        }

        removeAllViews();

        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    /**
     * index is treated as a position in tags. The result is true if any other entry has the same
     * name, and false for an out-of-range index.
     */
    private boolean isDuplicateTag(int index) {
        int count = tags.size();
        if (index < 0 || count <= index) {
            return false;
        }
        String text = tags.get(index).name;
        for (int i = 0; i < count; i++) {
            if (i != index && tags.get(i).name.equals(text)) {
                return true;
            }
        }
        return false;
    }

    public void setTagList(ArrayList<Tag> tags) {
        ArrayList<String> dump = new ArrayList<>();
        this.tags = tags;

        // Keeps the first occurrence of each name. For example, [a, b, a, c] becomes [a, b, c].
        Iterator<Tag> i = this.tags.iterator();
        while (i.hasNext()) {
            Tag tag = i.next();

            if (dump.contains(tag.name)) {
                i.remove();
            } else {
                dump.add(tag.name);
            }
        }

        refreshTags();
    }

    /**
     * Affects only tags added after the call; existing children keep their type.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText textView = (EditText) v;
        // An empty last child is the input slot and shows the keyboard when it gains focus. Any
        // other empty child is removed when it loses focus. A filled child is removed on focus
        // loss only if isDuplicateTag finds its name elsewhere.
        if (textView.length() == 0) {
            int count = getChildCount();
            int index = indexOfChild(v);
            if (index == count - 1) {
                if (hasFocus) {
                    toggleKeyboard(v, true);
                }
            } else if (!hasFocus) {
                removeTag(textView, false);
            }
        } else {
            if (!hasFocus && isDuplicateTag(indexOfChild(v))) {
                removeTag(textView, false);
            }
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // This runs for every removed child because each constructor registers the layout as its
        // own hierarchy listener. It detaches the watcher, filter, focus listener, background and
        // click listener.
        child.setTag(null);
        if (child instanceof EditText) {
            TextWatcher watcher = textWatchers.get(child);
            ((EditText) child).removeTextChangedListener(watcher);
            ((EditText) child).setFilters(new InputFilter[0]);
            child.setOnFocusChangeListener(null);
        } else if (child instanceof TinTextView) {

        }

        child.setBackgroundResource(0);
        child.setOnClickListener(null);
    }

    private void getTagHeightFromTextSize() {
        // Measures a throwaway field styled like a tag and holding "1", using unspecified measure
        // specs. Its measured width becomes tagWidth, the minimum width used by later
        // setTagApparence calls.
        measureEditText = new EditText(getContext());
        setTagApparence(measureEditText);
        measureEditText.setText("1");
        measureEditText.measure(0, 0);
        tagWidth = measureEditText.getMeasuredWidth();
        measureEditText = null;
    }

    public void setTagTextSize(float textSize) {
        // An unchanged size does nothing. Otherwise the width is measured before refreshTags,
        // because addTag applies tagWidth to each child. The input slot is added afterwards only
        // when editable.
        if (tagTextSize != textSize) {
            tagTextSize = textSize;
            getTagHeightFromTextSize();
            refreshTags();
            if (editable) {
                isRtlSupported();
            }
        }
    }

    public void setTagMaxCharCnt(int maxCharCount) {
        if (this.maxCharCount != maxCharCount) {
            this.maxCharCount = maxCharCount;
            // Children are rebuilt because the shortening to maxCharCount is applied only when a
            // tag is added.
            refreshTags();
        }
    }

    int tagBackgroundResId = 0;

    public void setDrawableResIds(int textColor, int[] drawableResIds, int backgroundResId) {
        this.textColor = textColor;
        // An array of any length other than 4 throws, while null keeps the current ids. Only tags
        // styled afterwards see the new values.
        if (drawableResIds != null && drawableResIds.length != 4) {
            throw new IllegalArgumentException("drawableResId should be an Drawable[4] array");
        }
        if (drawableResIds != null) {
            this.drawableResIds = drawableResIds;
        }

        tagBackgroundResId = backgroundResId;
    }

    public void setTagLimit(int limit) {
        if (limit <= 0) {
            tagLimit = 10;
        } else {
            tagLimit = limit;
        }
    }

    @Override
    public void recycle() {
        // Resetting the size to 0 makes the next setTagTextSize pass its change check, and keeps
        // refreshTags idle until then.
        tagTextSize = 0;
        removeAllViewsInLayout();
    }

    PageEditorLayout editor;

    public void setEditor(PageEditorLayout editor) {
        this.editor = editor;
    }

    public void setTagHeight(int height) {
        this.tagHeight = height;
    }

    public void setTagClickListener(OnClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    private Drawable[] createDrawables() {
        // Returns a fresh array on each call. Drawables loaded from non-zero ids get 15dp square
        // bounds, for example 30 px at a density of 2.0.
        Drawable[] drawables = new Drawable[4];

        for (int id : drawableResIds) {
            if (id != 0) {
                drawables[0] = getResources().getDrawable(id);
                drawables[0].setBounds(0, 0, (int) (15 * getResources().getDisplayMetrics().density),
                        (int) (15 * getResources().getDisplayMetrics().density));
            }
        }

        return drawables;
    }

}
