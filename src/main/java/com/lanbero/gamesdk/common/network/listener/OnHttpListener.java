/*
 * Receives a request's parsed result or its failure.
 */
package com.lanbero.gamesdk.common.network.listener;

public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
