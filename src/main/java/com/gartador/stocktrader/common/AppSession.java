/*
 * Keeps process-wide state in one lazily created instance: the main Activity, whose application
 * context getContext hands to the AppUtils resource loaders, a user database name, and caches
 * filled from XML and JSON resources. It also hands out two shared Handlers that run the Runnable
 * carried in each Message's obj, one on a background HandlerThread and one on the main looper.
 * setMainActivity must come before getContext or any loadCaches call that still has a cache to
 * fill, since both reach mainActivity and throw NullPointerException while it is null.
 */
package com.gartador.stocktrader.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppSession {

    /**
     * resetInstance drops this reference, so the next getInstance builds a fresh object with no
     * Activity, an empty database name and unloaded caches; the static Handlers are kept.
     */
    private static AppSession     instance   = null;

    private static String    globalScope = "Global";
    /**
     * Null means not loaded yet, and loadCaches fills only those still null; because the loaders
     * return an empty map or JSONObject rather than null when parsing fails, a failed load is not
     * retried.
     */
    private        Map<String, String>    fidMap   = null;
    private        Map<String, String>    messages   = null;
    private        JSONObject marketSummary = null;
    
    private        Map<String, Date>         lastUpdated = null;
    private        Map<String, String>       settings    = null;
    private        Map<String, String>       preferences = null;
    private        Map<String, String>        quotes       = null;
    
    private        Activity mainActivity;
    private        String userDBName;
    
    private static Handler  workerHandler = null;
    private static Handler  uiHandler = null;

    /**
     * Synchronized so concurrent first calls start only one HandlerThread; Runnables posted here
     * run one at a time, in queue order, off the main thread.
     */
    public static synchronized Handler getHandlerWorker() {
        if (workerHandler == null) {
            HandlerThread handlerThread = new HandlerThread("Handler Worker");
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper()) {
                
                @Override
                public final void handleMessage(Message msg) {
                    // obj must be a Runnable: anything else throws ClassCastException, and a null
                    // obj throws NullPointerException on this thread.
                    Runnable rn = (Runnable) msg.obj;
                    rn.run();
                }
                
            };
        }
        return workerHandler;
    }
    
    public static synchronized Handler getHandlerUI() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper()) {
                
                @Override
                public final void handleMessage(Message msg) {
                    Runnable rn = (Runnable) msg.obj;
                    rn.run();
                }
                
            };
        }
        return uiHandler;
    }
    
    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return  instance;
    }
    
    public static synchronized void resetInstance() {
        instance = null;
    }
    
    private AppSession() {
    	fidMap = null;
    	messages = null;
    	userDBName = "";
        marketSummary = null;
    	lastUpdated = new HashMap<String, Date>();
    	settings    = new HashMap<String, String>();
    	preferences = new HashMap<String, String>();
    	quotes      = new HashMap<String, String>();
    }

    public void loadCaches() {
        if (fidMap == null) {
            fidMap = AppUtils.getInstance().loadXmlMap("fidmap");
        }
        if (marketSummary==null) {
            marketSummary = AppUtils.getInstance().loadJsonResource("marketsummary");
        }
        if (messages == null) {
            messages = AppUtils.getInstance().loadXmlMap("messages");
        }
    }

    public Context getContext(){
       return mainActivity.getApplicationContext();
    }
    
    public Activity getMainActivity() {
        return mainActivity;
    }
    
    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }
    
    public String getUserDBName() {
        return userDBName;
    }

    public void setUserDBName(String userDBName) {
        this.userDBName = userDBName;
    }
}
