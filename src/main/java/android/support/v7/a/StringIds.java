/*
 * Holds a fixed table of int identifiers for named strings, built the same way as the layout
 * table: most values are set in the declaration and three in the static block, all distinct and
 * within 2131165184 to 2131165203.
 */
package android.support.v7.a;

public final class StringIds {
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165200;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165201;
    /**
     * Like the other two blank finals here, it gets its value in the static block, so other
     * classes read it at run time instead of having it inlined.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131165186;
    public static final int abc_action_mode_done = 2131165187;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_search_hint = 2131165202;
    public static final int abc_searchview_description_clear = 2131165190;
    public static final int abc_searchview_description_query = 2131165191;
    public static final int abc_searchview_description_search = 2131165192;
    public static final int abc_searchview_description_submit = 2131165193;
    public static final int abc_searchview_description_voice = 2131165194;
    public static final int abc_shareactionprovider_share_with = 2131165195;
    public static final int abc_shareactionprovider_share_with_application = 2131165196;
    public static final int abc_toolbar_collapse_description = 2131165203;

    static {
        // Each of the three blank finals must be assigned exactly once here, and they take
        // 2131165185, 2131165188 and 2131165189, which no declared value uses.
        abc_action_bar_up_description = 2131165185;
        abc_activity_chooser_view_see_all = 2131165188;
        abc_activitychooserview_choose_application = 2131165189;
    }
}
