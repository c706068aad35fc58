package com.valrara.dermrelief.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * An empty response body converts to null instead of failing in Gson; any other body goes on to
 * the next converter factory. NetworkManager adds this one before Gson.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> next = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // exhausted() waits for the first byte or the end, so a chunked empty body counts
                if (body.contentLength() == 0 || body.source().exhausted()) {
                    body.close();
                    return null;
                }
                return next.convert(body);
            }
        };
    }
}
