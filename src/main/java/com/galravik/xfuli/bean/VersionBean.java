/*
 * Read-only update info: version text, description, download url and an int force flag.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * /system/update. force 1 means the update may not be skipped.
 */
public class VersionBean implements Serializable {

    private String version;
    private String desc;
    private String url;
    /**
     * Being an int, force reads as 0 rather than null when the key is missing.
     */
    private int force;

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getForce() {
        return force;
    }
}
