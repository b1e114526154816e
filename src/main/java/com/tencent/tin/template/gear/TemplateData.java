/*
 * Serializable record of a template set id, an int timestamp and an outdated flag, all set by the
 * constructor.
 */
package com.tencent.tin.template.gear;

import java.io.Serializable;

public class TemplateData implements Serializable{
    public int mTemplateSetId;
    public int  mTimestamp;
    public boolean mOutday;

    public TemplateData(int id , int ts , boolean od){
        mTemplateSetId = id;
        mTimestamp = ts;
        mOutday = od;
    }
}
