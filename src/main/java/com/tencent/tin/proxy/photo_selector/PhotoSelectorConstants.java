/*
 * String keys for the photo selector, each made from this class's name plus a suffix. Because each
 * value comes from a method call, none is a compile-time constant, so they cannot serve as switch
 * case labels. Keys from here up to SELECT_FROM_SYSTEM use the fully qualified name, and the last
 * five use the simple name.
 */
package com.tencent.tin.proxy.photo_selector;

public class PhotoSelectorConstants {

    /**
     * Example: with getName this key is
     * "com.tencent.tin.proxy.photo_selector.PhotoSelectorConstants_input_max", package prefix
     * included.
     */
    public static final String INPUT_MAX = PhotoSelectorConstants.class.getName() + "_input_max";
    public static final String INPUT_MODE = PhotoSelectorConstants.class.getName()
            + "_input_mode";
    public static final String INPUT_INSIST_SELECTION = PhotoSelectorConstants.class.getName()
            + "_input_insist_selection";
    public static final String INPUT_IMAGES = PhotoSelectorConstants.class.getName()
            + "_input_images";
    public static final String INPUT_NEED_FILTER = PhotoSelectorConstants.class.getName()
            + "_input_need_filter";
    public static final String INPUT_NEED_CROP = PhotoSelectorConstants.class.getName()
            + "_input_need_crop";
    public static final String FROM_PHOTO_GUIDE = PhotoSelectorConstants.class.getName() + "_from_photo_guide";
    public static final String FROM_ADD_PANEL = PhotoSelectorConstants.class.getName() + "_from_add_panel";
    public static final String OUTPUT_IMAGES = PhotoSelectorConstants.class.getName()
            + "_output_images";
    public static final String OUTPUT_RAW_IMAGES = PhotoSelectorConstants.class.getName()
            + "_output_raw_images";
    public static final String SELECT_FROM_SYSTEM = PhotoSelectorConstants.class.getName()
            + "_selectFromSystem";
    /**
     * From here on the prefix comes from getSimpleName. This key is therefore
     * "PhotoSelectorConstants_input_just_cover", with no package, so a caller that rebuilds a key
     * by hand must use the matching prefix.
     */
    public static final String INPUT_JUST_COVER = PhotoSelectorConstants.class.getSimpleName()
            + "_input_just_cover";
    public static final String ENTRANCE_FROM = PhotoSelectorConstants.class.getSimpleName()
            + "_entrance_from";
    public static final String SHOW_TIN_ALBUM = PhotoSelectorConstants.class.getSimpleName()
            + "_show_tin_album";
    public static final String SHOW_TOAST = PhotoSelectorConstants.class.getSimpleName()
            + "_show_toast";
    public static final String TIN_ALBUM_NUM = PhotoSelectorConstants.class.getSimpleName()
            + "_tin_album_num";
}
