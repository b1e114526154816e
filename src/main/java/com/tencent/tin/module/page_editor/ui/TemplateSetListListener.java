/*
 * Defines the event the story maker passes to its editor when template sets arrive; type tells the
 * editor how to read templateSets.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.TemplateSet;

import java.util.ArrayList;

/**
 * Template list events the story maker hands its editor.
 */
public interface TemplateSetListListener {

    /**
     * EVENT_RESET comes with the first page and no sets (the editor reads the whole cache);
     * EVENT_LIST with the sets of a later page.
     */
    class TemplateSetListAction {
        public static final int EVENT_RESET = 0;
        public static final int EVENT_LIST = 1;

        public final int type;
        public final ArrayList<TemplateSet> templateSets;

        /**
         * The list is stored by reference, so later changes by the sender show through this
         * action.
         */
        public TemplateSetListAction(int type, ArrayList<TemplateSet> templateSets) {
            this.type = type;
            this.templateSets = templateSets;
        }
    }
}
