/*
 * Attaches a text watcher to an EditText that allows at most two digits after the decimal point
 * and rejects text that starts with a point. Each callback is then passed on to an optional second
 * watcher, which may be null.
 */
package com.obrinor.weconexbaselibrary.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 小数点后位数的限制（最多两位小数）
 *
 */
public class DecimalInputHelper {
  public static void addDecimalLimit(final EditText editText, final TextWatcher textWatcher) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
          textWatcher.beforeTextChanged(s, start, count, after);
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence charSequence = s;
        // A leading point is reported to the second watcher as empty text; afterTextChanged below
        // then clears the field itself.
        if (charSequence.toString().indexOf(".") == 0) {
          charSequence = "";
        }
        if (textWatcher != null) {
          textWatcher.onTextChanged(charSequence, start, before, count);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        String text = s.toString();
        // For example, "12.345" gives pointIndex 2 and 6 - 2 - 1 = 3 digits, so the character at
        // index 5 is removed, leaving "12.34". Editing s here calls this watcher again, so a
        // longer pasted fraction is trimmed one digit per call.
        int pointIndex = text.indexOf(".");
        //如果第一个是小数点 则删除输入
        if (pointIndex == 0) {
          s.clear();
        } else if (pointIndex > 0 && text.length() - pointIndex - 1 > 2) {
          //小数超过两位时删除多出的一位
          s.delete(pointIndex + 3, pointIndex + 4);
        }
        if (textWatcher != null) {
          textWatcher.afterTextChanged(s);
        }
      }
    });
  }
}
