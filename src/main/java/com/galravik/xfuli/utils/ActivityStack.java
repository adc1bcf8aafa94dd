/*
 * Keeps running activities in two static name-keyed registries so other code can finish them by
 * name or in bulk. Storing under a name already in use finishes the earlier activity first, so
 * each name maps to one entry at a time. Finishing and removing are separate calls: the finish
 * methods leave entries in place, so a map keeps a reference to each finished activity until
 * removeActivity drops it. Both maps are plain HashMaps with no locking.
 */
package com.galravik.xfuli.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityStack {

    /**
     * 一级Activity容器,以名称为键
     */
    public static Map<String, Activity> activities = new HashMap<String, Activity>();

    /**
     * 二级Activity容器,以名称为键
     */
    public static Map<String, Activity> secondaryActivities = new HashMap<String, Activity>();

    /**
     * put a activity in container, finishing the one already stored under the same name
     */
    public static void putActivity(Activity activity, String activityName) {
        // A null stored value is skipped and simply overwritten; afterwards the name refers only
        // to the new activity.
        if (activities.containsKey(activityName)) {
            Activity activity_old = activities.get(activityName);
            if (null != activity_old) {
                activity_old.finish();
            }
            activities.remove(activityName);
        }
        activities.put(activityName, activity);
    }

    /**
     * put a activity in the second level container, finishing the one already stored under the same name
     */
    public static void putSecondaryActivity(Activity activity,
                                            String activityName) {
        if (secondaryActivities.containsKey(activityName)) {
            Activity activity_old = secondaryActivities.get(activityName);
            if (null != activity_old) {
                activity_old.finish();
            }
            secondaryActivities.remove(activityName);
        }
        secondaryActivities.put(activityName, activity);
    }

    /**
     * finish a activity key of which is activityName
     */
    public static void finishActivity(String activityName) {
        // Only finishes; the entry stays in the map until removeActivity is called.
        Activity activity = activities.get(activityName);
        if (null != activity) {
            activity.finish();
        }
    }

    /**
     * remove a activity key of which is activityName
     */
    public static void removeActivity(String activityName) {
        if (activities.containsKey(activityName)) {
            activities.remove(activityName);
        }
    }

    /**
     * finish all activity in the container
     */
    public static void finishAllActivities() {
        // Entries are kept after finishing, and only the primary map is touched;
        // finishAllSecondaryActivities covers the other one.
        Set<String> keys = activities.keySet();
        for (String key : keys) {
            Activity activity = activities.get(key);
            if (null != activity) {
                activity.finish();
            }
        }
    }

    /**
     * finish all second level activity
     */
    public static void finishAllSecondaryActivities() {
        Set<String> keys = secondaryActivities.keySet();
        for (String key : keys) {
            Activity activity = secondaryActivities.get(key);
            if (null != activity) {
                activity.finish();
            }
        }
    }

}
