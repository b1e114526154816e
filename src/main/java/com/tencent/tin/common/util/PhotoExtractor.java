/*
 * Collects photos from the image components of page templates. It walks each page's component list
 * and keeps the photo of every type-1 component whose imageComp has isNetwork above zero and a
 * non-null photo. The result is in page order, then component order.
 */
package com.tencent.tin.common.util;

import QUALEBEX.ComponentImage;
import QUALEBEX.Page;
import QUALEBEX.Photo;

import java.util.ArrayList;

public class PhotoExtractor {
    public static ArrayList<Photo> collectPhotos(ArrayList<Page> pages) {
        ArrayList<Photo> photos = null;
        // Null input gives null, while pages without matching photos give an empty list, so
        // callers must handle both; pages whose templateData or compList is null are skipped.
        if (pages == null) {
            return photos;
        } else {
            photos = new ArrayList<>();

            for (int i = 0; i < pages.size(); ++i) {
                Page p = pages.get(i);
                if (p.templateData != null && p.templateData.compList != null) {
                    for (int ci = 0; ci < p.templateData.compList.size(); ++ci) {
                        if (p.templateData.compList.get(ci).type == 1
                                && p.templateData.compList.get(ci).imageComp != null) {
                            ComponentImage imageComp = p.templateData.compList
                                    .get(ci).imageComp;
                            if (imageComp.isNetwork > 0 && imageComp.photo != null) {
                                photos.add(imageComp.photo);
                            }
                        }
                    }
                }
            }

            return photos;
        }
    }
}
