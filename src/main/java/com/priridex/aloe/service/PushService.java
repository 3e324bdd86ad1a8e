package com.priridex.aloe.service;

/**
 * The app's Getui push service: the SDK's service, registered in the manifest under the app's
 * name and started by PushManager.initialize.
 */
public class PushService extends com.igexin.sdk.PushService {
}
