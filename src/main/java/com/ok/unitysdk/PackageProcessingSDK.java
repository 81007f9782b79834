/*
 * Adapter for resource-update work. Each private wrapper posts its matching public hook to the UI
 * thread through the game Activity's runOnUiThread. The public hooks do nothing here and are meant
 * to be overridden by a concrete SDK.
 */
package com.ok.unitysdk;

public class PackageProcessingSDK extends ISDK {
	////////////////////////////public 可访问的成员 
	public static final String Name = "PackageProcessingSDK";

    private void queuryUpdateInGLThread(){
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                queuryUpdate();
            }
        });
    }

    public void queuryUpdate(){

    }

    private void downloadFullResInGLThread(){
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadFullRes();
            }
        });
    }

    public void downloadFullRes(){

    }

    /**
     * The flag is final so the posted Runnable can capture it.
     */
    private void setResExtractingInGLThread(final boolean paramIsFinish){
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResExtracting(paramIsFinish);
            }
        });
    }

    public void setResExtracting(boolean isFinish){

    }
}
