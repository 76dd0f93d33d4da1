/*
 * Turns a past epoch-millisecond timestamp into an English phrase such as '5 minutes ago' by
 * measuring whole elapsed minutes and picking a fixed range bucket.
 */
package com.callavio.kannadastatus.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeAgo {

    /**
     * Returns null for times in the future or at or before the epoch; otherwise it delegates to
     * calculateTime.
     */
    public static String getTimeAgo(long time) {
        long now = new Date().getTime();
        if (time > now || time <= 0) {
            return null;
        }
        return calculateTime(time);
    }

    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * Whole minutes between now and time. The long divisions truncate, so 119 seconds counts as 1.
     */
    private static int getTimeDistanceInMinutes(long time) {
        long timeDistance = currentDate().getTime() - time;
        return Math.round((Math.abs(timeDistance) / 1000) / 60);
    }

    /**
     * Buckets are fixed minute ranges, and counts inside a bucket use integer division. So 150
     * minutes gives 150/60 = 2, 'about 2 hours ago', and 3000 minutes gives 3000/1440 = 2, '2 days
     * ago'. Here 1440 minutes is a day, 43200 a 30-day month and 525600 a 365-day year.
     */
    private static String calculateTime(long time) {
        int minutes = getTimeDistanceInMinutes(time);

        String timeAgo;

        if (minutes == 0) {
            timeAgo = "less than a minute";
        } else if (minutes == 1) {
            return "1 minute";
        } else if (minutes >= 2 && minutes <= 44) {
            timeAgo = minutes + " minutes";
        } else if (minutes >= 45 && minutes <= 89) {
            timeAgo = "about an hour";
        } else if (minutes >= 90 && minutes <= 1439) {
            timeAgo = "about " + (Math.round(minutes / 60)) + " hours";
        } else if (minutes >= 1440 && minutes <= 2519) {
            timeAgo = "1 day";
        } else if (minutes >= 2520 && minutes <= 43199) {
            timeAgo = (Math.round(minutes / 1440)) + " days";
        } else if (minutes >= 43200 && minutes <= 86399) {
            timeAgo = "about a month";
        } else if (minutes >= 86400 && minutes <= 525599) {
            timeAgo = (Math.round(minutes / 43200)) + " months";
        } else if (minutes >= 525600 && minutes <= 655199) {
            timeAgo = "about a year";
        } else if (minutes >= 655200 && minutes <= 914399) {
            timeAgo = "over a year";
        } else if (minutes >= 914400 && minutes <= 1051199) {
            timeAgo = "almost 2 years";
        } else {
            timeAgo = "about " + (Math.round(minutes / 525600)) + " years";
        }

        return timeAgo + " ago";
    }
}
