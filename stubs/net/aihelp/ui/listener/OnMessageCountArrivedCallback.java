// Stand-in for the AIHelp SDK callback OnMessageCountArrivedCallback (customer service, not served; see AIHelpSupport).
package net.aihelp.ui.listener;

public interface OnMessageCountArrivedCallback {
    void onMessageCountArrived(int unreadCount);
}
