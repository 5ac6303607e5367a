// Stand-in for Facebook's CallbackManager.
package com.facebook;

public interface CallbackManager {
}
