/*
 * Generic response wrapper in which data carries a payload of type T. When a response omits them,
 * errcode reads 0 and the text fields read null.
 */
package com.qy13.express.bean;

/**
 * 服务端统一返回 {errcode, errmsg, data, msg}
 */
public class DataResponse<T> {
    private int errcode;
    private String errmsg;
    private T data;
    private String msg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
