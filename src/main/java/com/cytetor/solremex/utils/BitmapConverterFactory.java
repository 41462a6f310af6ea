/*
 * Lets Retrofit return android Bitmap responses by handing out the one shared
 * BitmapResponseConverter whenever a service method's declared response type is exactly Bitmap.
 */
package com.cytetor.solremex.utils;

import android.graphics.Bitmap;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Returning null for every other type lets Retrofit ask the next registered converter factory
 * instead.
 */
public class BitmapConverterFactory extends Converter.Factory {

    //单例定义必须使用的静态字段
    public static final BitmapConverterFactory
            INSTANCE = new BitmapConverterFactory();

    //静态方法提供获得单例实例
    public static BitmapConverterFactory getInstance() {
        return INSTANCE;
    }

    //覆写返回Converter父类的方法，用于处理响应Bitmap解析
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations,
            Retrofit retrofit) {
        //若响应数据类型为Bitmap则使用我们自定义的Converter
        return type == Bitmap.class ? BitmapResponseConverter.INSTANCE : null;
    }
}
