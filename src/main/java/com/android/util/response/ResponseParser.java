package com.android.util.response;

/**
 * 请求响应数据处理接口
 *
 */
public interface ResponseParser {

    /**
     * 将响应过后返回的数据解析为对应的对象
     */
    public Object parse(NetResponse response) throws Exception;
}
