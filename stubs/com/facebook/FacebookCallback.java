// Stand-in for Facebook's FacebookCallback: success, cancel, error.
package com.facebook;

public interface FacebookCallback {
    void onSuccess(Object result);

    void onCancel();

    void onError(FacebookException error);
}
