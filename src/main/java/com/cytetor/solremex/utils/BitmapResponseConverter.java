/*
 * Decodes a Retrofit response body into a Bitmap by streaming its bytes through BitmapFactory, and
 * closes the body in every case; convert simply delegates to decodeBitmap.
 */
package com.cytetor.solremex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

class BitmapResponseConverter implements Converter<ResponseBody, Bitmap> {

    //唯一实例
    public static final BitmapResponseConverter
            INSTANCE = new BitmapResponseConverter();

    //单例使用私有构造函数
    private BitmapResponseConverter() {
    }

    public Bitmap decodeBitmap(ResponseBody value) throws IOException {
        //根据响应输入流构造解析得到Bitmap对象
        try {
            // BitmapFactory returns null rather than throwing when the bytes are not a decodable
            // image, so callers can receive null.
            return BitmapFactory.decodeStream(value.byteStream());
        } finally {
            value.close();
        }
    }

    @Override
    public Bitmap convert(ResponseBody value) throws IOException {
        //覆写接口方法实现调用自定义BitMap响应解析
        return decodeBitmap(value);
    }
}
