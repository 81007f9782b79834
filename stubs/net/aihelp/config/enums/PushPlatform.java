// Stand-in for the AIHelp SDK's PushPlatform (customer service, not served; see AIHelpSupport).
package net.aihelp.config.enums;

public enum PushPlatform {
    APNS, FIREBASE, JPUSH, GETUI
}
