/*
 * Holds the two float parts of a page's hidden range and sums them on request.
 */
package com.tencent.tin.template.widget;

/**
 * A hidden vertical range of a page: components below baseOffset + extraOffset move up by
 * extraOffset.
 */
class PageLayoutOffset {
    final PageLayout layout;
    float baseOffset;
    float extraOffset;

    PageLayoutOffset(PageLayout layout) {
        this.layout = layout;
    }

    /**
     * End of the hidden range; for example, a base of 200 plus an extra of 50 gives 250.
     */
    float totalOffset() {
        return this.baseOffset + this.extraOffset;
    }
}
