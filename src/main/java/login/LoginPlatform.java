/*
 * Contract each platform implements to start a login and to end a session.
 */
package login;

import login.model.LoginData;

public interface LoginPlatform {
    void login(LoginData data, LoginListener listener);
    void logout2(LoginData data);
}
