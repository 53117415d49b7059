/*
 * Receives the init, login, logout, payment and account-switch results, with the integer status
 * codes that SuperSYSDK chooses.
 */
package com.ssy185.sdk;

public interface SuperSYInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, String userID, String token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onSwitchAccount(String userID, String token);
}
