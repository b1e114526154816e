/*
 * Lays out a list of TextCell pieces into wrapped rows inside a host view, paints them and turns
 * touches into cell clicks. setCells and setTextSize mark the layout stale, and measure then runs
 * doMeasure; when the layout is stale or the width has changed, doMeasure calls layoutContent.
 * layoutContent uses layoutCells to split cells across TextLine rows with measureBreak,
 * adjustBreak and placeCell, then may add an ellipsis and a "全文" expand cell. draw paints the rows
 * from the lines and lineHeights lists. onTouchEvent finds the touched cell, marks every fragment
 * sharing its linebreakSeq as pressed, and reports the click through host.onCellClick. measure and
 * draw lock on the instance, and isMeasuring makes draw skip while a layout is running.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.text;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview.FeedColors;

import java.util.ArrayList;

public class FeedTextView {

    private ArrayList<TextCell> cells;
    private HostView host;
    /**
     * 手指按到这个TextView上
     */
    private boolean touchActive = false;
    private int cursorX = 0; // 文字布局所需要的变量，FeedView把一段文本视为一个矩形
    private int cursorY = 0; // 文字布局所需要的变量，FeedView把一段文本视为一个矩形
    private int lineSpacing = DisplayUtil.dp2px(2.0F); // 行间距
    /**
     * layoutCells resets this to 0 and adds 1<<20 for each source cell, so each original cell gets
     * its own multiple of 1<<20 that all of its fragments carry.
     */
    private int linebreakSeq = 1 << 20; // 用于标识同一个原始cell拆分出来的片段
    private int lineHeight; // 当前字体的高度
    private int maxLines = -1; // 最大行数，可设置的，如果超出了那么当做放不下，显示省略号
    private float maxWidth = -1; // 最大宽度，可设置的，超过了那么中间弄个换行
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<TextLine> lines = new ArrayList(); // 文本布局后让每一行进入这里
    private ArrayList<Integer> lineHeights = new ArrayList(); // 表示每一行的高度
    private boolean needsMeasure = true; // 调用invalidateLayout以后，需要再调用measure之后才能显示
    private int contentWidth = 0; // 显示至少需要多大的宽度
    private int textColor = 0xFF000000; // 默认是黑色的
    private int linkColor = 0xFF00FF00; // 默认绿色
    private int pressedColor = 0xFFD5D5D5; // 默认灰色
    private int highlightColor = 0xFFE5E5E5; // 默认灰色
    private ArrayList<TextCell> pressedCells = new ArrayList();  //可能点中的对象
    private float touchPadding; // 点击判定和绘制按下背景时在cell四周扩展的范围
    /**
     * measureBreak measures text in chunks of 25 characters, or 26 in one case, so the buffer
     * holds the largest chunk.
     */
    private float[] charWidths = new float[26]; // 测量字符宽度用的缓冲区，避免每次都new
    private String ellipsis = "...";  // 省略号
    private TextCell ellipsisCell = new TextCell(0, ellipsis); // 默认的省略号Cell
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    private TextClickListener listener;
    private Pair2<Integer, Integer> pressedIndex;
    private TextCell pressedCell;
    /**
     * Scratch pair that measureBreak fills with its result.
     */
    private Pair2<Integer, Float> breakResult = new Pair2<>(-1, -1.0F);
    /**
     * draw reads this flag once before taking the lock and again after taking it.
     */
    protected volatile boolean isMeasuring = false; // measure过程中为true，此时draw直接跳过
    private Pair2<Integer, Integer> emptyIndex = new Pair2<>(-1, -1);
    private TextCallback callback = new TextOwnerCallback(this);

    /**
     * 构造函数
     *
     * @param host
     */
    public FeedTextView(HostView host) {
        this.host = host;
    }

    /**
     * 挂载HostView
     */
    public void setHost(HostView host) {
        this.host = host;
    }

    /**
     * 设置padding
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    /**
     * HostView按下时是否绘制高亮背景
     */
    private boolean highlightEnabled = true;

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    private boolean expanded = false;

    /**
     * 测量后的宽度（含padding）
     *
     * @return
     */
    public int getContentWidth() {
        return contentWidth;
    }

    /**
     * 测量后的高度（含padding）
     *
     * @return
     */
    public int getContentHeight() {
        return measuredHeight;
    }

    private boolean showExpandButton = false;
    private boolean forceExpandButton = false;

    public void setShowExpandButton(boolean show) {
        this.showExpandButton = show;
    }

    // 设置有没有点击事件
    private boolean cellClickable = true;

    public void setCellClickable(boolean clickable) {
        this.cellClickable = clickable;
    }

    /**
     * 点中的时候，有没有背景变化
     */
    private boolean pressFeedback = true;

    private boolean longClickEnabled = true;
    /**
     * 用户选择复制文本的状态
     */
    private boolean selecting = false;
    private boolean selectionEnabled = true;
    private int scratch = 0;
    private boolean skipCache = false;
    private boolean cacheEnabled = false;

    /**
     * 移动超过该距离即视为移出点击范围
     */
    public static final int TOUCH_SLOP = DisplayUtil.dp2px(5.0F);
    /**
     * draw uses this as the row height for any row that has no entry in lineHeights.
     */
    private final static int indentPx = (int) (20.0F * DisplayUtil.getDensity());
    /**
     * True only for API 14 through 17. On those versions measureInternal also locks the shared
     * static drawLock.
     */
    protected static final boolean isLegacySdk = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
            && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2;
    protected static Object drawLock = new Object(); // 主要是针对4.2以下的手机
    /**
     * A value of -1 means there is no live down point, and isOutOfTouchSlop then reports the touch
     * as out of range.
     */
    private float downX = -1, downY = -1;
    private boolean trimOnOverflow = true;

    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    public void setTrimOnOverflow(boolean trim) {
        this.trimOnOverflow = trim;
    }

    public void setPressFeedback(boolean feedback) {
        this.pressFeedback = feedback;
    }

    public void setLongClickEnabled(boolean enabled) {
        this.longClickEnabled = enabled;
    }

    public void setListener(TextClickListener listener) {
        this.listener = listener;
    }

    /**
     * Like setPadding, setLineSpacing, setMaxWidth and the expand flags, this does not call
     * invalidateLayout, so it only takes effect at the next layout.
     */
    public void setMaxLines(int count) {
        this.maxLines = count;
    }

    /**
     * 以cell为单位进行FeedTextView内容的设置
     *
     * @param cells
     */
    public void setCells(ArrayList<TextCell> cells) {
        // The list is kept by reference. Layout reads it at the next measure, and draw keeps
        // showing the old rows until then.
        this.cells = cells;
        invalidateLayout();
    }

    /**
     * 设置一个cells
     *
     * @param cell
     */
    public void setCell(TextCell cell) {
        cells = new ArrayList();
        cells.add(cell);
        invalidateLayout();
    }

    public void setFakeBold(boolean bold) {
        paint.setFakeBoldText(bold);
    }

    /**
     * 返回可以copy的部分
     *
     * @return
     */
    public String getCopyableText() {
        // Reads the laid-out rows rather than the source cells, so the result depends on a prior
        // measure and reflects truncation. It returns "" when no cells are set, while getPlainText
        // returns null in that case.
        if (cells == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int count = lines.size();
        for (int i = 0; i < count; i++) {
            TextLine line = lines.get(i);
            int elementCount = line.getCellCount();
            for (int j = 0; j < elementCount; j++) {
                TextCell cell = line.getCell(j);
                // While a non-copyable type-3 cell is held, only that cell's fragments (same
                // linebreakSeq) are collected. Otherwise every copyable cell in every row is
                // collected.
                if (pressedCell != null && !pressedCell.canCopy() && pressedCell.type == 3) {
                    if (cell.linebreakSeq == pressedCell.linebreakSeq) {
                        builder.append(cell.getText());
                    }
                } else if (cell.canCopy()) {
                    builder.append(cell.getText());
                }
            }
        }
        return builder.toString();
    }

    /**
     * 返回文本的纯文本形式
     *
     * @return
     */
    public String getPlainText() {
        if (cells == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Built from the laid-out rows, so the text includes the "..." cell and the "全文" cell when
        // they were added.
        int count = lines.size();
        for (int i = 0; i < count; i++) {
            TextLine line = lines.get(i);
            int elementCount = line.getCellCount();
            for (int j = 0; j < elementCount; j++) {
                TextCell cell = line.getCell(j);
                builder.append(cell.getText());
            }
        }
        return builder.toString();
    }

    /**
     * 设置文字的字体大小
     *
     * @param size
     */
    public void setTextSize(float size) {
        paint.setTextSize(size);
        updateFontMetrics(size);
        invalidateLayout();
    }

    private void updateFontMetrics(float size) {
        paint.setTextSize(size);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The row height spans from the font top to the descent. For example, top -20.5 and
        // descent 5.2 give ceil(25.7) = 26.
        lineHeight = (int) Math.ceil((double) (metrics.descent - metrics.top));
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    /**
     * 设置文本颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setLineSpacing(int spacing) {
        this.lineSpacing = spacing;
    }

    /**
     * 设置链接的颜色
     *
     * @param color
     */
    public void setLinkColor(int color) {
        this.linkColor = color;
    }

    private ColorStateList textColorList = null;
    private ColorStateList linkColorList = null;

    public void setTextColorList(ColorStateList list) {
        textColorList = list;
    }

    public void setLinkColorList(ColorStateList list) {
        linkColorList = list;
    }

    /**
     * 设置被点中时的颜色
     *
     * @param color
     */
    public void setPressedColor(int color) {
        this.pressedColor = color;
    }

    /**
     * 标记需要重新布局，下次measure时重新计算
     */
    public void invalidateLayout() {
        needsMeasure = true;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    /**
     * 以纯文本的形式，返回FeedTextView内包含的所有文本
     */
    public String getText2() {
        // Uses the source cells, not the laid-out rows, and skips null text. doMeasure uses this
        // string as part of the cache key.
        if (cells == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (TextCell cell : cells) {
            String text = cell.getText();
            if (text != null) {
                builder.append(text);
            }
        }
        return builder.toString();
    }

    private int measuredWidth;
    private int measuredHeight;

    /**
     * measureInternal 的入口
     *
     * @param widthWhiteSpec
     * @param heightWhiteSpec
     */
    public void measure(int widthWhiteSpec, int heightWhiteSpec) {
        // Locks the same monitor that draw uses, so drawing never sees a half-built layout.
        synchronized (this) {
            isMeasuring = true;
            measureInternal(widthWhiteSpec, heightWhiteSpec);
            isMeasuring = false;
        }
    }

    /**
     * 标明有点中过
     *
     * @param idx
     */
    private void markPressedCells(Pair2<Integer, Integer> idx) {
        // Collects the neighbouring fragments that share pressedCell's linebreakSeq. The first
        // pass scans the pressed row and the rows above it, each from its last cell, and stops
        // within a row at the first cell from another sequence. The second pass scans forward from
        // the pressed cell.
        if (pressedCell == null) {
            return;
        }
        int count = lines.size();
        // 点中之前的点先标明一下
        for (int k = idx.first; k >= 0; k--) {
            TextLine line = lines.get(k);
            int elementCount = line.getCellCount();
            for (int j = elementCount - 1; j >= 0; j--) {
                TextCell cell = line.getCell(j);
                if (pressedCell.linebreakSeq == cell.linebreakSeq) {
                    cell.isPresseding = true;
                    pressedCells.add(cell);
                } else {
                    // linebreakSeq不同，说明已经不是同一个cell的片段了
                    break;
                }
            }
        }
        // 点中之后的点也标明一下
        for (int k = idx.first; k < count; k++) {
            TextLine line = lines.get(k);
            int elementCount = line.getCellCount();
            for (int j = (k == idx.first) ? idx.second : 0; j < elementCount; j++) {
                TextCell cell = line.getCell(j);
                if (pressedCell.linebreakSeq == cell.linebreakSeq) {
                    cell.isPresseding = true;
                    pressedCells.add(cell);
                } else {
                    // linebreakSeq不同，说明已经不是同一个cell的片段了
                    break;
                }
            }
        }
        host.invalidate();
    }

    /**
     * 清除按键状态
     */
    public void clearPressed() {
        // Resets touch and selection state. downX and downY are reset only when a cell was
        // pressed.
        selecting = false;
        host.setPressed(false);
        touchActive = false;
        host.postInvalidate();
        if (pressedCell != null) {
            for (TextCell cell : pressedCells) {
                cell.isPresseding = false;
            }
            pressedCells.clear();
            pressedCell = null;
            downX = downY = -1;
        }
    }

    /**
     * 触摸事件响应
     *
     * @param event
     * @return
     */
    public boolean onTouchEvent(MotionEvent event, Handler handler) {
        // On DOWN, any earlier press is cleared and the down point is saved for the slop check.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearPressed();
            downX = event.getX();
            downY = event.getY();
            // A new long-click check is posted only while no message 0 is queued. The paths that
            // abandon the gesture remove message 0.
            if (longClickEnabled && !handler.hasMessages(0)) {
                host.setLongClickTrig(false);
                host.postLongClickCheck();
            }
            // 找不到pressedIndex的情况，那么应该从上层view中找点击事件，否则就在自己的cell中响应点击事件
            if (cellClickable) {
                // A first value of -1 means the point hit no cell. A hit on a cell that is not
                // clickable falls through to the whole-view handling below.
                Pair2<Integer, Integer> index = findCellAt(event.getX(), event.getY());
                if (index.first != -1) {
                    pressedIndex = index;
                    TextLine line = lines.get(index.first);
                    TextCell cell = line.getCell(index.second);
                    if (cell.clickable()) {
                        pressedIndex = index;
                        pressedCell = cell;
                        markPressedCells(pressedIndex);
                        touchActive = true;
                        return true;
                    }
                }
            }
            // If there is no clickable cell, the result depends on pressFeedback. With
            // pressFeedback the whole view shows pressed. Without it, the gesture is still
            // consumed if long click is enabled so the long press can fire; otherwise the gesture
            // is declined and the pending check is removed.
            if(pressFeedback) {
                host.setPressed(true);
                host.invalidate();
                touchActive = true;
                return true;
            } else if(longClickEnabled){
                return true;
            } else {
                handler.removeMessages(0);
                return false;
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the long click has fired, every later MOVE is consumed with no further checks.
            if(host.isLongClickTrig()) {
                return true;
            }
            boolean isOutOfTouchSlop = isOutOfTouchSlop(event.getX(), event.getY());
            if (pressedCell != null) { // 如果点在cell上了，移出cell范围前一直保持按下状态
                Rect rect = lines.get(pressedIndex.first).getRect(pressedIndex.second);
                if (isPointInRect(event.getX(), event.getY(), rect))
                    return true;
                else {
                    // 移出了cell，先把自己的状态改了，再交给父View处理
                    clearPressed();
                    handler.removeMessages(0);
                    host.setLongClickTrig(false);
                    return false;
                }
            }
            // Inside the slop the gesture stays here. isOutOfTouchSlop clears the down point the
            // first time the slop is exceeded, so every later MOVE is also out of range.
            if (!isOutOfTouchSlop && (pressFeedback || !host.isLongClickTrig())) {
                return true;
            }
            touchActive = false;
            handler.removeMessages(0);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // If the long press already fired, UP only clears state and is consumed, with no
            // click.
            host.setPressed(false);
            boolean isLongPress = host.isLongClickTrig();
            if (isLongPress) {
                clearPressed();
                return true;
            } else {
                handler.removeMessages(0);
                host.setLongClickTrig(false);
            }

            // touchActive is false once a MOVE has left the slop, so the UP is consumed without a
            // click.
            if (!touchActive) {
                clearPressed();
                return true;
            }
            // A cell click needs UP inside the pressed cell's padded rect. If UP lands outside it,
            // onCellClick(null) is called and the event is declined. With no pressed cell,
            // onCellClick(null) reports a whole-view click and the event is consumed.
            if (pressedCell != null) {
                Rect rect = lines.get(pressedIndex.first).getRect(pressedIndex.second);
                if (isPointInRect(event.getX(), event.getY(), rect)) {
                    host.onCellClick(pressedCell);
                } else {
                    host.onCellClick(null);
                    clearPressed();
                    return false;
                }
            } else {
                host.onCellClick(null);
                clearPressed();
                return true;
            }
            clearPressed();
            return true;
        } else {
            // Any other action, such as CANCEL, resets every press and long-click flag and
            // declines the event.
            host.setPressed(false);
            host.setLongClickTrig(false);
            handler.removeMessages(0);
            clearPressed();
        }
        return false;
    }

    /**
     * 判断当前移动是不是已经出了点击的范围
     *
     * @param x
     * @param y
     * @return
     */
    private boolean isOutOfTouchSlop(float x, float y) {
        if (downX < 0 || downY < 0) {
            return true;
        }
        // Compares squared distances, so no square root is taken. With TOUCH_SLOP 10 px, a move of
        // (6, 8) gives 36 + 64 = 100, which is not greater than 100, so it is still inside.
        boolean ret = (downX - x) * (downX - x) + (downY - y) * (downY - y) > TOUCH_SLOP * TOUCH_SLOP ? true : false;
        if (ret) {
            downY = downX = -1;
        }
        return ret;
    }

    protected int getCellHeight(TextCell cell) {
        return cell.getHeight(paint);
    }

    protected float getCellWidth(TextCell cell) {
        return cell.getWidth(paint);
    }

    /**
     * 找到包含该点的cell的索引，找不到返回(-1, -1)
     *
     * @param x
     * @param y
     * @return
     */
    private Pair2<Integer, Integer> findCellAt(float x, float y) {
        // Rows are scanned top-down and cells left to right, so when padded rects overlap, the
        // earliest cell wins.
        int linecount = lines.size();
        for (int i = 0; i < linecount; i++) {
            TextLine line = lines.get(i);
            int elementCount = line.getCellCount();
            for (int j = 0; j < elementCount; j++) {
                Rect rect = line.getRect(j);
                if (isPointInRect(x, y, rect)) {
                    return emptyIndex.set(i, j);
                }
            }
        }
        return emptyIndex.set(-1, -1);
    }

    /**
     * 计算某一个点是不是在矩形的横纵坐标上
     *
     * @param x
     * @param y
     * @param rect
     * @return
     */
    private boolean isPointInRect(float x, float y, Rect rect) {
        boolean result = false;
        if (rect != null) {
            // Each side of the rect is widened by four times touchPadding, and the bounds are
            // inclusive. A null rect never matches.
            final float pad = touchPadding * 4;
            if (x < (rect.left - pad) || x > (rect.right + pad)) {
                result = false;
            } else if (y < (rect.top - pad) || y > (rect.bottom + pad)) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断是不是不能从中间断开的英文字母、数字或标点
     *
     * @param c
     * @return
     */
    private boolean isBreakable(char c) {
        // Returns true for ASCII letters, digits and the listed punctuation, which are the
        // characters adjustBreak keeps together as one word.
        return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ||
                (c == '\'' || c == ';' || c == ',' || c == '.' || c == '?' || c == '!' || c == '"' ||
                        c == '_' || c == '-' || c == ':' || c == '@'));
    }

    /**
     * 向前找到当前单词的起点（跳过单词前面的空格），用于英文按单词换行
     *
     * @param text
     * @param i
     * @return
     */
    private int findBreakStart(String text, int i) {
        // Walks back to the first character that is not a word character, then skips the spaces
        // before it. For "hello world" with i at 7 ('o'), it stops at the space at 5, skips back
        // to 'o' at 4 and returns 6, so "hello " stays on this row. If the whole text is one word,
        // i ends at -2 and the method returns 0.
        for (; i >= 0; i--) {
            char c = text.charAt(i);
            if (c != ' ' && isBreakable(c)) {
                continue;
            }
            break;
        }
        for (i--; i >= 0 && text.charAt(i) == ' '; i--)
            ;
        return i + 2;
    }

    /**
     * 取指定位置的字符，越界时返回'\0'
     *
     * @param text
     * @param i
     * @return
     */
    private char charAtSafe(String text, int i) {
        // Out-of-range positions give '\0', which is neither a word character nor a space, so the
        // text ends count as word boundaries.
        if (i < 0 || i >= text.length())
            return '\0';
        return text.charAt(i);
    }

    /**
     * 调整断开的位置，避免把英文单词从中间断开
     *
     * @param text
     * @param index 测量得到的断开位置
     * @return
     */
    private int adjustBreak(String text, int index) {
        // A break between two word characters moves back to the start of the word. A break that
        // lands on a space or '\n' moves one past it, so "hi there" broken at 2 becomes 3 and the
        // row keeps "hi ". The result may exceed what fit, and placeCell clamps it.
        if (isBreakable(charAtSafe(text, index - 1)) && isBreakable(charAtSafe(text, index))) {
            return findBreakStart(text, index - 1);
        }
        if (charAtSafe(text, index) == ' ' || charAtSafe(text, index) == '\n') {
            return index + 1;
        }
        return index;
    }

    /**
     * 测试一个item可以有几个字符可以放入line里，这里在计算当前行还可以放置多少文字
     * 文字只测量到第一个换行符（含）为止
     *
     * @param cell  当前要处理的cell
     * @param value 当前行还剩下的宽度
     * @return 能放下的字符数和对应的宽度，只返回有关这个cell的值
     */
    private Pair2<Integer, Float> measureBreak(TextCell cell, int value) {
        // Cells that cannot break are returned whole with their full width, and placeCell decides
        // whether they fit.
        if (!cell.canBreak()) {
            return breakResult.set(cell.getLength(), cell.getWidth(paint));
        } else { // 如果是文字的话，那么
            float cht = 0.0F;
            // Only text up to and including the first '\n' is measured, so the count never goes
            // past the newline. The rest then stays in the cell and layoutCells moves it to a new
            // row.
            int newl = cell.getText().indexOf('\n');
            String text;
            if (newl < 0) {
                text = cell.getText();
            } else { // 如果一个cell中含有换行，那么只处理换行之前（含换行）的文本
                text = cell.getText().substring(0, newl + 1);
            }
            int len = text.length();
            int idx = 0;
            while (true) {
                int n = 25;
                if ((idx + n) < (len - 1) && Character.isHighSurrogate(text.charAt(idx + n))) {
                    n = 26;
                }
                // The last chunk is capped to the characters left, and n becomes 0 when nothing is
                // left.
                if ((idx + n) >= len) {
                    n = len - idx;
                }
                int measured = cell.getWidths(paint, idx, n, charWidths);
                int i = 0;
                while (i < measured) {
                    float next = cht + charWidths[i];
                    // Stops at the first character whose running width would exceed the room. With
                    // room 50 and widths 20, 20, 20, the result is (2, 40).
                    if (next > value) {
                        return breakResult.set(idx + i, cht);
                    } else {
                        cht = next;
                    }
                    i = i + 1;
                }
                // A chunk shorter than requested, or an empty one, means the text is used up, so
                // the total count and width are returned. The n == 0 case stops the loop when idx
                // has reached len.
                if (measured < n || n == 0) {
                    return breakResult.set(idx + i, cht);
                } else {
                    idx = idx + n;
                }
            }
        }
    }

    /**
     * 将cell放入line中，这里会决定cell类型，然后决定如何放置
     * 如果放置不下，那么就会返回该cell的一个备份剩余的内容
     *
     * @param cell
     * @param lenth
     * @param line
     * @param cht
     * @param value
     */
    private TextCell placeCell(TextCell cell, int lenth, TextLine line, float cht, int value) {
        // 首先排除了一种情况， cl等于0并且不是行首
        if (lenth != 0 || cursorX == 0) {
            // The copy becomes the placed fragment. The original cell keeps holding the full text,
            // and its tail becomes the remainder.
            TextCell replaced = cell.copy();
            if (cell.canBreak()) { // 如果是文字的话，那么只会留下文字内容
                int len = cell.getLength();
                // adjustBreak can return one past the end of the text, so the count is clamped to
                // the cell length.
                if (lenth > len) lenth = len;
                replaced.text = cell.getText().substring(0, lenth);
                // A width of 0 means layoutCells moved the break, so the measured width no longer
                // matches and the trimmed text is measured again.
                if (cht <= 0) {
                    cht = getCellWidth(replaced);
                }
            }
            // If nothing fits at the start of a row, an empty fragment is appended and null is
            // returned. This ends the cell so layout cannot loop on it forever.
            if (lenth == 0 && cursorX == 0) {
                appendCell(line, replaced, cht);
                cell = null;
            } else if (cell.canBreak() || !(cht > value && cursorX != 0)) {
                appendCell(line, replaced, cht);
                if (lenth >= cell.getLength()) {
                    cell = null;
                } else {
                    TextCell copyRest = cell.copy(); // 把cell上没有放进去的部分复制一下
                    copyRest.text = cell.text.substring(lenth);
                    cell = copyRest; // 剩余部分放到下一行
                }
            }
        }
        // Returns null when the whole cell was placed, the unplaced tail copy when only part was
        // placed, or the original cell when it was not placed at all; in the last two cases
        // layoutCells opens a new row.
        return cell;
    }

    /**
     * 在line数组后接一个cell，并更新当前行的高度和内容宽度
     *
     * @param line
     * @param cell
     */
    private void appendCell(TextLine line, TextCell cell, float width) {
        // The row height grows to its tallest cell. Each rect takes the row height known when that
        // cell is added, so earlier cells keep shorter rects.
        int h = getCellHeight(cell);
        // layoutCells and newLine always add an entry before any cell is appended, so the list is
        // never empty here.
        int prev = lineHeights.get(lineHeights.size() - 1); // 这里索引不能是-1
        if (h > prev) prev = h;
        lineHeights.set(lineHeights.size() - 1, prev);
        Rect rect = new Rect(cursorX, cursorY, (int) (cursorX + width), cursorY + prev);
        cursorX = (int) (cursorX + width);
        contentWidth = cursorX > contentWidth ? cursorX : contentWidth;
        line.addCell(cell, rect);
    }

    /**
     * 把每个cell分散到不同的行中，超过最大行数时返回false
     *
     * @param value
     */
    private boolean layoutCells(int value) {
        // cursorX and cursorY are not reset here. layoutContent sets them before calling.
        linebreakSeq = 0;
        contentWidth = 0;
        lines.clear();
        lineHeights.clear();
        TextLine line = new TextLine();
        lines.add(line);

        int prev = 0;
        for (TextCell cell : cells) {
            prev = getCellHeight(cell);
            // Adds the first row's height entry. newLine adds the entry for each later row.
            if (lineHeights.isEmpty()) lineHeights.add(0);
            linebreakSeq += (1 << 20); // 每个cell分配一个新的linebreakSeq
            while (cell != null && !TextUtils.isEmpty(cell.getText())) {
                if (cell.canBreak()) {
                    // Only breakable cells take the new sequence. Cells that cannot break keep
                    // whatever value they already carry.
                    cell.linebreakSeq = linebreakSeq;
                }

                // The check runs before each fragment is placed, so one extra empty row is left
                // over. With maxLines 2, opening a third row makes size 3 > 2. That row's height
                // becomes -lineSpacing, which cancels the spacing doMeasure adds for it.
                // layoutEllipsis then works on the row before it.
                if (maxLines > 0 && lines.size() > maxLines) {
                    // 减去最后一行带来的行间距
                    int last = lineHeights.size() - 1;
                    int pre = lineHeights.get(last);
                    lineHeights.set(last, pre - lineSpacing);
                    return false;
                }
                int value2 = value - cursorX; // 当前行还剩下的宽度
                Pair2<Integer, Float> idx = measureBreak(cell, value2);
                int cl = idx.first;
                float y = idx.second;
                // When adjustBreak moves the break mid-row to 0, the whole word goes to the next
                // row. At the start of a row, a result of 0 keeps the width-based count, so an
                // overlong word is split by width.
                int leng = adjustBreak(cell.getText(), cl);
                if (cursorX != 0 && leng == 0)
                    cl = 0;
                // 如果发现计算的结果比原始结果短，那么就是压缩了
                boolean compacted = leng != 0 && leng != cl;
                cl = compacted ? leng : cl;
                if (compacted)
                    y = 0;
                cell = placeCell(cell, cl, line, y, value2);
                if (cell != null && !TextUtils.isEmpty(cell.getText())) {
                    // Leftover text starts a new row. newLine uses the previous row's recorded
                    // height rather than prev whenever rows exist.
                    line = newLine(prev);
                } else {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * 换到新的一行，cursor移到行首
     */
    private TextLine newLine(int lineHeight) {
        cursorX = 0;
        int index = lines.size();
        // The passed height is used only when no row exists yet, which does not happen during
        // layoutCells.
        lineHeight = index > 0 ? lineHeights.get(index - 1) : lineHeight;
        cursorY = cursorY + lineSpacing + lineHeight;
        TextLine line = new TextLine();
        lines.add(line);
        // The new row starts at height 0, and appendCell raises it.
        lineHeights.add(0);
        return line;
    }

    /**
     * 按给定宽度对内容进行排版
     *
     * @param width
     */
    private void layoutContent(int width) {
        lineHeights.clear();
        cursorX = 0;
        // The first row starts one lineSpacing down, matching the top spacing doMeasure adds to
        // the height.
        cursorY = lineSpacing;
        if (cells != null) {
            boolean measured = layoutCells(width); // 计算合适的排版
            // 强制显示“全文”并且内容已经全部放下时，先补一行
            if (forceExpandButton && measured) {
                // When everything fit but the button is forced, an empty row is added so that
                // layoutEllipsis, which works on the second-to-last row, ends the last text row.
                newLine(0);
            }
            // layoutEllipsis runs when content was cut off or the expand button is forced.
            if (!measured || forceExpandButton) {
                layoutEllipsis();
            }
            if ((showExpandButton && !measured) || forceExpandButton) {
                if (expandCell == null) {
                    // “全文”不参与复制
                    expandCell = new ColorTextCell(5, "全文");
                    expandCell.setCanCopy(false);
                }
                // The expand cell gets its own sequence, so pressing it marks only itself.
                linebreakSeq += (1 << 20);
                expandCell.linebreakSeq = linebreakSeq;
                // Colour and clickability are updated only while cells are clickable. Once
                // expanded, the cell stays visible but cannot be clicked.
                if (cellClickable) {
                    if (!expanded) {
                        expandCell.setTextColor(FeedColors.colorOf(3));
                        expandCell.setClickable(true);
                    } else { // 已经展开了就不可点击
                        expandCell.setTextColor(FeedColors.colorOf(1));
                        expandCell.setClickable(false);
                    }
                }
                TextLine line = lines.get(lines.size() - 1);
                float w = getCellWidth(expandCell);
                // The expand cell goes at the left edge of the last row, one extra lineSpacing
                // below that row's top.
                cursorX = 0; // 重新置x坐标
                cursorY += lineSpacing; // 重新置y坐标
                appendCell(line, expandCell, w);
            }
        }
    }

    private ColorTextCell expandCell; // 展开用的cell

    /**
     * 在倒数第二行的末尾放上省略号
     */
    private void layoutEllipsis() {
        // With fewer than two rows, an empty row is added so that a second-to-last row exists.
        if (lines.size() < 2) {
            newLine(0); // 间接创建一个新行，CellHeight=0
        }
        TextLine line = lines.get(lines.size() - 2);
        float w = getCellWidth(ellipsisCell);
        cursorX = 0;
        int linelen = line.getCellCount();
        int i = 0;
        boolean textTruncated = false; // 省略号已经直接拼到文字里了
        while (i < linelen) {
            TextCell cell = line.getCell(i);
            // The room left is the available width set by doMeasure, minus the ellipsis width and
            // the width already kept. If even the ellipsis does not fit, the method returns
            // without adding one.
            int value = (int) (measuredWidth - w - cursorX);
            if (value < 0) { // 连省略号都放不下了，什么也不做
                return;
            }
            Pair2<Integer, Float> idx = measureBreak(cell, value);
            int cl = idx.first;
            // The fit test uses the cell's laid-out rect width; cl is used only if the text must
            // be cut.
            float cht = line.getRect(i).width();
            if (cht <= value) {
                cursorX += cht;
            } else {
                // A text cell is cut to what fits, drops a trailing '\n', gets "..." added to its
                // text, and the cells after it are removed. A cell that cannot break is removed
                // along with the cells after it. For example, with width 300, ellipsis 20 and
                // cells 150 and 140, the second cell gets 130 px of text plus "...".
                if (cell.canBreak()) {
                    int cl2 = charAtSafe(cell.text, cl - 1) == '\n' ? cl - 1 : cl;
                    cell.text = cell.text.substring(0, cl2) + ellipsis;
                    line.truncateFrom(i + 1);
                    textTruncated = true;
                } else {
                    line.truncateFrom(i);
                }
                break;
            }
            i++;
        }
        // cursorX now includes the ellipsis, and the content width grows to cover it.
        cursorX += (int) w;
        contentWidth = cursorX > contentWidth ? cursorX : contentWidth;
        if (!textTruncated) {
            // The separate ellipsis cell starts at the right edge of the last remaining cell and
            // ends at cursorX. A trailing '\n' on that cell is removed first.
            Rect rect = new Rect(line.getRect(line.getCellCount() - 1));
            TextCell cell = line.getCell(line.getCellCount() - 1);
            if (cell.canBreak()) {
                if(cell.text.endsWith("\n")){
                    cell.text = cell.text.substring(0, cell.text.length() - 1);
                }
            }
            rect.left = rect.right;
            rect.right = cursorX;
            line.addCell(ellipsisCell, rect);
        }
    }

    /**
     * 旧版本系统上测量需要和绘制共用一个锁
     */
    protected void measureInternal(int widthMode, int heightMode) {
        // On the API 14 to 17 range, every instance serialises measuring on the one static lock.
        if (isLegacySdk) {
            synchronized (drawLock) {
                doMeasure(widthMode, heightMode);
            }
        } else
            doMeasure(widthMode, heightMode);
    }

    /**
     * measureInternal 的实体方法
     */
    protected void doMeasure(int widthMode, int heightMode) {
        int mode = View.MeasureSpec.getMode(widthMode);
        // The available text width excludes the horizontal padding. A size of 0 falls back to the
        // screen width, and a positive maxWidth caps it.
        int value = View.MeasureSpec.getSize(widthMode) - paddingLeft - paddingRight;
        if (value == 0)
            value = TinBusinessService.screenWidth;
        if(maxWidth > 0 && maxWidth < value)
            value = (int) maxWidth;
        // Relayout happens when the layout is stale or the width changed. measuredWidth is
        // replaced at the end by the content width plus padding, so the next call lays out again
        // unless that value equals the new available width.
        if (needsMeasure || measuredWidth != value) {
            needsMeasure = false;
            measuredWidth = value;

            // The cache key is the width, the text size as an int, and the source text from
            // getText2.
            if (cacheEnabled) { // 先从缓存里取排版结果
                MeasureResult mr = MeasureCache.getInstance().get(value, (int) paint.getTextSize(), getText2());
                if (mr != null && !skipCache) {
                    lineHeights = new ArrayList<Integer>(mr.lineHeights);
                    lines = new ArrayList<TextLine>(mr.lines);
                    contentWidth = mr.contentWidth;
                } else { // 缓存里没有，排版后放入缓存
                    layoutContent(value);
                    // The stored lists are new lists that hold the same TextLine objects, so a
                    // cache hit shares rows between views with the same key.
                    MeasureCache.getInstance().put(value, (int) paint.getTextSize(), getText2(), new MeasureResult(new ArrayList<TextLine>(lines), new ArrayList<Integer>(lineHeights), contentWidth));
                    skipCache = false;
                }
            } else {
                layoutContent(value);
            }
            // With EXACTLY, or with UNSPECIFIED and a positive width, the view fills the available
            // width. AT_MOST keeps the widest row.
            if (mode == View.MeasureSpec.EXACTLY || (mode == View.MeasureSpec.UNSPECIFIED && measuredWidth > 0)) {
                contentWidth = measuredWidth;
            }
            // Height is the top spacing plus each row's height and spacing, plus vertical padding.
            // Two rows of 40 with spacing 4 give 4 + 44 + 44 = 92.
            int h = 0;
            h += lineSpacing; // 这里加了一个顶上间距
            for (int i = lineHeights.size() - 1; i >= 0; i--) {
                h += lineHeights.get(i) + lineSpacing;
            }
            h += paddingTop + paddingBottom;
            contentWidth += paddingLeft + paddingRight;
            this.measuredHeight = h;
            this.measuredWidth = contentWidth;
        }
    }

    public Paint getPaint() {
        return paint;
    }

    private RectF tempRect = new RectF();

    /**
     * 由HostView调用进行绘制，measure过程中返回false
     *
     * @param host
     * @param canvas
     */
    public boolean draw(HostView host, Canvas canvas) {
        // A quick check is made without the lock, then repeated under it, because a measure may
        // have started in between.
        if (isMeasuring) return false;
        synchronized (this) {
            if (isMeasuring) return false;
            // Cell rects are relative to the padded origin. The translation is undone at the end.
            canvas.translate(paddingLeft, paddingTop);
            if (highlightEnabled && host.isPressed()) {
                int oldcolor = paint.getColor();
                paint.setColor(highlightColor);
                canvas.drawRect(0, 0, contentWidth, measuredHeight, paint); // beforeHighlight
                paint.setColor(oldcolor);
            }
            int i = 0, linecount = lines.size(), heightcount = lineHeights.size();
            while (i < linecount) {
                TextLine line = lines.get(i);
                int elementCount = line.getCellCount(), j = 0;
                while (j < elementCount) {
                    TextCell cell = line.getCell(j);
                    Rect rect = line.getRect(j);
                    // This row height also sets the bottom of the pressed background, so the
                    // background covers the full row even for a shorter cell.
                    int h = lineHeights != null && i < heightcount ? lineHeights.get(i) : indentPx;
                    // While a non-copyable type-3 cell is being selected, only that cell's
                    // fragments get the background.
                    if (selecting && pressedCell != null && (!pressedCell.canCopy() && (pressedCell.type == 3))) {
                        if (cell.linebreakSeq == pressedCell.linebreakSeq) {
                            paint.setColor(pressedColor);
                            tempRect.set(rect.left - touchPadding, rect.top - touchPadding, rect.right + touchPadding, rect.top + h + touchPadding);
                            canvas.drawRect(tempRect, paint); // drawSelection
                        }
                        cell.draw(canvas, paint, h, rect, textColor, linkColor);
                    } else {
                        // A background is drawn behind pressed fragments when cells are clickable,
                        // and behind every copyable cell during selection.
                        boolean needReDraw = cell.isPresseding && cellClickable || (selecting && cell.canCopy());
                        if (needReDraw) {
                            paint.setColor(pressedColor);
                            tempRect.set(rect.left - touchPadding, rect.top - touchPadding, rect.right + touchPadding, rect.top + h + touchPadding);
                            canvas.drawRect(tempRect, paint); // drawPressing
                        }
                        cell.draw(canvas, paint, h, rect, textColor, linkColor);
                    }
                    j++;
                }
                i++;
            }
            canvas.translate(-paddingLeft, -paddingTop);
        }
        return true;
    }

    /**
     * Takes effect only at the next layout.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setForceExpandButton(boolean force) {
        forceExpandButton = force;
    }

    public void setMaxWidth(int width) {
        maxWidth = width;
    }
}
