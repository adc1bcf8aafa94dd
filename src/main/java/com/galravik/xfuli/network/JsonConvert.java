/*
 * Converter that reads an OkHttp response body into T and applies the server's success rule. When
 * the parsed object is a BaseBean whose code is not 0, it throws IllegalStateException with the
 * text code + "---" + message, which JsonCallback.onError splits back apart. convertResponse
 * resolves the target type, then hands off to parseClass for plain classes, parseParameterizedType
 * for generic types, and parseType for anything else. Codes 1002 and 1003 also trigger
 * dealTokenOut, which posts a tab-switch event, logs the user out and restarts MainActivity before
 * the exception is thrown.
 */
package com.galravik.xfuli.network;

import android.content.Intent;

import com.lzy.okgo.convert.Converter;
import com.google.gson.stream.JsonReader;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.SimpleResponse;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.utils.ThreadUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // An explicit Type wins, then an explicit Class, then the subclass's type argument, as in
        // new JsonConvert<Foo>(){}. A plain new JsonConvert<>() has Object as its superclass, so
        // the cast below would fail.
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }

        // For example, BaseBean<List<Foo>> is a ParameterizedType and Foo.class is a Class; other
        // kinds, such as wildcards or type variables, go to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    @SuppressWarnings("unchecked")
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        // A missing type or body yields null rather than an exception, so onSuccess can receive
        // null.
        if (rawType == null) return null;
        T t = null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        // String, JSONObject and JSONArray read the whole body as text and skip the code check;
        // only objects parsed by Gson are checked.
        if (rawType == String.class) {
            t = (T) responseBody.string();
        } else if (rawType == JSONObject.class) {
            t = (T) new JSONObject(responseBody.string());
        } else if (rawType == JSONArray.class) {
            t = (T) new JSONArray(responseBody.string());
        } else {
            t = Convert.fromJson(jsonReader, rawType);
            // The response is closed once Gson has read the stream, before the code check, so the
            // throw below leaves no body open.
            response.close();
            if (t instanceof BaseBean) {
                int code =  ((BaseBean) t).getCode();
                String message = ((BaseBean) t).getMessage();
                // Code 0 means success. Any other code throws: code 1002 with message "x" first
                // logs the user out, then throws "1002---x".
                if (code != 0){
                    if (code == 1003 || code == 1002){
                        dealTokenOut(message);
                    }
                    throw new IllegalStateException(code + OkhttpConfig.SPLIT_STRING + message);
                }
            }
        }
        return t;
    }


    @SuppressWarnings("unchecked")
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        // Same code check as parseClass, but without the String and JSON special cases.
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        if (t instanceof BaseBean) {
            int code =  ((BaseBean) t).getCode();
            String message = ((BaseBean) t).getMessage();
            if (code != 0){
                if (code == 1003 || code == 1002){
                    dealTokenOut(message);
                }
                throw new IllegalStateException(code + OkhttpConfig.SPLIT_STRING + message);
            }
        }
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;

        T t = null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;

        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        Type rawType = type.getRawType();
        Type typeArgument = type.getActualTypeArguments()[0];
        // Here only BaseBean<X> gets the code check; other generic types, such as List<Foo>, are
        // returned exactly as Gson parses them.
        if (rawType != BaseBean.class) {
            t = Convert.fromJson(jsonReader, type);
            response.close();
        } else {
            if (typeArgument == Void.class) {
                // For BaseBean<Void>, the body is read as a SimpleResponse and returned through
                // toLzyResponse, with no code check on this path.
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toLzyResponse();
            } else {
                t = Convert.fromJson(jsonReader, type);
                response.close();
                // The cast holds because the raw type on this branch is BaseBean.
                int code = ((BaseBean) t).getCode();
                if (code != 0) {
                    if (code == 1003 || code == 1002){
                        dealTokenOut(((BaseBean)t).getMessage());
                    }
                    throw new IllegalStateException(((BaseBean) t).getCode() + OkhttpConfig.SPLIT_STRING + ((BaseBean) t).getMessage());
                }
            }
        }
        return t;
    }

    private void dealTokenOut(final String msg){
        // The event is posted from whichever thread runs the conversion; the toast, logout and
        // activity start are deferred to the main thread.
        EventBus.getDefault().post(new StateBean(MainActivity.STATE_TAB_SWITCH));
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(msg);
                UserUtils.logout(MyApplicaiton.getAppContext());
                Intent intent = new Intent(MyApplicaiton.getAppContext(), MainActivity.class);
                // NEW_TASK is needed because startActivity is called on the application context
                // rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplicaiton.getAppContext().startActivity(intent);
            }
        });
    }
}
