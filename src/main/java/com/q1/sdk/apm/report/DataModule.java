/*
 * Holds arbitrary key-value data under a module name, delegating put, get and clear to a Q1HashMap
 * created in the constructor.
 */
package com.q1.sdk.apm.report;

import com.q1.common.base.Q1HashMap;

public class DataModule {

    private Q1HashMap<String,Object> mHashMap;
    private String moduleName;

    public DataModule(String moduleName){
        this.moduleName = moduleName;
        mHashMap = new Q1HashMap<>();
    }

    public void putData(String key,Object ob){
        mHashMap.put(key,ob);
    }

    public Object getData(String key){
        return mHashMap.get(key);
    }

    public void clearData(){
        mHashMap.clear();
    }

}
