package ads.agent.base;

/**
 * 一次广告请求的回调与状态，由 NativeAdProxy 交给原生广告 SDK；其成员随广告模块一起补上
 */
public class AdCallback {
}
