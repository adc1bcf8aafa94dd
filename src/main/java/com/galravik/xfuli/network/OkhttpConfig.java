/*
 * Error codes and user-facing messages that JsonCallback.onError reports, plus the separator
 * JsonConvert puts between a server code and its message.
 */
package com.galravik.xfuli.network;

public interface  OkhttpConfig {
    //实体类中的 code 不为 0 时，抛出 IllegalStateException，消息为 code + SPLIT_STRING + message

    String HTTP_PARSER_ERROR_MSG = "加载失败，请稍后再试";
     int HTTP_PARSER_ERROR = 101;

    String HTTP_IO_ERROR_MSG = "加载失败，请稍后再试";
     int HTTP_IO_ERROR = 102;//网络请求异常
    String HTTP_NET_ERROR_MSG = "哎呀，网络断开了";
     int HTTP_NET_ERROR = 103;

    String HTTP_JSON_ERROR_MSG = "加载失败，请稍后再试";
    int HTTP_JSON_ERROR = 104;

    String SPLIT_STRING = "---";



}
