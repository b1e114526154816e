/*
 * Holds one laid-out row as two parallel lists, cells and their rects, where index i in one
 * matches index i in the other. Both lists are created on the first addCell, so a new row reports
 * 0 cells and null lookups. truncateFrom removes entries from the end backwards down to the index.
 * getCellCount returns the smaller list size.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.text;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * 一行文本
 */
public class TextLine {

    private ArrayList<TextCell> cells;
    private ArrayList<Rect> rects;

    private void ensureLists() {
        if (cells == null) {
            cells = new ArrayList(1);
        }
        if (rects == null) {
            rects = new ArrayList(1);
        }
    }

    /**
     * 行尾添加一条cell
     *
     * @param cell
     * @param rect
     */
    public void addCell(TextCell cell, Rect rect) {
        ensureLists();
        cells.add(cell);
        rects.add(rect);
    }

    /**
     * 获取对应索引的cell，如果没有，返回null
     *
     * @param index
     * @return
     */
    public TextCell getCell(int index) {
        return cells != null ? cells.get(index) : null;
    }

    /**
     * 获取对应索引的区域
     *
     * @param index
     * @return
     */
    public Rect getRect(int index) {
        return rects != null ? rects.get(index) : null;
    }

    /**
     * 删除从index开始之后的内容
     *
     * @param index
     */
    public void truncateFrom(int index) {
        if (cells == null) {
            return;
        }
        int count = cells.size();
        if (index < count) {
            int i = 0;
            while (i < count - index) {
                cells.remove(count - i - 1);
                rects.remove(count - i - 1);
                ++i;
            }
        }
    }

    public int getCellCount() {
        int ret = 0;
        if (cells != null && rects != null) {
            ret = cells.size();
            if (ret >= rects.size()) {
                ret = rects.size();
            }
        }
        return ret;
    }
}
