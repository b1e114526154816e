/*
 * Keeps one boolean in the preference and pushes it into the first Checkable view found when the
 * row is bound. Every change goes through setChecked, which stores the value and asks for a
 * rebind.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

/**
 * A preference row with a radio mark (the checkable view of its widget layout). The checked state
 * is kept in the preferences under the key, and across configuration changes in SavedState.
 */
public class RadioPreference extends Preference
{
    private boolean checked;

    public RadioPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RadioPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setChecked(boolean checked)
    {
        // An unchanged value returns early, writing nothing and causing no rebind.
        if (this.checked == checked)
            return;
        this.checked = checked;
        // Stored under the key only when the preference persists; the field changes either way.
        persistBoolean(checked);
        notifyChanged();
    }

    public boolean isChecked()
    {
        return checked;
    }

    @Override
    protected void onBindView(View view)
    {
        super.onBindView(view);
        Checkable checkable = findCheckable(view);
        if (checkable != null)
            checkable.setChecked(checked);
    }

    /**
     * Depth-first search: returns the row itself if it is Checkable, otherwise the first Checkable
     * descendant in child order, or null if there is none.
     */
    private static Checkable findCheckable(View view)
    {
        if (view instanceof Checkable)
            return (Checkable) view;
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                Checkable found = findCheckable(group.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index)
    {
        // A default attribute that is not set counts as false.
        return Boolean.valueOf(a.getBoolean(index, false));
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
    {
        // When restoring, the stored value is read, with the current field (false on a new
        // preference) as the fallback. Otherwise the default value is used, and null counts as
        // false.
        boolean value = restorePersistedValue ? getPersistedBoolean(checked) : (defaultValue != null && ((Boolean) defaultValue).booleanValue());
        // Inverting first makes setChecked see a change, so its guard cannot skip storing and
        // rebinding: for value true the field becomes false, then setChecked(true) passes the
        // guard.
        this.checked = !value;
        setChecked(value);
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.checked = checked;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // States that are not a SavedState, including null, go to the superclass unchanged.
        if (state == null || !(state instanceof SavedState))
        {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Going through setChecked also stores the restored value.
        setChecked(saved.checked);
    }

    /**
     * The checked state across a configuration change.
     */
    static class SavedState extends BaseSavedState
    {
        /**
         * The Parcelable contract looks up this field to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator CREATOR = new RadioPreferenceSavedStateCreator();
        boolean checked;

        SavedState(Parcel source)
        {
            super(source);
            checked = source.readInt() == 1;
        }

        SavedState(Parcelable superState)
        {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            // Written after the superclass fields and read back in the same order by the Parcel
            // constructor; one means true.
            dest.writeInt(checked ? 1 : 0);
        }
    }
}
