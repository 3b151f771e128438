package app.core.user.account.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.plugin.user.bean.UserInfoBean;

import app.core.lib.network.callback.DataCallback;
import core.base.app.listener.UserChangeListener;
import core.common.plugin.login.request.UserInfoRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user: kept in the app's preferences, and told to the user listeners when it
 * changes.
 */
public class UserSession {

    private static final String PREFS = "user_session";
    private static final String KEY_USER = "user";

    private static final UserSession INSTANCE = new UserSession();

    private final List<UserChangeListener> listeners = new ArrayList<>();
    private UserInfoBean userInfo;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return LibApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Never null: a signed-out session holds an empty user.
     */
    public synchronized UserInfoBean getUserInfo() {
        if (userInfo == null) {
            String json = prefs().getString(KEY_USER, null);
            userInfo = json == null ? new UserInfoBean() : JSON.parseObject(json, UserInfoBean.class);
        }
        return userInfo;
    }

    /**
     * Stores the user and tells the listeners that a user is signed in.
     */
    public void saveUserInfo(UserInfoBean bean) {
        synchronized (this) {
            userInfo = bean;
            prefs().edit().putString(KEY_USER, JSON.toJSONString(bean)).apply();
        }
        notifyListeners();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserInfo().userId);
    }

    public boolean isVip() {
        return isLogin() && getUserInfo().vipFlag;
    }

    public String getUserId() {
        return getUserInfo().userId;
    }

    public String getUserToken() {
        return getUserInfo().token;
    }

    /**
     * Reads the stored user again and tells the listeners; then asks the server for the signed-in
     * user and stores its answer (under the same token), unless the user changed meanwhile.
     */
    public void refreshUserInfo() {
        synchronized (this) {
            userInfo = null;
        }
        notifyListeners();
        if (!isLogin()) {
            return;
        }
        final String token = getUserToken();
        new UserInfoRequest(token).setCallback(new DataCallback<UserInfoBean>() {
            @Override
            public void onSuccess(EntityResponseBean<UserInfoBean> response) {
                if (response.data != null && TextUtils.equals(token, getUserToken())) {
                    response.data.token = token;
                    saveUserInfo(response.data);
                }
            }
        }).postRequest();
    }

    public void logout() {
        clearSession();
    }

    /**
     * Forgets the user and tells the listeners that nobody is signed in.
     */
    public void clearSession() {
        synchronized (this) {
            userInfo = new UserInfoBean();
            prefs().edit().remove(KEY_USER).apply();
        }
        notifyListeners();
    }

    public synchronized void addUserChangeListener(UserChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeUserChangeListener(UserChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        int state = isLogin() ? 1 : 0;
        List<UserChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (UserChangeListener listener : copy) {
            listener.onUserStateChanged(state);
        }
    }
}
