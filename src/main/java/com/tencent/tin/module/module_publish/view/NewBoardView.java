/*
 * Builds the new-board screen in code: a title, a single-line name field of up to 30 characters, a
 * create button and a single-choice list of template sets that fills the remaining height. The
 * constructor loads the template sets from TemplateManager once. List taps and long presses are
 * forwarded by index to whichever callbacks are set at that moment.
 */
package com.tencent.tin.module.module_publish.view;

import QUALEBEX.TemplateSet;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tin.module.module_publish.callback.BoardCreateView;
import com.tencent.tin.module.module_publish.callback.TemplateClickCallback;
import com.tencent.tin.template.gear.TemplateManager;

import java.util.ArrayList;

/**
 * The new-board screen: a name field, a "创建" button and the template sets to choose from (tap to
 * choose, long press to preview). In mode 1537 the board is created here directly.
 */
public class NewBoardView extends LinearLayout implements BoardCreateView {
    private final int mode;
    private final EditText nameEdit;
    private final Button createButton;
    private final ListView templateList;
    private final ArrayList<TemplateSet> templateSets = new ArrayList<TemplateSet>();
    private TemplateClickCallback templateClickListener;
    private TemplateClickCallback previewClickListener;
    private int selectedIndex = 0;

    public NewBoardView(Context context, int mode) {
        super(context);
        this.mode = mode;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Converts 16dp to pixels: on a screen with density 2.0 the padding is 32 px on every
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("新建故事");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        nameEdit = new EditText(context);
        nameEdit.setHint("请输入版面名称");
        nameEdit.setSingleLine(true);
        nameEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
        addView(nameEdit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        createButton = new Button(context);
        createButton.setText("创建");
        addView(createButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        templateList = new ListView(context);
        templateList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A height of 0 with weight 1 lets the list take whatever height the title, field and
        // button leave.
        addView(templateList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // Runs last because it needs templateList to exist; selectedIndex is already 0 here from
        // its field initializer.
        loadTemplates();
    }

    private void loadTemplates() {
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<TemplateSet> list = TemplateManager.getInstance().getTemplateSets();
        if (list != null) {
            // A null result from TemplateManager leaves templateSets empty and shows an empty
            // list; nothing reloads it afterwards.
            templateSets.addAll(list);
        }
        for (TemplateSet set : templateSets) {
            // A set with no name is shown by its id: an empty name with id 7 gives the row "7".
            names.add(set.name == null || set.name.length() == 0 ? String.valueOf(set.templateSetId) : set.name);
        }
        templateList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (templateClickListener != null) {
                    // The row index equals the index in templateSets because the names were built
                    // in the same order.
                    templateClickListener.onTemplateClick(position);
                }
            }
        });
        templateList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (previewClickListener != null) {
                    previewClickListener.onTemplateClick(position);
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        // Checks row 0 by default when at least one template set was loaded.
        setSelectedTemplate(selectedIndex);
    }

    @Override
    public String getBoardName() {
        // Surrounding spaces are trimmed, so a name made only of spaces comes back empty.
        return nameEdit.getText().toString().trim();
    }

    @Override
    public void setOnCreateClickListener(View.OnClickListener listener) {
        // Visibility is decided here, not in the constructor, so the button stays visible until a
        // listener is attached.
        createButton.setOnClickListener(listener);
        // Only mode 1537 creates the board on this screen.
        createButton.setVisibility(mode == 1537 ? VISIBLE : GONE);
    }

    @Override
    public void setOnTemplateClickListener(TemplateClickCallback listener) {
        // Read at tap time, so a listener set after construction still takes effect.
        this.templateClickListener = listener;
    }

    @Override
    public void setPreviewTemplateClickListener(TemplateClickCallback listener) {
        this.previewClickListener = listener;
    }

    @Override
    public void setSelectedTemplate(int index) {
        this.selectedIndex = index;
        // An index outside the loaded sets is still stored but leaves the list's checked row
        // unchanged.
        if (index >= 0 && index < templateSets.size()) {
            templateList.setItemChecked(index, true);
        }
    }
}
