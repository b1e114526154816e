/*
 * Bundles the state a page view carries: its board, components and style, the page data and tags,
 * the visibility and edit flags, and the selected component data. The constructor creates the two
 * component lists and the selection set; every other reference starts as null.
 */
package com.tencent.tin.template.gear;

import QUALEBEX.Board;
import QUALEBEX.Component;
import QUALEBEX.PhotoURL;
import QUALEBEX.Tag;
import QUALEBEX.TemplateStyleSet;

import com.tencent.tin.template.widget.PageLayout;

import java.util.ArrayList;
import java.util.HashSet;

public class PageViewTag {
    public Board board;
    public ArrayList<Component> components;
    public TemplateStyleSet style;
    /**
     * 标识pageView是否可见
     */
    public boolean isVisible = false;
    /**
     * LbsLayout创建成功以后，为true启始加载贴纸涂鸦图片。
     */
    public boolean isLocked = false;


    /**
     * pageView被点击了，则为true
     */
    public boolean isDirty = false;

    public PageData pageData;

    public PhotoURL photoUrl;

    public ArrayList<Component> originComponents;

    public boolean isFinished = false;
    /**
     * 原有组件的数据被修改 / 新增组件的数据被修改
     */
    public boolean modified = false;
    public boolean addedDataModified = false;
    /**
     * 当前被选中的所有组件的ComponentData集合
     */
    public HashSet<PageData.ComponentData> selectedComponentData;

    public ArrayList<Tag> tags;
    public PageLayout layout;

    public PageViewTag() {
        components = new ArrayList<Component>();
        originComponents = new ArrayList<Component>();
        // selectedComponentData is a HashSet, and ComponentData does not override equals, so each
        // ComponentData instance is held at most once, regardless of its contents.
        selectedComponentData = new HashSet<PageData.ComponentData>();
    }
}
