/*
 * Helpers that search a view tree for what a test checks on screen. all walks the tree depth first
 * and skips any GONE view together with its children. It collects instances of a class in layout
 * order. texts and withText filter that list of TextViews by id or by exact text, and text reads
 * one view by id.
 */
package com.tencent.tin.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Looks up what a screen shows. */
final class Views
{
  private Views()
  {
  }

  static String text(View root, int id)
  {
    View v = root.findViewById(id);
    // Returns null when the id is missing or the view isn't a TextView, so a wait comparing with
    // an expected string stays false.
    return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
  }

  static String text(Activity activity, int id)
  {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** The shown views of this class under root, in layout order. */
  static <T extends View> List<T> all(View root, Class<T> cls)
  {
    List<T> found = new ArrayList<>();
    collect(root, cls, found);
    return found;
  }

  private static <T extends View> void collect(View v, Class<T> cls, List<T> found)
  {
    // A GONE view hides its whole subtree; INVISIBLE views still count.
    if (v.getVisibility() == View.GONE)
      return;
    if (cls.isInstance(v))
      found.add(cls.cast(v));
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
        collect(((ViewGroup) v).getChildAt(i), cls, found);
  }

  /** The texts of the shown views with this id under root (e.g. the nicknames of a list). */
  static List<String> texts(View root, int id)
  {
    List<String> found = new ArrayList<>();
    for (TextView v : all(root, TextView.class))
      if (v.getId() == id)
        found.add(String.valueOf(v.getText()));
    return found;
  }

  /** The shown text view under root that reads exactly this, or null. */
  static TextView withText(View root, String text)
  {
    for (TextView v : all(root, TextView.class))
      if (text.contentEquals(v.getText()))
        return v;
    return null;
  }
}
