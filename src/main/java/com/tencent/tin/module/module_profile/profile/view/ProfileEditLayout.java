/*
 * Builds the profile edit screen from a layout and exposes its single active EditText through
 * ProfileEditView. The constructor picks nickname or description mode from editType, hides the
 * other field's container, caps the text length and wires that field's clear button. Both setters
 * go through setText, which records originalText; isModified later compares the current text with
 * it. Both getters read the same field.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tin.module.module_profile.LayoutRes;
import com.tencent.tin.module.module_profile.ProfileViewIds;
import com.tencent.tin.module.module_profile.profile.contract.ProfileEditView;

/**
 * Screen of ProfileEditSubActivity (activity_profile_edit_sub_view): the title bar (back, title,
 * finish) above one text field with its clear button, the nickname for edit type 1 or the
 * description for edit type 3.
 */
public class ProfileEditLayout extends LinearLayout implements ProfileEditView {

    static final int TYPE_NICKNAME = 1;
    static final int TYPE_DESCRIPTION = 3;

    private final EditText editText;
    private final View backButton;
    private final TextView finishButton;
    private String originalText = "";

    public ProfileEditLayout(Context context, int editType) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(LayoutRes.activity_profile_edit_sub_view, this, true);
        backButton = findViewById(ProfileViewIds.bar_back_button);
        // The title-bar buttons may be absent from the inflated layout, so every later use of them
        // checks for null.
        if (backButton != null) {
            backButton.setVisibility(VISIBLE);
        }
        finishButton = (TextView) findViewById(ProfileViewIds.bar_right_button_confirm);
        if (finishButton != null) {
            finishButton.setVisibility(VISIBLE);
        }
        TextView title = (TextView) findViewById(ProfileViewIds.bar_title);
        if (title != null) {
            title.setText(editType == TYPE_NICKNAME ? "修改昵称" : "修改简介");
        }
        // The screen shows one field: the nickname for type 1, the description otherwise.
        boolean nickname = editType == TYPE_NICKNAME;
        // Unlike the title-bar views, these ids are used without a null check, so the layout must
        // contain both containers, both fields and both clear buttons.
        findViewById(nickname ? ProfileViewIds.edit_description_container : ProfileViewIds.edit_nickname_container).setVisibility(GONE);
        editText = (EditText) findViewById(nickname ? ProfileViewIds.edit_nickname : ProfileViewIds.edit_description);
        if (nickname) {
            // Nicknames are capped at 20 characters and descriptions at 140; the LengthFilter
            // limits what can be typed or pasted into the field.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        }
        findViewById(nickname ? ProfileViewIds.edit_nickname_clear : ProfileViewIds.edit_desc_clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the EditText, so isModified becomes true unless the
                // original text was empty.
                editText.setText("");
            }
        });
    }

    private void setText(String text) {
        // null is stored as empty text, so the equals call in isModified never receives null.
        originalText = text == null ? "" : text;
        editText.setText(originalText);
        // The cursor is placed after setText so that it lands at the end of the text the field
        // actually holds.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void setNickname(String nickname) {
        setText(nickname);
    }

    @Override
    public String getNickname() {
        return editText.getText().toString();
    }

    @Override
    public void setDescription(String description) {
        setText(description);
    }

    @Override
    public String getDescription() {
        return editText.getText().toString();
    }

    @Override
    public boolean isModified() {
        // Only equality counts: with original "Tom", typing "Tom " gives modified, and deleting
        // the space again gives unmodified.
        return !editText.getText().toString().equals(originalText);
    }

    @Override
    public void setFinishButtonClickListener(View.OnClickListener listener) {
        if (finishButton != null) {
            finishButton.setOnClickListener(listener);
        }
    }

    @Override
    public void setBackButtonClickListener(View.OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }
}
