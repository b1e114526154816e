/*
 * Background task that keeps a lasting copy of a template image. Given an image request and a
 * template set id, it copies the downloader's cached file for that URL into the template file
 * cache, under the set's folder. If a copy is already there, it does nothing.
 * TemplateManager.hibernateResourceImage starts it with those two arguments in that order.
 */
package com.tencent.tin.template.gear;

import android.os.AsyncTask;

import com.tencent.base.util.FileUtils;
import com.tencent.component.image.ImageRequest;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

import java.io.File;

class HibernateImageTask extends AsyncTask {
    final TemplateManager manager;

    HibernateImageTask(TemplateManager manager) {
        this.manager = manager;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The arguments must be an ImageRequest followed by an Integer set id; anything else is
        // only logged and the task does nothing.
        if (objects != null && objects.length >= 2 && objects[0] instanceof ImageRequest && objects[1] instanceof Integer) {
            ImageRequest ir = (ImageRequest) objects[0];
            int setId = (Integer) objects[1];
            Logger.d(TemplateManager.TAG, "hibernateResourceImage url:" + ir.getUrl() + ", setId:" + setId);
            // The file name is everything after the last slash, so ".../12/bg.png" is stored at
            // getCachePath(setId, "bg.png"). A URL with no slash keeps the whole string, because
            // lastIndexOf returns -1.
            String fileName = ir.getUrl().substring(ir.getUrl().lastIndexOf("/") + 1);
            final String fsCachePath = TemplateManager.getCachePath(setId, fileName);
            File cache = new File(fsCachePath);
            if (cache == null || !cache.exists()) {
                //说明本地缓存中没有这个图片文件
                File downloaded = AppContext.getDownloader().getCachedFile(ir.getUrl(), ir.getOptions());
                if (downloaded!=null&&downloaded.exists()) {
                    if (FileUtils.copyFile(downloaded, cache)) {
                        Logger.d(TemplateManager.TAG, "copy file success");
                    }else{
                        Logger.e(TemplateManager.TAG, "copy file failed");
                    }
                }else{
                    Logger.e(TemplateManager.TAG, "hibernateResourceImage download File not found!");
                }
            }else{
                    Logger.d(TemplateManager.TAG, "resource already exist, url:"+ir.getUrl()+", setId:"+setId+", path:"+cache.getPath());
            }
        } else {
            Logger.e(TemplateManager.TAG, "HibernateImageTask ILLEGELARGUMENT");
        }
        return null;
    }
};
