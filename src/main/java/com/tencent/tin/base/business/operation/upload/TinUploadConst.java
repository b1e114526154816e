/*
 * Lists upload business types, each holding a fixed refer string from getRefer, such as "story"
 * for STORY.
 */
package com.tencent.tin.base.business.operation.upload;

public class TinUploadConst {
    public static enum UploadBusinessType {
        NONE("none"), HEAD("upload_head"), STORY("story");

        String refer;

        UploadBusinessType(String refer) {
            this.refer = refer;
        }

        public String getRefer() {
            return this.refer;
        }
    }
}
