package com.tencent.tin.widget.mvView.keyframe;

public class Keyframe {

    protected boolean pending;
    protected int time;

    public int startTime = -1;
    public int endTime = -1;

    public char type;
    public char easing = 0;
    public char interpolation = 1;

    public float startValue;
    public float endValue;

    public Keyframe(char type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.pending = true;
        this.time = time;
    }

    public boolean isFinished() {
        return time >= endTime;
    }

    public boolean apply(KeyframeResult result) {
        if (!pending || time < startTime) {
            result.changed = false;
            return false;
        } else {
            result.type = type;
            result.value = getValue();
            result.changed = true;
            pending = false;
            return true;
        }
    }

    public static Keyframe create(char type, float startValue, float endValue, int startTime, int endTime) {
        Keyframe kf = new Keyframe(type);
        kf.startValue = startValue;
        kf.endValue = endValue;
        kf.startTime = startTime;
        kf.endTime = endTime;

        return kf;
    }

    public float getValue() {
        if (type == '\u0005') {
            return 0.0f;
        } else if (startTime == endTime || time >= endTime) {
            return endValue;
        } else {
            switch (interpolation) {
                case 0:
                    return startValue;
                case 1:
                    // linear interpolation between start and end value
                    return startValue + (endValue - startValue) * (time - startTime) / (endTime - startTime);

            }
        }
        return 0.0f;
    }

}
