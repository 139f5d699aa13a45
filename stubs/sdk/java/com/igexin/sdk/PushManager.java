// Stand-in for the push SDK's entry point: remembers the push service, the intent service and the
// bound alias; initialize starts the push service. There is no push server.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** 记下推送服务并启动它 */
    public void initialize(Context context, Class<?> pushServiceClass) {
        this.pushServiceClass = pushServiceClass;
        context.startService(new Intent(context, pushServiceClass));
    }

    /** 记下接收消息的 IntentService */
    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
    }

    /** 绑定别名，别名有变化时返回 true */
    public boolean bindAlias(Context context, String alias) {
        if (alias == null || alias.equals(this.alias)) return false;
        this.alias = alias;
        return true;
    }

    /** 解绑别名，当前别名是它时返回 true */
    public boolean unBindAlias(Context context, String alias, boolean isSeq) {
        if (alias == null || !alias.equals(this.alias)) return false;
        this.alias = null;
        return true;
    }

    public String getAlias() {
        return alias;
    }

    Class<?> getIntentServiceClass() {
        return intentServiceClass;
    }
}
