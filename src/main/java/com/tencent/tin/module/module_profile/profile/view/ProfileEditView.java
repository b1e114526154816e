/*
 * Profile editing form with nickname and description fields, an avatar and change-avatar button,
 * and a title bar with back and save. The constructor inflates the layout and binds the nickname
 * focus and clear handlers. setPersonInfo fills the fields, remembers their starting text and
 * attaches the text watchers. The is...Changed methods compare the current text with those
 * remembered values, and getPersonInfo packages the trimmed edits.
 */
package com.tencent.tin.module.module_profile.profile.view;

import QUALEBEX.GetProfileRsp;
import QUALEBEX.Profile;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.module.module_profile.LayoutRes;
import com.tencent.tin.module.module_profile.ProfileViewIds;
import com.tencent.tin.module.module_profile.profile.callback.ProfileEditViewApi;
import com.tencent.tin.service.profile.ProfileCacheData;
import com.tencent.tin.widget.imageView.TinImageView;

public class ProfileEditView extends RelativeLayout implements ProfileEditViewApi {

    /**
     * Kept as a field as well as set on the button, so other package classes can reach the same
     * listener.
     */
    View.OnClickListener saveClickListener;

    EditText nicknameEdit;
    EditText descEdit;
    private TextView changeAvatarButton;
    private ImageButton backButton;
    private TinImageView avatarImage;
    TextView saveButton;
    View nicknameClearButton;
    private View descClearButton;
    private Context context;

    /**
     * Starting values recorded by setPersonInfo, which isNicknameChanged and isDescChanged compare
     * against.
     */
    String originalNickname;
    String originalDesc;

    public ProfileEditView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(this.context).inflate(LayoutRes.activity_profile_edit_view,this);
        nicknameEdit = (EditText) findViewById(ProfileViewIds.profile_edit_nickname);
        descEdit = (EditText) findViewById(ProfileViewIds.profile_edit_desc);
        changeAvatarButton = (TextView) findViewById(ProfileViewIds.profile_edit_change_avatar);
        backButton = (ImageButton) findViewById(ProfileViewIds.bar_back_button);
        backButton.setVisibility(VISIBLE);
        nicknameClearButton = findViewById(ProfileViewIds.edit_nickname_clear);
        descClearButton = findViewById(ProfileViewIds.edit_desc_clear);
        avatarImage = (TinImageView) findViewById(ProfileViewIds.profile_edit_avatar_image);
        int size = (int) (46 * this.getResources().getDisplayMetrics().density);
        avatarImage.setImageSize(size);
        saveButton = (TextView) findViewById(ProfileViewIds.bar_right_button_save);
        // Save starts grey; the text watchers in this package have the fields and this button to
        // update it.
        saveButton.setTextColor(Color.GRAY);
        saveButton.setVisibility(VISIBLE);
        ((TextView)findViewById(ProfileViewIds.bar_title)).setText("个人资料");
        // Runs after all findViewById calls, since the listeners use the looked-up views.
        bindListeners();
    }

    @Override
    public void setPersonInfo(Profile profile) {
        // The profile must not be null, and the watchers are added after setText, so filling the
        // fields does not count as an edit. Each call adds another pair of watchers.
        if (nicknameEdit != null && profile.nickname != null) {
            nicknameEdit.setText(profile.nickname);
            originalNickname = profile.nickname;
        }
        nicknameEdit.addTextChangedListener(nicknameWatcher);
        if (descEdit != null && profile.desc != null && !profile.desc.equals("")) {
            descEdit.setText(profile.desc);
            originalDesc = profile.desc;
        } else if (descEdit != null) {

        }
        descEdit.addTextChangedListener(descWatcher);
        avatarImage.setImageUrl(profile.logo);
        avatarImage.setBadge(profile.role, true);
    }

    @Override
    public ProfileCacheData getPersonInfo() {
        // Builds a new holder carrying only the trimmed nickname and description; every other
        // Profile field keeps its default.
        ProfileCacheData info = new ProfileCacheData();
        info.profileRsp = new GetProfileRsp();
        info.profileRsp.profile = new Profile();
        info.profileRsp.profile.desc = descEdit.getText().toString().trim();
        info.profileRsp.profile.nickname = nicknameEdit.getText().toString().trim();
        return info;
    }

    @Override
    public void setBackButtonClickListener(OnClickListener clickListener) {
        backButton.setOnClickListener(clickListener);
    }

    @Override
    public void setChangeAvatarClickListener(OnClickListener clickListener) {
        changeAvatarButton.setOnClickListener(clickListener);
    }

    @Override
    public void setAvatarImageClickListener(OnClickListener clickListener) {
        avatarImage.setOnClickListener(clickListener);
    }

    @Override
    public void setSaveButtonClickListener(View.OnClickListener clickListener) {
        this.saveClickListener = clickListener;
        saveButton.setOnClickListener(saveClickListener);
    }

    @Override
    public boolean isNicknameChanged() {
        // Compares untrimmed text, so adding only spaces still counts as a change.
        return !nicknameEdit.getText().toString().equals(originalNickname);
    }

    @Override
    public boolean isDescChanged() {
        return !descEdit.getText().toString().equals(originalDesc);
    }

    /**
     * Only the nickname gets focus and clear handlers here; the description clear button has no
     * listener in this class.
     */
    private void bindListeners() {
        nicknameEdit.setOnFocusChangeListener(new ProfileEditFocusListener(this));
        nicknameClearButton.setOnClickListener(new ProfileEditClearClickListener(this));
    }

    /**
     * Field initialisers run before the constructor body, so both watchers exist before
     * setPersonInfo can attach them.
     */
    TextWatcher descWatcher = new ProfileEditTextWatcher(this);
    TextWatcher nicknameWatcher = new ProfileEditSubTextWatcher(this);

}
