/*
 * Picks a check by RegexType. Phone, landline and email use RegexUtils helpers, the zip code uses
 * the pattern stored on its enum constant, and ID cards choose a 15- or 18-character check by
 * length.
 */
package com.obrinor.justgo.lib.utils.validator;

import com.blankj.utilcode.util.RegexUtils;

public class RegexValidator extends BaseValidator {

    private final RegexType type;


    public RegexValidator(String message, RegexType type) {
        super(message);

        this.type = type;
    }

    @Override
    public boolean isValid(String str) {
        // Without a type, every input is rejected.
        if (type == null) {
            return false;
        }
        boolean valid = false;
        switch (type) {
            case PHONE_REGEX:
                valid = RegexUtils.isMobileExact(str);
                break;
            case FIXED_PHONE_REGEX:
                valid = RegexUtils.isTel(str);
                break;
            case EMAIL_REGEX:
                valid = RegexUtils.isEmail(str);
                break;
            case ZIP_CODE_REGEX:
                // The pattern is a nonzero digit then five digits: "510000" passes and "012345"
                // fails.
                valid = RegexUtils.isMatch(type.regex, str);
                break;
            case ID_CARD_REGEX:
                // Any length other than 15, including 18, goes to the 18-character check, and the
                // input must be non-null here.
                if(str.length()==15){
                    valid = RegexUtils.isIDCard15(str);
                }else{
                    valid = RegexUtils.isIDCard18(str);
                }

                break;
            default:
                break;
        }

        return valid;
    }

    public enum RegexType {
        PHONE_REGEX,
        EMAIL_REGEX,
        FIXED_PHONE_REGEX,
        ZIP_CODE_REGEX("[1-9]\\d{5}"),
        ID_CARD_REGEX,
        ;
        /**
         * Only ZIP_CODE_REGEX sets a pattern, and the other constants leave it null.
         */
        public String regex;

        RegexType(String regex) {
            this.regex = regex;
        }

        RegexType() {
        }
    }

}
