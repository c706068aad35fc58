/*
 * Plain generic holder pairing a status code and success flag with a typed body and error text.
 */
package com.valrara.dermrelief.network;

public class Response<T> {
    public int status;
    public boolean success;
    public T body;
    public String errorBody;

}
