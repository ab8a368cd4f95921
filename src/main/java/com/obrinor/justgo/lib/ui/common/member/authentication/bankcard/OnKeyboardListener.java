/*
 * Receives each digit key and delete press from PasswordKeyboard.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

/**
 * 键盘输入监听
 * 
 */
public interface OnKeyboardListener {

    void onDigitInput(char digit);

    void onDelete();
}
