/*
 * Turns a Retrofit response body into a String by reading the whole body at once through OkHttp's
 * ResponseBody.string, which also closes the body; convert delegates to readString.
 */
package com.cytetor.solremex.utils;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

class StringResponseConverter implements Converter<ResponseBody, String> {

    //唯一实例
    public static final StringResponseConverter INSTANCE = new StringResponseConverter();

    //单例使用私有构造函数
    private StringResponseConverter() {
    }

    public String readString(ResponseBody value) throws IOException {
        //读取响应体得到字符串
        return value.string();
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        //覆写接口方法实现调用自定义String响应解析
        return readString(value);
    }
}
