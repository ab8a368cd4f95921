/*
 * Callback contract each login platform uses to report a success, a failure or a cancellation.
 */
package login;

import com.login.result.LoginResult;

public interface LoginListener {
    void onSuccess(LoginResult loginResult);
    void onFailure(String msg);

    void onCancel();
}
