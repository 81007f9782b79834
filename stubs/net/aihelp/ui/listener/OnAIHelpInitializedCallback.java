// Stand-in for the AIHelp SDK callback OnAIHelpInitializedCallback (customer service, not served; see AIHelpSupport).
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized(boolean isSuccess, String message);
}
