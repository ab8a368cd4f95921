/*
 * Empty common supertype for login results, such as SinaLoginResult.
 */
package com.login.result;

public class LoginResult {
}
