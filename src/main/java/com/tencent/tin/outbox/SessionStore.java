/*
 * Saves and restores the outbox's sessions as one parcel per key under the app's files directory.
 * save writes a count and then, for each session, its class name followed by the session's own
 * parcel data. load reads the same layout back and rebuilds each session through its Parcel
 * constructor into a pending list. takeLoaded hands that list out and empties it, so load must run
 * before takeLoaded, and sessions from several loads pile up until they are taken.
 */
package com.tencent.tin.outbox;

import android.os.Parcel;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the outbox's sessions in one file per account: a count, then for each session its class
 * name and its parcel. A session class is restored through its Parcel constructor.
 */
class SessionStore {
    final Outbox outbox;
    private final ArrayList<Session> loaded = new ArrayList<Session>();

    SessionStore(Outbox outbox) {
        this.outbox = outbox;
    }

    /**
     * The directory is created on every call, and its result is not checked. A key of "42" maps to
     * outbox/sessions_42.
     */
    private static File fileOf(String key) {
        File dir = new File(AppContext.getApplication().getFilesDir(), "outbox");
        dir.mkdirs();
        return new File(dir, "sessions_" + key);
    }

    /**
     * A missing file adds nothing. An exception is logged, and the sessions read before it stay in
     * the pending list. The format has no length per entry, so the first class that is not a type
     * stops the reading, and every entry after it is left unread.
     */
    void load(String key, Class type) {
        File file = fileOf(key);
        if (!file.exists())
            return;
        Parcel parcel = Parcel.obtain();
        try {
            // The whole file is read into memory, sized by its length cast to int.
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0)
                        break;
                    read += n;
                }
            } finally {
                in.close();
            }
            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the position at the end of the data, so it must be rewound before
            // the count is read.
            parcel.setDataPosition(0);
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                Class<?> sessionClass = Class.forName(parcel.readString());
                if (!type.isAssignableFrom(sessionClass))
                    break;
                Constructor<?> constructor = sessionClass.getDeclaredConstructor(Parcel.class);
                // This lets a private Parcel constructor be used.
                constructor.setAccessible(true);
                loaded.add((Session) constructor.newInstance(parcel));
            }
        } catch (Exception e) {
            LogUtil.e("Outbox", "load sessions failed: " + e);
        } finally {
            // Recycling in finally returns the parcel on every path, including failures.
            parcel.recycle();
        }
    }

    /**
     * The caller gets its own copy. A second call without another load returns an empty list.
     */
    List<Session> takeLoaded() {
        ArrayList<Session> sessions = new ArrayList<Session>(loaded);
        loaded.clear();
        return sessions;
    }

    void save(String key, List<Session> sessions) {
        Parcel parcel = Parcel.obtain();
        try {
            // The count comes first so that load knows how many entries follow. An empty list
            // writes 0 and loads as no sessions.
            parcel.writeInt(sessions.size());
            for (Session session : sessions) {
                parcel.writeString(session.getClass().getName());
                // Each session must write exactly what its Parcel constructor reads, or every
                // later entry is misread.
                session.writeToParcel(parcel);
            }
            FileOutputStream out = new FileOutputStream(fileOf(key));
            try {
                out.write(parcel.marshall());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogUtil.e("Outbox", "save sessions failed: " + e);
        } finally {
            parcel.recycle();
        }
    }
}
