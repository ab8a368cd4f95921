package com.obrinor.library.password_control;

/**
 * <pre>
 * 包     名: com.obrinor.library.password_control
 * 描     述: 输入类型
 * </pre>
 */

public enum PasswordInputType {
    /**
     * The only value for which createKeyboard can build a keyboard.
     */
    SINGLE_NUMBER;
}
