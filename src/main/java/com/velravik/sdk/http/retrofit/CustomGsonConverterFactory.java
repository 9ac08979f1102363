/*
 * Retrofit converter factory that uses one Gson instance in both directions. Responses get a Gson
 * adapter for the declared type, wrapped in CustomGsonResponseBodyConverter. Requests go to the
 * stock GsonConverterFactory built on that same Gson.
 */
package com.velravik.sdk.http.retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Request bodies go out as plain gson JSON; response bodies go through
 * CustomGsonResponseBodyConverter, which checks the envelope code first.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    /**
     * Shared by both converters, so request and response JSON follow the same Gson settings.
     */
    private final Gson gson = new Gson();
    private final GsonConverterFactory requestFactory = GsonConverterFactory.create(gson);

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // type is the element type Retrofit asks for once the RxJava call adapter has unwrapped
        // it, e.g. UserLoginResponse for a method returning Observable<UserLoginResponse>.
        return new CustomGsonResponseBodyConverter<>(gson.getAdapter(com.google.gson.reflect.TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
