/*
 * Keeps a shared static list of open activities in push order, so the newest can be fetched or all
 * of them finished at once.
 */
package com.dorronor.waimaibiz.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈
 */
public class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Null and already-listed activities are ignored, so each activity appears at most once.
     */
    public static void push(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Calls finish on each listed activity but leaves the list unchanged; entries leave the list
     * only through remove.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Returns the last activity pushed, or null when the list is empty.
     */
    public static Activity getTop() {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public static void remove(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
