// Part of the stand-in for the app's remote backend (see Backend): family shares (亲友共享) and
// their invitations. Read by the family messages (accept or refuse) and by other areas that show a
// sharer's data (memos, health, matches).
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One share per invitation: {@code fromUserId} shares with {@code toUserId}. The status values are
 * the app's family-message statusId values: 6 waiting for the invitee, 3 accepted, 4 refused;
 * {@link #DELETED} after either side deleted it.
 */
public final class Shares {
    public static final int PENDING = 6;
    public static final int ACCEPTED = 3;
    public static final int REFUSED = 4;
    public static final int DELETED = 0;

    public static final class Share {
        /** Numeric id; the app reads it as a String of digits (shareId, entityId). */
        public final String id;
        public final String fromUserId;
        public final String toUserId;
        public int status = PENDING;
        /** The invitee has seen the invitation in the family messages. */
        public boolean read;
        /** The featureIds the sharer switched on. */
        final Set<Integer> enabled = new LinkedHashSet<>();

        Share(String id, String fromUserId, String toUserId) {
            this.id = id;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
        }

        /** Waiting or accepted: the sharer counts it as shared. */
        public boolean live() {
            return status == PENDING || status == ACCEPTED;
        }

        public boolean isEnabled(int featureId) {
            return enabled.contains(featureId);
        }
    }

    /** The features that can be shared, featureId to name, from the seed entry "shareFeatures". */
    public final Map<Integer, String> features = new LinkedHashMap<>();
    private final List<Share> all = new ArrayList<>();
    private long nextId = 1;

    Shares(Backend b) {
        JsonElement seed = b.seed("shareFeatures");
        if (seed != null) {
            for (JsonElement e : seed.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                features.put(o.get("featureId").getAsInt(), o.get("feature").getAsString());
            }
        }
    }

    /** A new invitation from one user to another. */
    public Share add(String fromUserId, String toUserId) {
        Share s = new Share(String.valueOf(nextId++), fromUserId, toUserId);
        all.add(s);
        return s;
    }

    public Share byId(String id) {
        for (Share s : all) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    /** Every share ever made, oldest first (deleted and refused ones included). */
    public List<Share> all() {
        return new ArrayList<>(all);
    }

    /** The live share from one user to another, or null. */
    public Share live(String fromUserId, String toUserId) {
        for (Share s : all) {
            if (s.live() && s.fromUserId.equals(fromUserId) && s.toUserId.equals(toUserId)) return s;
        }
        return null;
    }

    /** The invitee's answer; refused unless the invitation is still waiting. */
    public void answer(Share s, boolean accepted) {
        if (s.status != PENDING) {
            throw new Fail("该邀请已处理");
        }
        s.status = accepted ? ACCEPTED : REFUSED;
    }

    public void setEnabled(Share s, int featureId, boolean on) {
        if (!features.containsKey(featureId)) {
            throw new Fail("功能不存在");
        }
        if (on) {
            s.enabled.add(featureId);
        } else {
            s.enabled.remove(featureId);
        }
    }

    /** True when {@code fromUserId} shares the feature with {@code toUserId} (accepted and switched on). */
    public boolean shares(String fromUserId, String toUserId, int featureId) {
        for (Share s : all) {
            if (s.status == ACCEPTED && s.fromUserId.equals(fromUserId) && s.toUserId.equals(toUserId)
                    && s.isEnabled(featureId)) return true;
        }
        return false;
    }

    /**
     * The user a request of {@code me} acts for: {@code target} when that user shares the feature
     * with {@code me}, {@code me} for no target or oneself; refuses with {@code refusal} otherwise.
     */
    public String actingFor(String me, String target, int featureId, String refusal) {
        if (target == null || target.isEmpty() || target.equals(me)) return me;
        if (!shares(target, me, featureId)) throw new Fail(refusal);
        return target;
    }

    /** The users who share the feature with {@code toUserId}, in the order they shared. */
    public List<String> sharersTo(String toUserId, int featureId) {
        List<String> list = new ArrayList<>();
        for (Share s : all) {
            if (s.status == ACCEPTED && s.toUserId.equals(toUserId) && s.isEnabled(featureId)
                    && !list.contains(s.fromUserId)) list.add(s.fromUserId);
        }
        return list;
    }
}
