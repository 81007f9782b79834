/*
 * Process-wide singleton with two sets of event names, a black list and a white list, offering
 * add, remove and membership checks.
 */
package com.q1.sdk.apm.report;

import java.util.HashSet;

public class EventListManager {

    private HashSet<String> mWhiteList;
    private HashSet<String> mBlackList;

    private EventListManager(){
        mBlackList = new HashSet<>();
        mWhiteList = new HashSet<>();
    }

    public static EventListManager getInstance(){
        return SingleHolder.instance;
    }

    public void addToBlackList(String event){
        mBlackList.add(event);
    }

    public void removeFormBlackList(String event){
        mBlackList.remove(event);
    }

    public boolean inBlackList(String event){
        return mBlackList.contains(event);
    }


    public void addToWhiteList(String event){
        mWhiteList.add(event);
    }

    public void removeFormWhiteList(String event){
        mWhiteList.remove(event);
    }

    public boolean inWhiteList(String event){
        return mWhiteList.contains(event);
    }


    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once; the sets themselves are plain HashSets with no locking.
     */
    private static class SingleHolder{
        public static EventListManager instance = new EventListManager();
    }
}
