/*
 * Records failed HTTP requests. log() returns early when there is no Wi-Fi or mobile connection,
 * or when the response is 200 or 206. Otherwise it builds two texts: a detailed multi-line report
 * and a short summary joined with underscores. The detailed report goes to every registered
 * bug-report SDK and is also appended to a local text file; the summary goes to
 * uploadToGameAnalysis. The file is opt-in: setEnableFileLog(true) must run before init(), which
 * opens the shared static g_file, and close() releases it.
 */
package com.ok.unitysdk;

import android.app.Activity;
import android.os.Environment;

import com.ok.unitycore.core.DeviceInfo;
import com.ok.unitycore.core.http.HttpError;
import com.ok.unitycore.core.http.HttpRequest;
import com.ok.unitycore.core.http.HttpResponse;
import com.ok.unitycore.core.http.HttpURL;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class HttpLog {
    /**
     * Checked only by init, so switching it off later does not stop writes to a file that is
     * already open.
     */
    static public boolean g_enableFileLog = false;
    /**
     * Shared handle for the log file; while it is null, writeToFile skips every message.
     */
    static public RandomAccessFile g_file = null;

    /**
     * Does nothing when file logging is disabled, a file is already open, or external storage is
     * not mounted. Opens <app external files dir>/yyyy-MM-dd.txt, named after the date at the time
     * of the call; "rw" creates the file if it is missing. If opening fails, the error is printed
     * and g_file stays null.
     */
    static public void init(Activity activity) {
        if (false == g_enableFileLog){
            return;
        }
        if (null == g_file){
            try {
                if (!isSdCardExist()){
                    return;
                }
                File fileRoot = activity.getExternalFilesDir(null);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String name = dateFormat.format(Calendar.getInstance().getTime());
                String fileName = fileRoot.getAbsolutePath() + "/" + name + ".txt";
                g_file = new RandomAccessFile(fileName, "rw");
            }catch (FileNotFoundException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the value just stored, so the caller can chain it.
     */
    static public boolean setEnableFileLog(boolean enable){
        g_enableFileLog = enable;
        return g_enableFileLog;
    }

    static public boolean isSdCardExist(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * g_file is set back to null only after close succeeds, which lets a later init open a new
     * file.
     */
    public static void close(){
        if (null != g_file){
            try {
                g_file.close();
                g_file = null;
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    static public void log(HttpRequest request, HttpResponse response, HttpError err){
        if (!DeviceInfo.getInstance().isWifiConnected() && !DeviceInfo.getInstance().isMobileConnected()){
            //网络没连接
            return;
        }

        // Stays 0 when err is set; genErrorMsg then replaces it with the error's own code, or with
        // -1 when there is an exception.
        int httpCode = 0;
        if (null == err){
            httpCode = response.getStatusCode();
            // Any other status, for example 404, falls through with httpCode 404 and an empty
            // error text.
            if (HttpURLConnection.HTTP_OK == httpCode || HttpURLConnection.HTTP_PARTIAL == httpCode){
                return;
            }

        }

        // Index 0 holds the long network label and index 1 the one-letter label.
        String[] msg = genNetFlag();
        String[] errorMsg = genErrorMsg(err, httpCode);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
        String name = dateFormat.format(calendar.getTime());
        String lan = Locale.getDefault().getLanguage();

        String strDetail = genDetailMsg(request, name, lan, errorMsg[0], errorMsg[1], msg[0]);
        String strSimple = genSmallMsg(request, name, lan, errorMsg[0], errorMsg[1], msg[1]);

        uploadToBugReport(strDetail);
        uploadToGameAnalysis(strSimple);
        writeToFile(strDetail);
    }

    /**
     * Builds one Exception on the first SDK and passes that same instance to every SDK. If the map
     * is null or empty, no Exception is created. Each registered entry is cast to BugReportSDK, so
     * only that type may be stored there.
     */
    static protected void uploadToBugReport(String msg){
        HashMap<String, ISDK> sdks = SDKCenter.bugReport();
        if (sdks != null){
            Exception e = null;
            for (Iterator<String> it = sdks.keySet().iterator(); it.hasNext();) {
                String name = it.next();
                BugReportSDK sdk = (BugReportSDK)sdks.get(name);
                if (null == e){
                    e = new Exception(msg);
                }
                sdk.reportException(e);
            }
        }
    }
    static protected void uploadToGameAnalysis(String msg){

    }
    /**
     * Seeks to the current end before each write, so reports are appended after any existing
     * content. Entries are separated only by the trailing newline that genDetailMsg adds.
     */
    static protected void writeToFile(String msg){
        if (null == g_file){
            return;
        }

        try {
            g_file.seek(g_file.length());
            byte[] data = msg.getBytes("UTF-8");
            g_file.write(data, 0, data.length);
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    static protected String[] genNetFlag(){
        String strlong = "";
        String strsimple = "";
        // Wi-Fi is checked first, so it wins when Wi-Fi and mobile are both connected.
        if (DeviceInfo.getInstance().isWifiConnected()){
            strlong = "Wifi";
            strsimple = "W";
        }else if (DeviceInfo.getInstance().isMobileConnected()){
            strlong = "4G or 3G";
            strsimple = "G";
        }else{
            strlong = "No network";
            strsimple = "N";
        }
        return new String[]{strlong, strsimple};
    }

    /**
     * Returns {message, code}. With an exception, the result is its class name and "-1", for
     * example {"java.net.SocketTimeoutException","-1"}. With an error but no exception, it uses
     * the error's code and description. With a null err, the result is {"", httpErrCode}.
     */
    static protected String[] genErrorMsg(HttpError err, int httpErrCode){
        String errMsg = "";
        int errCode = httpErrCode;
        if (null != err){
            Exception e = err.getException();
            if (null != e){
                errCode = -1;
                errMsg = e.getClass().getName();
            }else{
                errCode = err.getCode();
                errMsg = err.getDescription();
            }
        }

        return new String[]{errMsg, String.valueOf(errCode)};
    }

    static protected String genDetailMsg(HttpRequest request, String senddate,
                                 String lan, String errMsg, String errCode, String netFlag){
        byte[] postData = request.getHttpBody();//字节数组

        String postDataStr = ""; //post数据消息

        String url = request.getURL();

        String method = request.getHttpMethod();

        // A null body leaves the HttpBody line empty.
        if (null != postData){
            try {
                postDataStr = new String(postData, 0, postData.length, "UTF-8");
            }catch (UnsupportedEncodingException e){
                postDataStr = "";
            }
        }

        StringBuffer msg = new StringBuffer();
        msg.append(senddate + ":\n");
        msg.append("Url:" + url + "\n");
        msg.append("Method:" + method + "\n");
        msg.append("HttpBody:" + postDataStr + "\n");
        msg.append("Error:" + errMsg + "\n");
        msg.append("ErrorCode:" + errCode + "\n");
        msg.append("NetType:" + netFlag + "\n");
        msg.append("Lan:" + lan + "\n");
        return msg.toString();
    }

    /**
     * Produces text such as date_host_port_W_errMsg_errCode_lan, using the host and port as
     * HttpURL parses them from the request URL.
     */
    static protected String genSmallMsg(HttpRequest request, String senddate,
                                 String lan, String errMsg, String errCode, String netFlag){
        String url = request.getURL();

        HttpURL httpUrl = new HttpURL();
        httpUrl.parse(url);
        StringBuffer msg = new StringBuffer();

        msg.append(senddate + "_");
        msg.append(httpUrl.getHost() + "_");
        msg.append(httpUrl.getPort() + "_");
        msg.append(netFlag + "_");
        msg.append(errMsg + "_");
        msg.append(errCode + "_");
        msg.append(lan);
        return msg.toString();
    }
}
