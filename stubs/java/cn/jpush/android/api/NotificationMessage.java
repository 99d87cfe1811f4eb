// Stand-in for the JPush Android SDK: an arrived notification.
package cn.jpush.android.api;

public class NotificationMessage {
}
