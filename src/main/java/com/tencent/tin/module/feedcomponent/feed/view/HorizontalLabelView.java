/*
 * Draws a list of Tag names as label chips on one View, with no child views. A tag icon comes
 * first, then each tag's background and name, flowing into rows up to maxRows. onMeasure computes
 * and caches one Rect per tag in tagRects, along with iconBounds and visibleTagCount. onDraw and
 * getTagIndexAt only read those values. setTagList must run before a measure with tags, since it
 * sizes tagRects. Touches go through a GestureDetector and a touch listener that call
 * getTagIndexAt and setPressedIndex.
 */
package com.tencent.tin.module.feedcomponent.feed.view;

import QUALEBEX.Tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tin.module.feedcomponent.FeedComponentDrawables;

import java.util.List;

public class HorizontalLabelView
  extends View
{
  private static final String TAG = HorizontalLabelView.class.getSimpleName();
  GestureDetector gestureDetector;
  private Drawable gameNormalDrawable;
  private Drawable gamePressedDrawable;
  private Rect iconBounds;
  ItemClickListener onLabelClickListener;
  private Drawable normalDrawable;
  private int pressedIndex = -1;
  private Drawable pressedDrawable;
  private List<Tag> tagList;
  private float tagMargin;
  private float tagPadding;
  private float tagPaddingLeft;
  private float tagPaddingRight;
  private Rect[] tagRects;
  private float tagTextSize;
  private int visibleTagCount = 0;
  private float textDescent = 0.0F;
  private float textAscent = 0.0F;
  private int maxRows = 3;
  private TextPaint textPaint;
  private Drawable tagIconDrawable;
  private int tagHeight;
  
  /**
   * Static forwarders through which the listener classes reach the package-private hit test and
   * pressed-state setter.
   */
  static int access$100(HorizontalLabelView view, MotionEvent event)
  {
    return view.getTagIndexAt(event);
  }
  
  static void access$1100(HorizontalLabelView view, int index)
  {
    view.setPressedIndex(index);
  }
  
  public HorizontalLabelView(Context context)
  {
    this(context, null);
  }
  
  public HorizontalLabelView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public HorizontalLabelView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    Log.d(TAG, "HorizontalLabelView create");
    // Flag 1 is Paint.ANTI_ALIAS_FLAG. textPaint must exist before setTagTextSize, which sets its
    // size and reads its font metrics.
    this.textPaint = new TextPaint(1);
    setTagTextSize(13.0F);
    // Unit 1 is dip, so both horizontal paddings are 10 dp.
    this.tagPaddingRight = TypedValue.applyDimension(1, 10.0F, getContext().getResources().getDisplayMetrics());
    this.tagPaddingLeft = this.tagPaddingRight;
    setTagMargin(7.0F);
    this.textPaint.setTextSize(this.tagTextSize);
    this.textPaint.setColor(Color.parseColor("#000000"));
    this.tagIconDrawable = getResources().getDrawable(FeedComponentDrawables.icon_tag);
    this.normalDrawable = getResources().getDrawable(FeedComponentDrawables.label_small);
    this.pressedDrawable = getResources().getDrawable(FeedComponentDrawables.label_small_press);
    this.gameNormalDrawable = getResources().getDrawable(FeedComponentDrawables.btn_feed_lable_game_normal);
    this.gamePressedDrawable = getResources().getDrawable(FeedComponentDrawables.btn_feed_lable_game_press);
    // Every tag row is as tall as the normal background's intrinsic height, whatever the text
    // size.
    this.tagHeight = this.normalDrawable.getIntrinsicHeight();
    // The gap centres the text vertically in the tag, using the metrics set by setTagTextSize.
    // Example: height 60, ascent -30 and descent 8 give (60 - 38) / 2 = 11.
    this.tagPadding = ((this.tagHeight - (this.textDescent - this.textAscent)) / 2.0F);
    this.iconBounds = new Rect();
    this.gestureDetector = new GestureDetector(context, new LabelGestureListener(this));
    setOnTouchListener(new LabelTouchListener(this));
  }
  
  public void setOnLabelClickListener(ItemClickListener listener)
  {
    this.onLabelClickListener = listener;
  }
  
  /**
   * A rect is created once per index and afterwards moved to the given position, keeping its size
   * and ignoring any new text. Returns null when the index is past the array.
   */
  private Rect getTagRect(int index, String text, int left, int top, int height)
  {
    if (index < this.tagRects.length)
    {
      if (this.tagRects[index] == null) {
        this.tagRects[index] = new Rect(left, top, (int)measureTagWidth(text) + left, top + height);
      } else {
        setTagRectPosition(index, left, top);
      }
      return this.tagRects[index];
    }
    return null;
  }
  
  private float getTagHeight()
  {
    return this.tagHeight;
  }
  
  private float measureTagWidth(String text)
  {
    // %S upper-cases the text before measuring; both horizontal paddings are added to the text
    // width.
    return Layout.getDesiredWidth(String.format("%S", new Object[] { text }), this.textPaint) + this.tagPaddingLeft + this.tagPaddingRight;
  }
  
  private void setTagRectPosition(int index, int x, int y)
  {
    // The existing width and height are kept, so a moved rect never resizes.
    int i = this.tagRects[index].width();
    int j = this.tagRects[index].height();
    this.tagRects[index].left = x;
    this.tagRects[index].top = y;
    this.tagRects[index].right = (x + i);
    this.tagRects[index].bottom = (y + j);
  }
  
  int getTagIndexAt(MotionEvent event)
  {
    int j = (int)event.getX();
    int k = (int)event.getY();
    int i = 0;
    // Only the first visibleTagCount rects are tested, and the first rect containing the point
    // wins; a miss returns -1.
    while (i < this.visibleTagCount)
    {
      if (this.tagRects[i].contains(j, k)) {
        return i;
      }
      i += 1;
    }
    return -1;
  }
  
  void setPressedIndex(int index)
  {
    this.pressedIndex = index;
    invalidate();
  }
  
  final void clearPressed()
  {
    this.pressedIndex = -1;
    invalidate();
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // With no visible tags, neither the icon nor any tag is drawn.
    if (this.visibleTagCount > 0)
    {
      this.tagIconDrawable.setBounds(this.iconBounds.left, this.iconBounds.top, this.iconBounds.right, this.iconBounds.bottom);
      this.tagIconDrawable.draw(canvas);
      int i = 0;
      while (i < this.visibleTagCount)
      {
        Tag tag = this.tagList.get(i);
        Rect rect = this.tagRects[i];
        // The pressed index and tagType 1 each choose the background; pressedIndex -1 matches no
        // tag.
        if (i == this.pressedIndex)
        {
          if (tag.tagType == 1)
          {
            this.gamePressedDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
            this.gamePressedDrawable.draw(canvas);
          }
          else
          {
            this.pressedDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
            this.pressedDrawable.draw(canvas);
          }
        }
        else if (tag.tagType == 1)
        {
          this.gameNormalDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
          this.gameNormalDrawable.draw(canvas);
        }
        else
        {
          this.normalDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
          this.normalDrawable.draw(canvas);
        }
        // The baseline sits tagPadding plus the descent above the rect bottom, and x starts after
        // the left padding.
        canvas.drawText(tag.name, rect.left + this.tagPaddingLeft, rect.bottom - this.tagPadding - this.textDescent, this.textPaint);
        i += 1;
      }
    }
  }
  
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    // An unspecified width gives a limit of Integer.MAX_VALUE, so the tags never wrap.
    int defaultWidth = widthMode == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    int measuredWidth;
    int measuredHeight;
    // When both sizes are exact and there are no tags, no tag positions are computed here.
    // tagRects, iconBounds and visibleTagCount keep whatever an earlier measure left.
    if ((View.MeasureSpec.EXACTLY == heightMode) && (View.MeasureSpec.EXACTLY == widthMode) && ((this.tagList == null) || this.tagList.isEmpty()))
    {
      measuredHeight = heightSize;
      measuredWidth = widthSize;
    }
    else
    {
      int paddingLeft = getPaddingLeft();
      // Throws when the left padding plus one margin leaves no room before the right padding.
      if (paddingLeft + this.tagMargin >= defaultWidth - getPaddingRight()) {
        throw new RuntimeException("tag paddding or marging setting too large!");
      }
      int top = getPaddingTop();
      int wrapCount;
      int contentRight;
      if ((this.tagList != null) && (this.tagList.size() > 0))
      {
        int rowHeight = (int)Math.ceil(getTagHeight());
        this.iconBounds.left = paddingLeft;
        int iconHeight = this.tagIconDrawable.getIntrinsicHeight();
        // The icon is centred vertically in the first row.
        this.iconBounds.top = ((rowHeight - iconHeight) / 2 + top);
        this.iconBounds.right = (this.iconBounds.left + this.tagIconDrawable.getIntrinsicWidth());
        this.iconBounds.bottom = (iconHeight + this.iconBounds.top);
        // Tags start after the icon and one margin; wrapped rows restart at the same left, so they
        // line up under the first tag.
        int left = (int)(paddingLeft + (this.tagIconDrawable.getIntrinsicWidth() + this.tagMargin));
        wrapCount = 0;
        this.visibleTagCount = 0;
        for (int index = 0; index < this.tagList.size(); index++)
        {
          int width = getTagRect(index, this.tagList.get(index).name, left, top, rowHeight).width();
          // A tag whose right edge reaches the limit wraps. With maxRows 3, the first and second
          // wraps open rows two and three. The third wrap stops the loop, so that tag and all
          // later ones stay outside visibleTagCount.
          if (left + width >= defaultWidth - getPaddingRight())
          {
            wrapCount++;
            if (wrapCount >= this.maxRows) {
              break;
            }
            left = (int)(getPaddingLeft() + this.tagIconDrawable.getIntrinsicWidth() + this.tagMargin);
            // Rows step by one margin plus the row height. The rect is moved because getTagRect
            // placed it on the previous row.
            top = (int)(top + (this.tagMargin + rowHeight));
            setTagRectPosition(index, left, top);
          }
          this.visibleTagCount = (index + 1);
          left = (int)(width + this.tagMargin + left);
        }
        // left already includes the margin after the last placed tag.
        contentRight = left + getPaddingRight();
        // top holds the last row's top, so one row height plus the bottom padding completes the
        // height.
        measuredHeight = getPaddingBottom() + rowHeight + top;
      }
      else
      {
        measuredHeight = 0;
        contentRight = 0;
        wrapCount = 0;
      }
      // Once the tags wrap, take the whole available width
      measuredWidth = wrapCount != 0 ? defaultWidth : contentRight;
    }
    // An exact spec wins over the computed size in each dimension.
    setMeasuredDimension(View.MeasureSpec.EXACTLY == widthMode ? widthSize : measuredWidth, View.MeasureSpec.EXACTLY == heightMode ? heightSize : measuredHeight);
  }
  
  public List<Tag> getTagList()
  {
    return this.tagList;
  }
  
  public void setTagList(List<Tag> tags)
  {
    this.tagList = tags;
    if (tags != null)
    {
      // A fresh array drops rects sized from the old texts, because getTagRect never resizes an
      // existing rect.
      this.tagRects = null;
      this.tagRects = new Rect[tags.size()];
      this.visibleTagCount = 0;
    }
    else
    {
      // A null list keeps the old rects, but a count of 0 hides them from drawing and hit testing.
      this.visibleTagCount = 0;
    }
    requestLayout();
  }
  
  public float getTagMargin()
  {
    return this.tagMargin;
  }
  
  public void setTagMargin(float value)
  {
    applyTagMargin(1, value);
  }
  
  /**
   * unit is a TypedValue unit; setTagMargin passes 1 (dp).
   */
  public void applyTagMargin(int unit, float value)
  {
    // applyDimension converts the value to pixels. requestLayout reruns onMeasure, because row
    // spacing and the tag start offset both use the margin.
    this.tagMargin = TypedValue.applyDimension(unit, value, getContext().getResources().getDisplayMetrics());
    requestLayout();
  }
  
  public float getTagPadding()
  {
    return this.tagPadding;
  }
  
  public void setTagPadding(float value)
  {
    applyTagPadding(1, value);
  }
  
  public void applyTagPadding(int unit, float value)
  {
    // tagPadding is read only by onDraw for the baseline, and this replaces the centred value set
    // in the constructor.
    this.tagPadding = TypedValue.applyDimension(unit, value, getContext().getResources().getDisplayMetrics());
    requestLayout();
  }
  
  public float getTagTextSize()
  {
    return this.tagTextSize;
  }
  
  public void setTagTextSize(float value)
  {
    applyTagTextSize(1, value);
  }
  
  public void applyTagTextSize(int unit, float value)
  {
    this.tagTextSize = TypedValue.applyDimension(unit, value, getContext().getResources().getDisplayMetrics());
    this.textPaint.setTextSize(this.tagTextSize);
    // The font metrics are cached for the onDraw baseline and for the constructor's tagPadding.
    Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
    this.textDescent = fontMetrics.descent;
    this.textAscent = fontMetrics.ascent;
    requestLayout();
  }
}
