/*
 * Lets Html.fromHtml give text inside <size> tags one fixed size. On the opening tag, handleTag
 * records the output length. On the closing tag, it covers the text between the two positions with
 * an AbsoluteSizeSpan of textSize dp, converted to pixels. The start position is kept in a single
 * field, so each opening tag replaces the previous start.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

public class SizeTagHandler implements Html.TagHandler {

    private Context context;
    // 文字开始时的位置
    private int spanStart = 0;
    // 文字结束时的位置
    private int spanEnd = 0;
    private int textSize;

    public SizeTagHandler(Context context, int textSize) {
        this.textSize = textSize;
        this.context = context;
    }

    /**
     * dp转px
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 14 dp at
        // density 2.0 gives 28.0 + 0.5, which truncates to 28, and at density 1.5 it gives 21.0 +
        // 0.5, which truncates to 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // 如果是size开头的标签才对其进行文本修改
        if (tag.toLowerCase().equals("size")) {
            // 开始标签时记录下文字的起始位置
            if (opening) {
                // The output length at the opening tag is the index where the tagged text will
                // begin.
                spanStart = output.length();
            } else {
                // 文字的结束标签
                spanEnd = output.length();
                // 修改文字大小
                output.setSpan(new AbsoluteSizeSpan(dpToPx(textSize)), spanStart, spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
