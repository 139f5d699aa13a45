package com.example.mutapp.service;

import com.igexin.sdk.PushService;

/**
 * 个推的推送服务，在Manifest中声明，初始化时传给PushManager
 */
public class GetuiPushService extends PushService {
}
