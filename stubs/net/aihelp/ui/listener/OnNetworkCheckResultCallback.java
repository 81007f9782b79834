// Stand-in for the AIHelp SDK callback OnNetworkCheckResultCallback (customer service, not served; see AIHelpSupport).
package net.aihelp.ui.listener;

public interface OnNetworkCheckResultCallback {
    void onNetworkCheckResult(String netLog);
}
