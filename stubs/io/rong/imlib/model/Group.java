// Stand-in for io.rong.imlib.model.Group (RongCloud IM, not served here; a plain stand-in).
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    private final String id;
    private final String name;

    /**
     * portraitUri is dropped here, unlike the SDK's Group, which keeps it.
     */
    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
