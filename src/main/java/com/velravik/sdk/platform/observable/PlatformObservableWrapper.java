/*
 * Turns a stream of raw API responses into a stream of typed result objects. The request is
 * checked before any response is handled. The response and result classes are read from the
 * generic superclass, so a subclass must extend this class directly with concrete type arguments.
 * Each call to get() optionally moves subscription to a new thread. It then rejects a null or
 * invalid request, passes each response to the optional response callback, builds the result
 * reflectively and passes it to the optional result callback. The login check is a separate query
 * that get() does not consult.
 */
package com.velravik.sdk.platform.observable;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.SDKInnerError;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlatformObservableWrapper<T extends BaseResponse, K extends PlatformApiResult<T>> {

    private Observable<T> tObservable;

    private Class<T> tClass;
    private Class<K> kClass;

    private BaseRequest mRequest;
    private boolean runOnBackground;

    private PlatformApiFunc0<T> mFunc0;
    private PlatformApiFunc1<K> mFunc1;
    private boolean ignoreLogin = false;

    protected PlatformObservableWrapper(Observable<T> observable, BaseRequest request, boolean runOnBackground) {
        this.tObservable = observable;
        this.runOnBackground = runOnBackground;
        this.mRequest = request;
        getActualClasses();
    }

    @SuppressWarnings("unchecked")
    public void getActualClasses() {

        // Only a subclass that names both type arguments works here. Instantiating this class
        // itself, or subclassing it without type arguments, makes this cast throw
        // ClassCastException. A type argument that is itself parameterized fails the Class casts
        // below.
        ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] types = genericSuperclass.getActualTypeArguments();
        tClass = (Class<T>) types[0];
        kClass = (Class<K>) types[1];
    }

    public PlatformObservableWrapper<T, K> ignoreCheckLogin() {
        ignoreLogin = true;
        return this;
    }

    /**
     * Returns true without touching UserCache once ignoreCheckLogin() has been called. Otherwise
     * it returns the cached user's login flag.
     */
    public boolean checkLoginCanExecute() {
        if (!ignoreLogin) {
            return UserCache.getCache().getUser().isLogin();
        } else {
            return true;
        }
    }

    public PlatformObservableWrapper<T, K> doOnResponseBackFunc0(PlatformApiFunc0<T> func) {
        this.mFunc0 = func;
        return this;
    }

    public PlatformObservableWrapper<T, K> doOnResultFunc1(PlatformApiFunc1<K> func) {
        this.mFunc1 = func;
        return this;
    }

    public Observable<K> get() {

        if (runOnBackground) {
            // Reassigns the field, so every further call to get() wraps the source again.
            tObservable = tObservable.subscribeOn(Schedulers.newThread());
        }

        // A missing or invalid request returns an error Observable and never subscribes to the
        // source.
        if (mRequest == null) {
            return Observable.error(new SDKInnerError("Request is null!"));
        } else if (!mRequest.verifyParameters()) {
            return Observable.error(new ParameterError());
        }

        long startTime = System.currentTimeMillis();
        return tObservable.flatMap(new Func1<T, Observable<K>>() {
            @Override
            public Observable<K> call(T t) {

                // Sees the raw response before any conversion.
                if (mFunc0 != null) {
                    mFunc0.doWithResponse(t);
                }

                K result = null;
                try {
                    // getConstructor finds only a public constructor whose single parameter is
                    // exactly tClass. The new object then also receives the same response through
                    // createBy.
                    Constructor<K> constructor = kClass.getConstructor(tClass);
                    constructor.setAccessible(true);
                    result = constructor.newInstance(t);
                    result.createBy(t);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                }

                // The result callback runs on the subscribing thread before the value is emitted.
                if (mFunc1 != null) {
                    mFunc1.doWithResult(result);
                }

                // just is static, so this emits the single result and completes, independent of
                // tObservable.
                return tObservable.just(result);
            }
        });

    }

}
