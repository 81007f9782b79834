/*
 * Holds voice-service credentials (app id, app key, open id) and declares the voice operations,
 * each of which returns a fixed result in this class: -1 for actions, 0 for levels and false for
 * success checks, while setMode does nothing. Results are delivered through static native
 * callbacks such as onJoinRoom and onUploadFile, which are implemented in native code.
 */
package com.ok.unitysdk;

public class GameVoice extends ISDK {
    public static final String Name = "GameVoice";

    /**
     * Set only through the setters below; no code in this class reads them.
     */
    protected String mOpenID;
    protected String mAppId;
    protected String mAppKey;

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void setOpenId(String openID) {
        mOpenID = openID;
    }

    public void setAppId(String appID) {
        mAppId = appID;
    }

    public int getMicLevel(boolean bPacicSetting) {
        return 0;
    }

    public int getSpeakerLevel() {
        return 0;
    }

    public int setSpeakerVolume(int volume) {
        return -1;
    }

    public void setMode(int mode) {
    }

    public int testMic() {
        return -1;
    }

    public int openSpeaker() {
        return -1;

    }

    public int closeSpeaker() {
        return -1;
    }

    public int openMic() {
        return -1;
    }

    public int closeMic() {
        return -1;
    }

    public int uploadRecordedFile(String strFileName, int timeOut) {
        return -1;
    }

    public int downloadRecordedFile(String strFileID, String strFilePath, int timeOut) {
        return -1;
    }

    public int playRecordedFile(String strFilePath) {
        return -1;
    }

    public int stopPlayFile() {
        return -1;
    }

    public int applyMessageKey(int timeOut) {
        return -1;
    }

    public int speechToText(String strFileID, int timeOut, int vad) {
        return -1;
    }

    public int startRecording(String strFileName) {
        return -1;
    }

    public int stopRecording() {
        return -1;
    }

    /**
     * Both checks return false for every error code in this class.
     */
    public boolean isVoiceSuccess(int error) {
        return false;
    }

    public boolean isCompleteSuccess(int error) {
        return false;
    }

    public int setMaxMessageLength(int length) {
        return -1;
    }

    public int joinTeamRoom(String strRoomName, int timeOut) {
        return -1;

    }

    public int joinNationalRoom(String strRoomName, int nRole, int timeOut) {
        return -1;

    }

    public int joinFMRoom(String strRoomName, int nRole) {
        return -1;

    }

    public int quitRoom(String strRoomName, int timeOut) {
        return -1;
    }

    /**
     * Each native callback throws UnsatisfiedLinkError if no native implementation is linked.
     */
    public native static void onJoinRoom(int error, String strRoomName, int timeCost);

    public native static void onMemberVoice(int[] members, int count);

    public native static void onQuitRoom(int error, String strRoomName);

    public native static void onStatusUpdate(int status, String strRoomName, int value);

    public native static void onApplyMessageKey(int error);

    public native static void onUploadFile(int error, String strRecordID, String strFilePath);

    public native static void onDownloadFile(int error, String strRecordID, String strFilePath);

    public native static void onPlayRecordedFile(int error, String strRecordID);

    public native static void onSpeechToText(int error, String strRecordID, String text);

    public native static void onStreamSpeechToText(int error, int dwSerialNumber, String pText);


    /**
     * GvmMessages and GvmAnchor share the value 1, and GvmTranslation and GvmAudience share 2, so
     * an int alone can't tell which constant was meant. None of these fields is final, so any code
     * can reassign them.
     */
    public static int GvmMessages = 1;   // 留言模式
    public static int GvmTranslation = 2; //换语模式
    public static int GvmAnchor = 1;   // 主播模式
    public static int GvmAudience = 2;   // 观众模式
    public static int GvmRealTime = 0;   // 实时模式
    public static int GvmHIGHQUALITY = 4;   // 高品质模式
}
