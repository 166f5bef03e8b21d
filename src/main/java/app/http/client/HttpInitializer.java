package app.http.client;

/**
 * HttpClient 构造时创建；连接设置都在 HttpConfig 与 HttpManager 中，这里不再另设
 */
public class HttpInitializer {
}
