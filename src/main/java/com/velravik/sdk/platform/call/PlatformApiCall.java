/*
 * Wraps a Retrofit call whose body type T extends BaseResponse, and turns a successful body into a
 * result of type K through K's public constructor that takes a T. The constructor reads T and K
 * reflectively from the generic superclass, so it works only for a direct subclass that names both
 * type arguments as concrete classes. Before sending, a call with a request body whose T names a
 * related request class has that body parsed back from JSON into the class and checked with
 * verifyParameters. execute reports errors by throwing and enqueue through the callback. Both run
 * the doOnResponseBack hook on each HTTP-successful body and treat any code other than 0 as a
 * PlatformApiError.
 */
package com.velravik.sdk.platform.call;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.throwable.HttpError;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.throwable.SDKInnerError;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 使用Retrofit包装了一个Api请求基类 该类HOOK了Retrofit请求各个生命周期 并自己进行一些处理
 *
 */
public class PlatformApiCall<T extends BaseResponse, K extends PlatformApiResult<T>> {

    /**
     * Set by ignoreCheckLogin and read only by checkLoginCanExecute.
     */
    private boolean ignoreLogin = false;

    private Call mCall;
    private Class<T> tClass;
    private Class<K> kClass;
    private PlatformApiFunc0<T> mFunc;

    protected PlatformApiCall(Call<T> call) {
        mCall = call;
        // Must run in the constructor so that tClass and kClass are ready before execute or
        // enqueue; for a subclass declared as extending PlatformApiCall<A, B>, tClass becomes A
        // and kClass becomes B.
        getActualClasses();
    }

    public void getActualClasses() {
        // A subclass with no type arguments makes this cast throw ClassCastException, and a type
        // argument that is itself generic makes the Class casts below throw.
        Type[] params = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments();
        tClass = (Class<T>) params[0];
        kClass = (Class<K>) params[1];
    }


    /**
     * The hook sees the body before the code check, so it also runs for responses that then fail
     * with PlatformApiError; returns this for chaining.
     */
    public PlatformApiCall<T, K> doOnResponseBack(PlatformApiFunc0<T> func) {
        mFunc = func;
        return this;
    }

    /**
     * 设置这个参数之后 无论是否登录都可以直接调用接口
     *
     * @return 当前
     */
    public PlatformApiCall<T, K> ignoreCheckLogin() {
        this.ignoreLogin = true;
        return this;
    }

    /**
     * Reads the in-memory user from UserCache, which creates an empty User when none is cached,
     * rather than querying the database.
     */
    public boolean checkLoginCanExecute() {
        if (ignoreLogin) {
            return true;
        }
        UserCache cache = UserCache.getCache();
        User author = cache.getUser();
        return author.isLogin();
    }


    public K execute() throws SDKInnerError, PlatformApiError, HttpError, ParameterError {
        if (!checkLoginCanExecute()) {
        }
        // Parameter checking runs only when the request has a body; a bodyless call skips it and
        // is still sent.
        if (mCall != null && mCall.request() != null && mCall.request().body() != null) {
            T tempT;
            try {
                // The instance exists only to ask which request class T relates to, so T needs an
                // accessible no-argument constructor.
                tempT = tClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new SDKInnerError(e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new SDKInnerError(e.getMessage());
            }
            Gson gson = new Gson();
            if (tempT.getRelateRequestClass() != null) {
                // Copies the request body into an okio buffer and reads it as UTF-8 JSON, so the
                // check sees the serialized request rather than the original object.
                Buffer buffer = new Buffer();
                try {
                    mCall.request().body().writeTo(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                }
                BaseRequest req = gson.fromJson(buffer.readString(Charset.forName("UTF-8")), tempT.getRelateRequestClass());
                if (!req.verifyParameters()) {
                    throw new ParameterError();
                }
            }
        }
        Response<T> response;
        try {
            // A Retrofit Call can be executed only once, so one instance must not be used for both
            // execute and enqueue; transport errors become SDKInnerError.
            response = mCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        }
        // Any non-2xx status ends here with its HTTP code and message, before the body is read.
        if (!response.isSuccessful()) {
            throw new HttpError(response.code(), response.message());
        }
        T t = response.body();
        if (mFunc != null) {
            mFunc.doWithResponse(t);
        }
        // Only code 0 counts as success; every other code is carried in the PlatformApiError.
        if (t.getCode() != 0) {
            throw new PlatformApiError(t.getCode());
        }

        try {
            // getConstructor finds only a public constructor whose single parameter type is
            // exactly tClass; a missing one surfaces at run time as SDKInnerError.
            Constructor<K> kConstructor = kClass.getConstructor(tClass);
            kConstructor.setAccessible(true);
            K k = kConstructor.newInstance(t);
            return k;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        }

    }


    /**
     * Unlike execute, this method never sends a call with no request body and reports
     * SDKInnerError instead; instantiation or body-copy errors reach the callback unwrapped.
     */
    public void enqueue(final PlatformApiCallback<K> callback) {
        if (mCall != null && mCall.request() != null && mCall.request().body() != null) {
            T tempT;
            try {
                tempT = tClass.newInstance();
                Gson gson = new Gson();
                if (tempT.getRelateRequestClass() != null) {
                    Buffer buffer = new Buffer();
                    mCall.request().body().writeTo(buffer);
                    BaseRequest req = gson.fromJson(buffer.readString(Charset.forName("UTF-8")), tempT.getRelateRequestClass());
                    if (!req.verifyParameters()) {
                        if (callback != null) {
                            callback.onFailure(new ParameterError());
                        }
                        return;
                    }
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            } catch (IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            }
            // Results are sorted as in execute: non-2xx gives HttpError, a nonzero code gives
            // PlatformApiError, and reflection failures are wrapped in SDKInnerError before
            // reaching the callback.
            mCall.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if (response.isSuccessful()) {
                        T t = response.body();
                        if (mFunc != null) {
                            mFunc.doWithResponse(t);
                        }
                        if (t.getCode() == 0) {
                            try {
                                Constructor<K> kConstructor = kClass.getConstructor(tClass);
                                kConstructor.setAccessible(true);
                                K k = kConstructor.newInstance(t);
                                if (callback != null) {
                                    callback.onSuccess(k);
                                }
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onFailure(new SDKInnerError(e.getMessage()));
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onFailure(new SDKInnerError(e.getMessage()));
                                }
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onFailure(new SDKInnerError(e.getMessage()));
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onFailure(new SDKInnerError(e.getMessage()));
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(new PlatformApiError(t.getCode()));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new HttpError(response.code(), response.message()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {

                    if (callback != null) {
                        callback.onFailure(t);
                    }
                }
            });
        } else {
            // Also reached when mCall is null.
            if (callback != null) {
                callback.onFailure(new SDKInnerError("Request is error"));
            }
        }
    }


}
