package com.quavafen.charge;

/**
 *  Permission names used by the app
 */
public final class PermissionConfig {

    /**
     *  Names of the app's permissions
     */
    public static final class PermissionNames {

        /**
         *  Push message permission
         */
        public static final String messagePermission = AppConfig.packageName + ".push.permission.MESSAGE";

        /**
         *  JPush message permission
         */
        public static final String jpushMessagePermission = AppConfig.packageName + ".permission.JPUSH_MESSAGE";

        /**
         *  C2D message permission
         */
        public static final String c2dMessagePermission = AppConfig.packageName + ".permission.C2D_MESSAGE";

        /**
         *  Getui service permission
         */
        public static final String getuiServicePermission = "getui.permission.GetuiService." + AppConfig.packageName;

        /**
         *  Private broadcast permission of the daemon module
         */
        public static final String daemonBroadcastPermission = "DAEMON_INTERNAL_BROADCAST_PERMISSIONS";

        /**
         *  Broadcast permission of the KW SDK
         */
        public static final String kwBroadcastPermission = AppConfig.packageName + ".permission.KW_SDK_BROADCAST";
    }
}
