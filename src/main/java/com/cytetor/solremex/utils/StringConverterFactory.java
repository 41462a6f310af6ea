/*
 * Lets Retrofit return a response body as a raw String by supplying the shared
 * StringResponseConverter only when the declared response type is exactly String; for any other
 * type it returns null, so other converter factories are tried.
 */
package com.cytetor.solremex.utils;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    //单例定义必须使用的静态字段
    public static final StringConverterFactory INSTANCE = new StringConverterFactory();

    //静态方法提供获得单例实例
    public static StringConverterFactory getInstance() {
        return INSTANCE;
    }

    //覆写返回Converter父类的方法，用于处理响应String解析
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations,
            Retrofit retrofit) {
        //若响应数据类型为String则使用我们自定义的Converter
        return type == String.class ? StringResponseConverter.INSTANCE : null;
    }
}
