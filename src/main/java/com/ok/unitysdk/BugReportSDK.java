/*
 * Base for bug-report integrations: the reporting and configuration methods are empty for
 * subclasses to override, and uploadToBugReport fans a message out to every registered one.
 */
package com.ok.unitysdk;

import java.util.HashMap;
import java.util.Iterator;

public class BugReportSDK extends ISDK {

    public static final String Name = "BugReportSDK";
    /**
     * Stored only; nothing here reads mAppKey or mAppId.
     */
    public String mAppKey = null;
    public String mAppId = null;

    public static void uploadToBugReport(String a_Message){
        // A null registry skips reporting; otherwise each entry is cast to BugReportSDK, and all
        // of them receive the same Exception built from a_Message.
        HashMap<String, ISDK> t_List = SDKCenter.bugReport();
        if(t_List != null){
            Iterator<String> t_Iterator = t_List.keySet().iterator();
            Exception t_Ex = new Exception(a_Message);
            while (t_Iterator.hasNext()) {
                BugReportSDK t_SDK = (BugReportSDK)t_List.get(t_Iterator.next());
                t_SDK.reportException(t_Ex);
            }
        }
    }

    public void setAppKey(String a_AppKey){
        mAppKey = a_AppKey;
    }

    public void setAppId(String a_Id){
        mAppId = a_Id;
    }

    public void setTag(int a_Level){

    }

    public void setUserValue(String a_Key,String a_Value){

    }

    public void setUserIdentifier(String a_Id){

    }

    public void reportExceptionWithCategory(int a_Code,String a_Name,String a_Reason,String a_SubReason,String a_ExHash,boolean a_UserException){

    }

    public void reportException(Throwable a_Ex){

    }
}
