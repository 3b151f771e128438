/*
 * Stand-in for AppLovin's MAX SDK (com.applovin:applovin-sdk), which Maven Central does not serve.
 * It serves no real ads: a blank placeholder ad that reports load, show, click and close.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK: one per process. Mediated networks are found as in the real SDK, by their adapter's
 * class name (here a fixed list in place of the server's waterfall).
 */
public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /**
     * Adapter classes of the mediated networks, tried in this order.
     */
    public static final String[] ADAPTER_CLASS_NAMES = {
            "com.applovin.mediation.adapters.AppNextMediationAdapter"
    };

    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, MaxAdapter> adapters = new LinkedHashMap<>();
    private final Map<String, String> adapterStatus = new LinkedHashMap<>();
    private String mediationProvider;
    private boolean initialized;

    private AppLovinSdk(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        final AppLovinSdk sdk = getInstance(context);
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sdk.initialized = true;
                if (listener != null) {
                    listener.onSdkInitialized(new AppLovinSdkConfiguration(sdk.mediationProvider));
                }
            }
        });
    }

    public void setMediationProvider(String provider) {
        this.mediationProvider = provider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The first mediated network's adapter that is in the app and answers to the given adapter
     * type, created and initialised once; null when there is none (the SDK then serves its own ad).
     */
    public synchronized <T> T findAdapter(Class<T> type, android.app.Activity activity) {
        for (String name : ADAPTER_CLASS_NAMES) {
            MaxAdapter adapter = adapters.get(name);
            if (adapter == null && !adapterStatus.containsKey(name)) {
                adapter = createAdapter(name, activity);
            }
            if (type.isInstance(adapter)) {
                return type.cast(adapter);
            }
        }
        return null;
    }

    private MaxAdapter createAdapter(final String name, android.app.Activity activity) {
        try {
            Class<?> cls = Class.forName(name);
            MaxAdapter adapter = (MaxAdapter) cls.getConstructor(AppLovinSdk.class).newInstance(this);
            adapters.put(name, adapter);
            adapterStatus.put(name, MaxAdapter.InitializationStatus.INITIALIZING.name());
            adapter.initialize(new MaxAdapterInitializationParameters(), activity, new MaxAdapter.OnCompletionListener() {
                @Override
                public void onCompletion(MaxAdapter.InitializationStatus status, String message) {
                    adapterStatus.put(name, status.name());
                }
            });
            return adapter;
        } catch (ClassNotFoundException e) {
            adapterStatus.put(name, "MISSING");
        } catch (Exception e) {
            adapterStatus.put(name, "FAILED " + e);
            Log.w(TAG, "adapter " + name, e);
        }
        return null;
    }

    /**
     * Lists the mediated networks with their adapter's state and versions.
     */
    public void showMediationDebugger() {
        StringBuilder sb = new StringBuilder("MAX mediation (" + mediationProvider + ", initialized " + initialized + ")");
        for (String name : ADAPTER_CLASS_NAMES) {
            sb.append('\n').append(name).append(": ");
            MaxAdapter adapter = adapters.get(name);
            String status = adapterStatus.get(name);
            sb.append(status == null ? "NOT LOADED" : status);
            if (adapter != null) {
                sb.append(", sdk ").append(adapter.getSdkVersion()).append(", adapter ").append(adapter.getAdapterVersion());
            }
        }
        Log.i(TAG, sb.toString());
        Toast.makeText(context, sb.toString(), Toast.LENGTH_LONG).show();
    }
}
