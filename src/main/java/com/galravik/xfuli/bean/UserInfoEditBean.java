/*
 * Upload answer whose data.headpic holds the new head picture; data is null when the answer lacks
 * it, so check it before calling getHeadpic.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * Answer to a head picture upload.
 */
public class UserInfoEditBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String headpic;

        public String getHeadpic() {
            return headpic;
        }
    }
}
