/*
 * A GridRadioButton that can show a two-line label, with a larger first line and a smaller second
 * line. It also adds line spacing during construction through onInitExtra.
 */
package ui.gridradiogroup.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

public class SpannedRadioButton extends GridRadioButton {

    public SpannedRadioButton(Context context) {
        super(context);
    }

    /**
     * text1 is drawn at 1.2 times and subString at 0.8 times the button's text size, joined by a
     * newline. This replaces any text set earlier, such as item.text from GridRadioGroup.
     */
    public void buildTwoLineText(CharSequence text1,CharSequence subString){
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString s1 = new SpannableString(text1);
        s1.setSpan(new RelativeSizeSpan(1.2f), 0, text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString s2 = new SpannableString(subString);
        s2.setSpan(new RelativeSizeSpan(0.8f), 0, subString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(s1).append("\n").append(s2);
        setText(builder);
    }

    @Override
    protected void onInitExtra(Context context) {
        // Adds 8px of extra spacing with a multiplier of 1. This runs from the superclass
        // constructor, before any field initializers of this class.
        this.setLineSpacing(8,1f);
    }
}
