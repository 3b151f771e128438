package app.core.lib.network.callback;

import com.dalbera.lib.bean.EntityResponseBean;

/**
 * Receives a request's outcome on the main thread. Override what you need; the defaults do nothing
 * except onError, which reports the error as a failure.
 */
public class DataCallback<T> {

    /**
     * Before the request is sent.
     */
    public void onStart() {
    }

    /**
     * The answer this request got last time, handed on before the server answers again.
     */
    public void onCache(EntityResponseBean<T> response) {
    }

    /**
     * Every answer that reached the server and back, before onSuccess or onFailure.
     */
    public void onResponse(EntityResponseBean<T> response) {
    }

    /**
     * The server answered with the success code.
     */
    public void onSuccess(EntityResponseBean<T> response) {
    }

    /**
     * The server answered with an error code, or an answer that could not be read.
     */
    public void onFailure(EntityResponseBean<T> response) {
    }

    /**
     * The server could not be reached or answered with an HTTP error; msg tells why.
     */
    public void onError(EntityResponseBean<T> response) {
        onFailure(response);
    }
}
