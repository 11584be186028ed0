// Stand-in for the Android support library v4 (not on Maven Central): hands on to the platform.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

/** Stand-in for the Android support library (android.support.v4, not served by Maven Central): hands each call on to the platform class that does the same. Notifications go to the app's default channel, made on first use. */
public class NotificationCompat {
    public static final String DEFAULT_CHANNEL = "default";

    public abstract static class Style {
        abstract Notification.Style platform();
    }

    public static class InboxStyle extends Style {
        private final Notification.InboxStyle style = new Notification.InboxStyle();

        public InboxStyle setBigContentTitle(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        public InboxStyle addLine(CharSequence line) {
            style.addLine(line);
            return this;
        }

        @Override
        Notification.Style platform() {
            return style;
        }
    }

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            // Unlike the support library's Builder(Context), which sets no channel, this stub on
            // API 26 and later first creates a channel with the id DEFAULT_CHANNEL if the system
            // has none yet, labelled with the app's name at default importance, and builds every
            // notification on that channel.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
                    manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL,
                            context.getApplicationInfo().loadLabel(context.getPackageManager()),
                            NotificationManager.IMPORTANCE_DEFAULT));
                }
                builder = new Notification.Builder(context, DEFAULT_CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style.platform());
            return this;
        }

        public Builder setNumber(int number) {
            builder.setNumber(number);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setColor(int argb) {
            builder.setColor(argb);
            return this;
        }

        public Builder setLights(int argb, int onMs, int offMs) {
            builder.setLights(argb, onMs, offMs);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
