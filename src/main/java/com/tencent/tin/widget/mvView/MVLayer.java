/*
 * One drawable layer of an MV animation, holding sprites. Each draw call passes in a time; queued
 * MVEvents whose time has been reached then show or hide the layer, clear its children or end it.
 * The first visible frame after each reset runs onUpdate before the children are drawn. Drawing
 * does nothing until running is true.
 */
package com.tencent.tin.widget.mvView;

import android.graphics.Canvas;

import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class MVLayer {
    /**
     * While this is false, draw returns without touching events or children.
     */
    protected boolean running = false;
    protected boolean initialized = false;
    protected int pauseTime = 0;
    protected int currentTime = 0;
    public boolean visible = false;
    protected ArrayList<Sprite> children = new ArrayList<Sprite>();
    protected Queue<MVEvent> events = new LinkedList<MVEvent>();
    /**
     * Shared by all layers. Because the seed is fixed, the random sequence is the same on every
     * run.
     */
    protected static Random random = new Random(1868870571);
    protected int canvasWidth;
    protected int canvasHeight;

    // 事件标志位：1 显示，2 隐藏，4 清除子元素，8 结束自身
    protected void processEvents(int time) {
        MVEvent e;
        // Events fire in queue order, and the loop stops at the first event that is not yet due.
        // Events should therefore be added in non-decreasing time. For example, if events at 500
        // and then 200 are queued, neither fires at time 300.
        while (events.size() > 0) {
            e = events.peek();
            if (e != null && e.time <= time) {
                if ((e.flags & 1) > 0) visible = true;
                if ((e.flags & 2) > 0) visible = false;
                if ((e.flags & 4) > 0) {
                    initialized = false;
                    this.clearChildren();
                }
                if ((e.flags & 8) > 0) {
                    running = false;
                    initialized = false;
                    visible = false;
                }
                events.poll();
            } else {
                break;
            }
        }
    }

    /**
     * Uses the same values as the event flags, but only as exact values. A combined value such as
     * 5 matches no case and does nothing.
     */
    public void sendCommand(char command) {
        switch (command) {
            case 1:
                visible = true;
                break;
            case 2:
                visible = false;
                break;
            case 8:
                running = false;
                initialized = false;
                visible = false;
                break;
            case 4:
                initialized = false;
                this.clearChildren();
                break;
        }
    }

    public void addEvent(MVEvent e) {
        events.offer(e);
    }

    public void draw(Canvas canvas, int time, int loopTime) {
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();

        if (!running || canvas == null) {
            return;
        }

        currentTime = time;
        processEvents(currentTime);

        if (!visible) return;

        if (running && !initialized) {
            pauseTime = 0;
            // pauseTime becomes the time of the first queued hide event, or 0 if there is none.
            for (MVEvent e : events) {
                if ((e.flags & 2) > 0) {
                    pauseTime = e.time;
                    break;
                }
            }
            // Runs once per initialization, so it runs again after a clear event or command resets
            // initialized.
            onUpdate(time);
            initialized = true;
        }
        try {
            this.drawChildren(canvas, time, loopTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void onUpdate(int time) {
    }

    public void clearChildren() {
        children.clear();
    }

    public void drawChildren(Canvas canvas, int time, int loopTime) {
        Sprite sprite;
        // Children are drawn from last to first, so the sprite at index 0 is painted last and ends
        // up on top.
        for (int i = children.size() - 1; i >= 0; i--) {
            sprite = children.get(i);
            sprite.draw(canvas, time, loopTime);
        }
    }
}
