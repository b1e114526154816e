/*
 * Loads each listed class by name and reads every static int field by reflection. It keeps the
 * numbers whose top byte is 0x7f, the package byte of an app's own resources in Android. Each kept
 * number is looked up in the Robolectric application's resource table, and its entry name is
 * compared with the field's name. Mismatches and unknown numbers are gathered as readable lines,
 * so one failing run shows all of them at once. The count check keeps the test from passing when
 * the class list or the filter picks up almost nothing.
 */
package com.tencent.tin.res;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The code holds resource ids as numbers in its id classes: each number must name, in the resource table the build
 * makes, the resource of the same name.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest
{
  /**
   * Fully qualified names of the id-holding classes; a name that no longer resolves makes
   * Class.forName throw ClassNotFoundException and fails the test, so renaming or removing a class
   * means editing this list.
   */
  private static final String[] ID_CLASSES = {
      "android.support.v7.a.LayoutIds",
      "android.support.v7.a.StringIds",
      "com.tencent.component.widget.AnimRes",
      "com.tencent.component.widget.AttrRes",
      "com.tencent.component.widget.DimenRes",
      "com.tencent.component.widget.DrawableRes",
      "com.tencent.component.widget.IdRes",
      "com.tencent.component.widget.LayoutRes",
      "com.tencent.component.widget.StringRes",
      "com.tencent.tin.common.AnimationIds",
      "com.tencent.tin.common.ColorIds",
      "com.tencent.tin.common.DimenIds",
      "com.tencent.tin.common.Dimens",
      "com.tencent.tin.common.DrawableIds",
      "com.tencent.tin.common.LayoutIds",
      "com.tencent.tin.common.LongClickIds",
      "com.tencent.tin.common.MenuIds",
      "com.tencent.tin.common.ResourceStrings",
      "com.tencent.tin.common.ViewIds",
      "com.tencent.tin.module.detail.AnimRes",
      "com.tencent.tin.module.detail.ArrayRes",
      "com.tencent.tin.module.detail.ColorRes",
      "com.tencent.tin.module.detail.DetailDrawables",
      "com.tencent.tin.module.detail.DetailViewIds",
      "com.tencent.tin.module.detail.DimenRes",
      "com.tencent.tin.module.detail.LayoutResIds",
      "com.tencent.tin.module.detail.StringResIds",
      "com.tencent.tin.module.drawable.AnimRes",
      "com.tencent.tin.module.drawable.DrawableResources",
      "com.tencent.tin.module.drawable.IdRes",
      "com.tencent.tin.module.drawable.IntegerRes",
      "com.tencent.tin.module.drawable.LayoutRes",
      "com.tencent.tin.module.drawable.MenuRes",
      "com.tencent.tin.module.drawable.StringRes",
      "com.tencent.tin.module.explore.AnimResources",
      "com.tencent.tin.module.explore.ColorResources",
      "com.tencent.tin.module.explore.DrawableIds",
      "com.tencent.tin.module.explore.ExploreDimens",
      "com.tencent.tin.module.explore.ExploreIds",
      "com.tencent.tin.module.explore.LayoutResourceIds",
      "com.tencent.tin.module.explore.StringResourceIds",
      "com.tencent.tin.module.feedcomponent.FeedComponentAnim",
      "com.tencent.tin.module.feedcomponent.FeedComponentColor",
      "com.tencent.tin.module.feedcomponent.FeedComponentDimens",
      "com.tencent.tin.module.feedcomponent.FeedComponentDrawables",
      "com.tencent.tin.module.feedcomponent.FeedComponentId",
      "com.tencent.tin.module.feedcomponent.FeedComponentIds",
      "com.tencent.tin.module.feedcomponent.LayoutRes",
      "com.tencent.tin.module.feedcomponent.StringRes",
      "com.tencent.tin.module.id.LayoutRes",
      "com.tencent.tin.module.id.StringRes",
      "com.tencent.tin.module.id.ViewIds",
      "com.tencent.tin.module.maintab.DrawableResources",
      "com.tencent.tin.module.maintab.MainTabLayouts",
      "com.tencent.tin.module.maintab.MainTabResourceIds",
      "com.tencent.tin.module.module_profile.ColorResources",
      "com.tencent.tin.module.module_profile.DimenResources",
      "com.tencent.tin.module.module_profile.DrawableIds",
      "com.tencent.tin.module.module_profile.LayoutRes",
      "com.tencent.tin.module.module_profile.ProfileViewIds",
      "com.tencent.tin.module.module_profile.StringRes",
      "com.tencent.tin.module.module_publish.ColorRes",
      "com.tencent.tin.module.module_publish.IdRes",
      "com.tencent.tin.module.module_publish.LayoutIds",
      "com.tencent.tin.module.module_publish.ModulePublishDrawables",
      "com.tencent.tin.module.module_publish.StringIds",
      "com.tencent.tin.module.notification.DrawableIds",
      "com.tencent.tin.module.notification.NotificationIds",
      "com.tencent.tin.module.notification.NotificationLayouts",
      "com.tencent.tin.module.notification.NotificationStrings",
      "com.tencent.tin.module.page_editor.DrawableResources",
      "com.tencent.tin.module.page_editor.PageEditorAnimIds",
      "com.tencent.tin.module.page_editor.PageEditorColorIds",
      "com.tencent.tin.module.page_editor.PageEditorDimenIds",
      "com.tencent.tin.module.page_editor.PageEditorIds",
      "com.tencent.tin.module.page_editor.PageEditorLayouts",
      "com.tencent.tin.module.page_editor.StringIds",
      "com.tencent.tin.module.photo_selector.AnimRes",
      "com.tencent.tin.module.photo_selector.DimenRes",
      "com.tencent.tin.module.photo_selector.DrawableIds",
      "com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds",
      "com.tencent.tin.module.photo_selector.PhotoSelectorViewIds",
      "com.tencent.tin.module.photo_selector.StringResources",
      "com.tencent.tin.widget.mvView.layer.PhotoLayer"
  };

  @Test
  public void everyNumberTheCodeHoldsNamesItsResource() throws Exception
  {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    List<String> wrong = new ArrayList<>();
    int checked = 0;
    for (String name : ID_CLASSES)
    {
      // Loaded with initialize set to false, so the lookup alone does not run the class's static
      // initializer; getDeclaredFields returns private fields too but not inherited ones.
      for (Field field : Class.forName(name, false, getClass().getClassLoader()).getDeclaredFields())
      {
        // Only static int fields can hold an id; instance fields, arrays and other types are
        // skipped.
        if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class)
          continue;
        // Needed for private fields, which getInt would otherwise refuse.
        field.setAccessible(true);
        // The receiver is null because the field is static.
        int id = field.getInt(null);
        // Example: 0x7f0a0012 >>> 24 gives 0x7f and is checked, while 0x01020002 gives 0x01 and is
        // skipped, as is any small int constant; the unsigned shift keeps a high bit from
        // sign-extending.
        if ((id >>> 24) != 0x7f)
          continue;
        checked++;
        String entry;
        try
        {
          // Gives the bare entry name with no package or type prefix, for example btn_all; an
          // unknown number throws NotFoundException.
          entry = res.getResourceEntryName(id);
        }
        catch (Resources.NotFoundException e)
        {
          // A null entry never equals the field name, so an unknown number is reported as "names
          // null".
          entry = null;
        }
        // The comparison is exact and case-sensitive; each mismatch is recorded and the loop goes
        // on.
        if (!field.getName().equals(entry))
          wrong.add(name + "." + field.getName() + " = 0x" + Integer.toHexString(id) + " names " + entry);
      }
    }
    // Fails unless more than 2000 numbers were checked, even when no mismatch was found.
    assertTrue(checked > 2000);
    // Comparing with an empty list makes a failure print every collected mismatch line.
    assertEquals(new ArrayList<String>(), wrong);
  }
}
