/*
 * Abstract OkGo callback that adds common data to each request, parses the response into T through
 * JsonConvert, and reduces failures to a (code, message) pair for subclasses. onStart adds a
 * User-Agent header plus token, uid, timestamp and f parameters before the request is sent.
 * convertResponse first checks a "mix" header for a new token, then resolves the target type.
 * onSuccess and onError unwrap OkGo's Response, so subclasses see only the body or a code from
 * OkhttpConfig. Cached responses reach the overridable onCacheSuccess(T), which does nothing by
 * default.
 */
package com.galravik.xfuli.network;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.base.Request;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.utils.AppUtils;
import com.galravik.xfuli.utils.DeviceUtils;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.utils.Md5Utils;
import com.galravik.xfuli.utils.NetworkUtils;
import com.galravik.xfuli.utils.UserUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Each constructor sets at most one of type and clazz; when neither is set, convertResponse
     * takes T from the subclass's generic superclass.
     */
    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // timestamp is whole seconds minus MainActivity.timeDiff: a clock reading of 12500 ms
        // gives 12, and a timeDiff of 2 sends 10.
        request.headers("User-Agent", getHeaderString(MyApplicaiton.getAppContext()))
                .params("token", UserUtils.getToken())
                .params("uid", UserUtils.getUserId())
                .params("timestamp", System.currentTimeMillis() / 1000 - MainActivity.timeDiff)
                .params("f", "1");
    }

    //拼接 User-Agent：版本、机型、系统版本、网络
    private String getHeaderString(Context context) {
        // The result has the shape " FuLiCard/<version> (<model>; Android <os>; <network>)", with
        // the leading space kept as part of the header value.
        return " FuLiCard/" + AppUtils.getVersionName(context) + " (" + DeviceUtils.getModel(context) + "; Android " + DeviceUtils.getOsVersion() + "; " + NetworkUtils.getNetworkType(context) + ")";
    }

    /**
     * 解析网络返回的 response 对象，生成onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        String mix = response.header("mix");
        // The token is replaced only when mix is present, non-empty and not "0"; the new token is
        // the MD5 of what UserUtils.parseToken returns for that header. This runs before parsing,
        // so the token is updated even if the body then reports an error code.
        if (mix != null && !TextUtils.isEmpty(mix) && !mix.equals("0")){
            String token = Md5Utils.md5(UserUtils.parseToken(mix));
            UserUtils.setToken(token);
            LogUtils.d("hehe","token:" + token);
        }


        if (type == null) {
            if (clazz == null) {
                // This requires a subclass that fixes T, as in new JsonCallback<Foo>(){...}: the
                // generic superclass is then JsonCallback<Foo> and argument 0 is Foo. The result
                // is cached in type, so later responses skip the reflection.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                // The type is passed explicitly because a plain JsonConvert instance has Object as
                // its generic superclass and could not resolve T on its own.
                JsonConvert<T> convert = new JsonConvert<>(type);
                return convert.convertResponse(response);
            } else {
                JsonConvert<T> convert = new JsonConvert<>(clazz);
                return convert.convertResponse(response);
            }
        }
        JsonConvert<T> convert = new JsonConvert<>(type);
        return convert.convertResponse(response);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        onSuccess(response.body());
    }

    public abstract void onSuccess(T t);

    public abstract void onError(int code, String info);

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        // Exceptions are matched in order: connection failures map to HTTP_NET_ERROR, JSON
        // failures to HTTP_JSON_ERROR, business errors to their own code, and everything else to
        // HTTP_IO_ERROR.
        super.onError(response);
        Throwable throwable = response.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            //网络有问题
            onError(OkhttpConfig.HTTP_NET_ERROR, OkhttpConfig.HTTP_NET_ERROR_MSG);
        } else if (throwable instanceof SocketTimeoutException) {
            //网络超时
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (throwable instanceof com.lzy.okgo.exception.HttpException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (throwable instanceof StorageException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (throwable instanceof IllegalStateException){  //业务错误，消息格式为 code---message
            // JsonConvert raises business errors as "code---message": "1003---expired" splits into
            // ["1003", "expired"] and reaches onError(1003, "expired"). A message without the
            // separator, or a null message (which String.valueOf turns into "null"), falls back to
            // HTTP_IO_ERROR.
            String[] temp = String.valueOf(throwable.getMessage()).split(OkhttpConfig.SPLIT_STRING);
            if (temp.length > 1) {
                onError(Integer.valueOf(temp[0]),temp[1]);
            } else {
                onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
            }
        } else if (throwable instanceof JsonIOException || throwable instanceof JsonSyntaxException){  //Json转换失败
            onError(OkhttpConfig.HTTP_JSON_ERROR, OkhttpConfig.HTTP_JSON_ERROR_MSG);
        } else {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        }
    }

    //****************************************  缓存 部分  *****************************************//

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        super.onCacheSuccess(response);
        // Cache hits are unwrapped the same way as network successes.
        onCacheSuccess(response.body());
    }

    /**
     * Empty by default, so only subclasses that show cached data need to override it.
     */
    public void onCacheSuccess(T data) {

    }
}
