/*
 * Tag picking screen. It merges tags passed in the host intent with recommended and recent tags,
 * shows the chosen ones as chips in a flow layout and all candidates as selectable items, and
 * returns the chosen list as the activity result. selectedTags, selectedTagNames and the selection
 * flags on tagItems are kept in step by loadFragmentClass and removeTag, which the helper
 * listeners call. onCreate prepares the data and listeners that onCreateView then wires into the
 * views, and new tags are typed into an input and confirmed with the keyboard's done action.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.GetRecommendTagListRsp;
import QUALEBEX.Tag;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.page_editor.DrawableResources;
import com.tencent.tin.module.page_editor.PageEditorColorIds;
import com.tencent.tin.module.page_editor.PageEditorDimenIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.data.RecommendTagManager;
import com.tencent.tin.module.page_editor.widget.EditTagItem;
import com.tencent.tin.module.page_editor.widget.FlexFlowLayout;
import com.tencent.tin.module.page_editor.widget.SelectedTagAdapter;
import com.tencent.tin.module.page_editor.widget.ViewRemoveListener;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.widget.TaggingView.OnTagSelectedListener;
import com.tencent.tin.widget.TaggingView.SelectTagLayout;
import com.tencent.tin.widget.TaggingView.TagItem;
import com.tencent.tin.widget.TinTextView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class TagSelectFragment extends TinRedirectFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    private OnTagSelectedListener selectListener;
    private ReportPayload addTagStat;
    private EditorGestureCallback keyboardListener;
    private View tagContainer;
    private Toast maxTagToast;
    TextView addTagView;
    private TinTextView titleView;
    private TextView tagCountView;
    View toolbarContainer;
    private ViewRemoveListener tagRemoveListener;
    ReportPayload selectTagStat;
    /**
     * Appears in the input-limit toast text; the constructor sets it to 10.
     */
    long maxInputLength;
    private SelectTagLayout selectTagLayout;
    /**
     * Upper bound on selectedTags, set to 9 in readTagExtras when an intent exists and checked by
     * loadFragmentClass, onClick and TagSelectListener.
     */
    int maxTagCount;
    FlexFlowLayout<Tag> tagFlowLayout;
    private TagFragmentContentView fragmentView;
    /**
     * Candidate items built by unregisterCallbacks: up to 5 recent tags first, then the
     * recommended tags, some with child groups.
     */
    private ArrayList<TagItem> tagItems;
    /**
     * Names of the chosen tags, kept in step with selectedTags so duplicates are found by name
     * rather than by Tag object.
     */
    private HashSet<String> selectedTagNames;
    Toast inputLimitToast;
    private SelectedTagAdapter tagAdapter;
    ArrayList<Tag> selectedTags;
    EditText newTagInput;
    /**
     * Refilled by KeyboardStateHandler with the toolbar bounds on each touch, so no Rect is
     * allocated per event.
     */
    Rect hitRect;

    public TagSelectFragment() {
        this.maxInputLength = 10;
        this.tagItems = new ArrayList();
        this.selectedTags = new ArrayList();
        this.selectedTagNames = new HashSet();
        this.hitRect = new Rect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigateVisible(false);
        // Order matters: readTagExtras fills selectedTags, tagItems and maxTagCount, onTabSelected
        // creates the listeners, and onRefresh builds the report payloads, all before onCreateView
        // reads them.
        readTagExtras();
        onTabSelected();
        onRefresh();
    }

    /**
     * Builds two statistic payloads that differ only in the value under key 2: selectTagStat is
     * sent for a picked candidate, addTagStat for a typed tag.
     */
    private void onRefresh() {
        Map<Integer, String> map = new HashMap();
        map.put(Integer.valueOf(0), "25");
        map.put(Integer.valueOf(1), "110");
        map.put(Integer.valueOf(2), "1");
        this.selectTagStat = new ReportPayload(map);
        map = new HashMap();
        map.put(Integer.valueOf(0), "25");
        map.put(Integer.valueOf(1), "110");
        map.put(Integer.valueOf(2), "2");
        this.addTagStat = new ReportPayload(map);
    }

    /**
     * Creates the three listeners that onCreateView attaches; each holds this fragment and calls
     * back into its package-level members.
     */
    private void onTabSelected() {
        this.tagRemoveListener = new TagItemClickListener(this);
        this.selectListener = new TagSelectListener(this);
        this.keyboardListener = new KeyboardStateHandler(this);
    }

    /**
     * Undoes loadFragmentClass for one tag: it drops the Tag object, clears the selection flag on
     * every item and group child with the same name, forgets the name and refreshes the candidate
     * layout; a null tag is ignored.
     */
    void removeTag(Tag tag) {
        if (tag != null) {
            this.selectedTags.remove(tag);
            Iterator itemIterator = this.tagItems.iterator();
            while (itemIterator.hasNext()) {
                TagItem tagItem = (TagItem) itemIterator.next();
                if (TextUtils.equals(tag.name, tagItem.tagData.name)) {
                    tagItem.selectable = false;
                }
                if (tagItem.group != null) {
                    Iterator groupIterator = tagItem.group.iterator();
                    while (groupIterator.hasNext()) {
                        TagItem item = (TagItem) groupIterator.next();
                        if (TextUtils.equals(tag.name, item.tagData.name)) {
                            item.selectable = false;
                        }
                    }
                }
            }
            this.selectedTagNames.remove(tag.name);
            this.selectTagLayout.updateSelectedState();
            // With no tags left the chip area is hidden; otherwise the count is refreshed, e.g.
            // removing one of three tags with a limit of 9 shows (2/9).
            if (this.selectedTags.size() == 0) {
                this.tagContainer.setVisibility(View.GONE);
            } else {
                this.tagCountView.setText("已添加标签 (" + this.selectedTags.size() + "/" + this.maxTagCount + ")");
            }
        }
    }

    /**
     * Adds a new Tag with the given name and returns true, or returns false when the name is
     * already chosen or the limit is reached, showing a toast only for the limit; e.g. with 9 of 9
     * chosen any name gives the toast and false.
     */
    boolean loadFragmentClass(String name) {
        boolean completed;
        if (this.selectedTagNames.contains(name) || this.selectedTags.size() >= this.maxTagCount) {
            if (this.selectedTags.size() >= this.maxTagCount) {
                this.maxTagToast.show();
            }
            completed = false;
        } else {
            Tag tag = new Tag();
            tag.name = name;
            this.selectedTags.add(tag);
            this.tagFlowLayout.addItem(tag);
            // Candidate items with the same name get selectable set to true, the flag removeTag
            // clears.
            Iterator itemIterator = this.tagItems.iterator();
            while (itemIterator.hasNext()) {
                TagItem tagItem = (TagItem) itemIterator.next();
                if (TextUtils.equals(tag.name, tagItem.tagData.name)) {
                    tagItem.selectable = true;
                }
            }
            this.selectedTagNames.add(name);
            this.selectTagLayout.updateSelectedState();
            this.tagContainer.setVisibility(View.VISIBLE);
            this.tagCountView.setText("已添加标签 (" + this.selectedTags.size() + "/" + this.maxTagCount + ")");
            completed = true;
        }
        return completed;
    }

    /**
     * Starts a recommended-tag request, then reads preselected tags from the host intent; the
     * extra is used only if it is a non-empty ArrayList whose first element is a Tag, and without
     * an intent neither the limit nor the item list is set here.
     */
    private void readTagExtras() {
        RecommendTagManager.getInstance().requestRecommendedTags();
        Intent intent = getHostActivity().getIntent();
        if (intent != null) {
            this.maxTagCount = 9;
            Serializable extra = intent.getSerializableExtra(TagActivity.EXTRA_TAG_LIST);

            if ((extra != null)
                && ((extra instanceof ArrayList))
                && (((ArrayList) extra).size() > 0)
                && ((((ArrayList) extra).get(0) instanceof Tag))) {

                // More than 9 entries are cut with subList, e.g. 12 passed tags keep tags 0 to 8.
                if (((ArrayList) extra).size() > 9) {
                    this.selectedTags.addAll(((ArrayList) extra).subList(0, 9));
                } else {
                    this.selectedTags.addAll((Collection) extra);
                }
            }

            unregisterCallbacks();
        }
    }

    /**
     * Deduplicates selectedTags by name and builds tagItems from the recommendation manager's
     * data; ts collects every name already placed in the item list, and ss the preselected names,
     * which set each item's initial selected flag.
     */
    private void unregisterCallbacks() {
        GetRecommendTagListRsp recommendTags = RecommendTagManager.getInstance().getRecommendedTags();
        ArrayList recentTags = RecommendTagManager.getInstance().getRecentTags();
        HashSet ts = new HashSet();
        HashSet ss = new HashSet();
        Iterator iterator = this.selectedTags.iterator();
        ArrayList childTags;
        Iterator<Tag> tagIterator;
        // A Tag whose name was already seen is removed, so two preselected entries named x leave
        // one chip.
        while (iterator.hasNext()) {
            Tag tag = (Tag) iterator.next();
            if (this.selectedTagNames.contains(tag.name)) {
                iterator.remove();
            } else {
                ss.add(tag.name);
                this.selectedTagNames.add(tag.name);
            }
        }
        tagIterator = recommendTags.tagList.iterator();

        Tag tag;
        ArrayList childItems;
        while (tagIterator.hasNext()) {
            tag = tagIterator.next();
            // A recommended tag with an entry in tagMap gets a child list built from the mapped
            // tags, and those names also go into ts; without an entry the child list is null.
            childTags = (ArrayList) recommendTags.tagMap.get(tag.name);
            if (childTags != null) {
                ArrayList children = new ArrayList();
                for (Iterator childIterator = childTags.iterator(); childIterator.hasNext(); ) {
                    Tag tagX = (Tag) childIterator.next();
                    ts.add(tagX.name);
                    children.add(new EditTagItem(tagX, ss.contains(tagX.name), false, null));
                }
                childItems = children;
            } else {
                childItems = null;
            }

            ts.add(tag.name);
            this.tagItems.add(new EditTagItem(tag, ss.contains(tag.name), childItems != null, childItems));
        }

        // Up to 5 recent tags whose names are not yet listed are each inserted at index 0, so they
        // end up reversed: new recent tags a, b, c appear as c, b, a ahead of the recommended
        // items.
        tagIterator = recentTags.iterator();
        int x = 0;
        while (tagIterator.hasNext()) {
            tag = tagIterator.next();
            if (ts.contains(tag.name)) {
                continue;
            }

            ts.add(tag.name);
            this.tagItems.add(0, new EditTagItem(tag, ss.contains(tag.name), false, null));
            x++;
            if (x >= 5) {
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Builds the content view in code and wires it: keyboardListener gets its scroll and touch
        // callbacks, the flow layout shows selectedTags as chips, at most 3 per line, and reports
        // removals to tagRemoveListener, and the candidate layout gets tagItems.
        this.fragmentView = new TagFragmentContentView(getHostActivity());
        this.fragmentView.setContentViewListener(this.keyboardListener);
        this.tagContainer = this.fragmentView.findViewById(PageEditorIds.tagContainer);
        this.tagFlowLayout = ((FlexFlowLayout)this.fragmentView.findViewById(PageEditorIds.tagView));
        this.tagFlowLayout.setMaxCountPerLine(3);
        this.tagAdapter = new SelectedTagAdapter(this.tagFlowLayout);
        this.tagFlowLayout.setAdapter(this.tagAdapter);
        this.tagFlowLayout.setVSpace(getHostResources().getDimensionPixelSize(PageEditorDimenIds.tag_vSpace));
        this.tagFlowLayout.setHSpace(getHostResources().getDimensionPixelSize(PageEditorDimenIds.selected_tag_bottomMargin));
        this.tagFlowLayout.setOnChangeListener(this.tagRemoveListener);
        this.tagFlowLayout.addItems(this.selectedTags);
        this.tagCountView = ((TextView)this.fragmentView.findViewById(PageEditorIds.tagCount));
        // The chip area starts hidden when no tags were passed in; loadFragmentClass makes it
        // visible again.
        if (this.selectedTags.isEmpty()) {
            this.tagContainer.setVisibility(View.GONE);
        } else {
            this.tagCountView.setText("已添加标签 (" + this.selectedTags.size() + "/" + this.maxTagCount + ")");
        }

        this.selectTagLayout = ((SelectTagLayout)this.fragmentView.findViewById(PageEditorIds.expandableTagView));
        this.selectTagLayout.setOnTagSelectedChangeListener(this.selectListener);
        this.selectTagLayout.setHorizontalMargin(getHostResources().getDimensionPixelSize(PageEditorDimenIds.tag_vSpace));
        this.selectTagLayout.setVerticalMargin(getHostResources().getDimensionPixelSize(PageEditorDimenIds.dp10));
        this.selectTagLayout.setTagList(this.tagItems);
        // isContentRoot runs after the data is ready because its toast text reads maxTagCount, set
        // earlier by readTagExtras.
        performFinish2();
        onEnterForeground();
        isContentRoot();
        return this.fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void isContentRoot() {
        this.inputLimitToast = Toast.makeText(this.getHostActivity(), "最多输入" + this.maxInputLength + "个字", Toast.LENGTH_SHORT);
        this.maxTagToast = Toast.makeText(this.getHostActivity(), "最多添加" + this.maxTagCount + "个标签", Toast.LENGTH_SHORT);
    }

    /**
     * Sets up the add-tag button and the new-tag input, whose text watcher and input filter both
     * hold this fragment.
     */
    private void performFinish2() {
        this.toolbarContainer = this.fragmentView.findViewById(PageEditorIds.toolbarContainer);
        this.addTagView = (TextView) this.fragmentView.findViewById(PageEditorIds.addTag);
        this.addTagView.setOnClickListener(this);
        this.newTagInput = (EditText) this.fragmentView.findViewById(PageEditorIds.newTag);
        this.newTagInput.addTextChangedListener(new SelectionLengthWatcher(this));
        this.newTagInput.setFilters(new InputFilter[]{new CommaStrippingFilter(this)});
        // Sets the cursor drawable through the hidden TextView field
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.setInt(this.newTagInput, DrawableResources.cursor_black);
        } catch (Throwable e) {
            // If the field is missing or cannot be set, the error is only printed and the input
            // keeps its default cursor.
            e.printStackTrace();
        }
        // 6 is EditorInfo.IME_ACTION_DONE, the one action onEditorAction handles.
        this.newTagInput.setImeOptions(6);
        this.newTagInput.setOnEditorActionListener(this);
    }

    /**
     * Fills the title bar: title text, a visible confirm button with its label and colour, and the
     * bottom line; the confirm click comes back to onClick.
     */
    private void onEnterForeground() {
        this.titleView = (TinTextView) this.fragmentView.findViewById(PageEditorIds.bar_title);
        this.titleView.setText("添加标签");
        View confirmBtn = this.fragmentView.findViewById(PageEditorIds.bar_right_button_confirm);
        confirmBtn.setVisibility(View.VISIBLE);
        ((TextView) confirmBtn).setText("完成");
        ((TextView) confirmBtn).setTextColor(AppContext.getResources2().getColor(PageEditorColorIds.color_t1_content));
        confirmBtn.setOnClickListener(this);
        this.fragmentView.findViewById(PageEditorIds.bar_bottom_line).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view)
    {
        // A click on the back button id does nothing here; confirm returns the result, and the
        // add-tag button opens the input unless the limit is already reached.
        if (view.getId() != PageEditorIds.bar_back_button)
        {
            if (view.getId() == PageEditorIds.bar_right_button_confirm)
            {
                applyNavigateVisible();
            }
            else if (view.getId() == PageEditorIds.addTag)
            {
                if (this.selectedTags.size() >= this.maxTagCount)
                {
                    this.maxTagToast.show();
                }
                else
                {
                    onLeaveForeground();
                }
            }
        }
    }

    /**
     * The add-tag button is hidden at once while ShowEditorRunnable runs on a later UI pass;
     * KeyboardStateHandler and FocusResetRunnable bring the button back.
     */
    private void onLeaveForeground() {
        this.addTagView.setVisibility(View.INVISIBLE);
        postOnUiThread(new ShowEditorRunnable(this));
    }

    /**
     * Hiding goes through the input's window token; showing passes flag 1,
     * InputMethodManager.SHOW_IMPLICIT.
     */
    void toggleKeyboard(View input, boolean show) {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService("input_method");
        if (!show) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        } else {
            imm.showSoftInput(input, 1);
        }
    }

    /**
     * Saves the chosen tags as recent tags, puts the list under EXTRA_TAG_LIST and finishes with
     * result code -1, Activity.RESULT_OK.
     */
    private void applyNavigateVisible() {
        RecommendTagManager.getInstance().addRecentTags(this.selectedTags);
        Intent intent = new Intent();
        Bundle params = new Bundle();
        params.putSerializable(TagActivity.EXTRA_TAG_LIST, this.selectedTags);
        intent.putExtras(params);
        setResultWithData(-1, intent);
        finishFragment();
    }

    /**
     * Only action 6, the done action, is consumed: empty text is ignored, a name loadFragmentClass
     * rejects stays in the input, and an accepted one clears the input and reports addTagStat;
     * other actions return false for default handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        boolean res = false;
        String text = textView.getText().toString();
        switch (actionId) {
            default:
                res = false;
                break;
            case 6:
                res = true;
                if (!TextUtils.isEmpty(text))
                    if (loadFragmentClass(text)) {
                        textView.setText("");
                        AppContext.getStatistic().report(this.addTagStat);
                    }
                break;
        }
        return res;
    }
}
