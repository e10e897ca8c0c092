// Part of the stand-in for the app's remote backend (see Backend): the memos of every user.
package com.rallenex.hc.backend;

import java.util.ArrayList;
import java.util.List;

/** Memos kept per user; read by other areas (home ticker, memos of a shared user). */
public final class Memos {
    /** One memo of {@code ownerId}: dates "yyyy-MM-dd", times "HH:mm:ss". */
    public static final class Memo {
        public final long id;
        public final String ownerId;
        public final String content;
        public final String startDate;
        public final String endDate;
        public final List<String> notifyAt;

        Memo(long id, String ownerId, String content, String startDate, String endDate, List<String> notifyAt) {
            this.id = id;
            this.ownerId = ownerId;
            this.content = content;
            this.startDate = startDate;
            this.endDate = endDate;
            this.notifyAt = notifyAt;
        }
    }

    private final List<Memo> all = new ArrayList<>();
    private long nextId = 1;

    public Memo add(String ownerId, String content, String startDate, String endDate, List<String> notifyAt) {
        Memo m = new Memo(nextId++, ownerId, content, startDate, endDate, new ArrayList<>(notifyAt));
        all.add(m);
        return m;
    }

    /** The memos of one user, newest first. */
    public List<Memo> of(String ownerId) {
        List<Memo> list = new ArrayList<>();
        for (Memo m : all) {
            if (m.ownerId.equals(ownerId)) list.add(0, m);
        }
        return list;
    }

    public Memo byId(long id) {
        for (Memo m : all) {
            if (m.id == id) return m;
        }
        return null;
    }

    public void remove(Memo m) {
        all.remove(m);
    }
}
