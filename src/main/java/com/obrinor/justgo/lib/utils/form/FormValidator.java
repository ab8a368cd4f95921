/*
 * Checks text fields and checkboxes against per-view InputValidator lists and reports results
 * through a FormListener. The Builder collects rules in an insertion-ordered map and build()
 * passes it to the constructor. The constructor either attaches change listeners (attachOnly) or
 * runs the fill check and the validation once right away. Both checks walk views in registration
 * order and stop at the first failing view, so each run reports one problem at most.
 */
package com.obrinor.justgo.lib.utils.form;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obrinor.justgo.lib.ui.common.member.account.login.SimpleTextWatcher;
import com.obrinor.justgo.lib.utils.form.listener.FormListener;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 1. 自动注册所有和TextView相关联的InputValidator实例 2. setAttachOnly(true)时自动注册所有的TextView.addTextChangedListener
 * 3. isAllFilled()和validateAll()都能独立完成所有验证,isAllFilled()速度更快并能实现按钮状态变更 4. 提供监听接口,你可以使用setListener()设置监听
 * 5. 可以动态追加InputValidator,只要你能找到对应的TextView即可
 * 适合所有和输入相关的,比如登录,找回密码,用户注册,完善信息等带有输出控件的页面
 */
public class FormValidator {
	/**
	 * This is the Builder's own map, not a copy, and its iteration order decides which failure is
	 * reported first.
	 */
	private Map<TextView, List<InputValidator>> validators;
	private boolean checkOnChange;
	private boolean validateOnCheck;
	private boolean attachOnly;
	private TextView targetView;
	private FormListener listener;
	private final TextWatcher filterWatcher;
	private final TextView filterView;

	/**
	 * One watcher is shared by every attached text field; with both flags set, a single edit can
	 * produce both onEmptyField and onInvalidField.
	 */
	private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (checkOnChange) checkFields();
			if (validateOnCheck) validateFields();
		}
    };

	private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (checkOnChange) checkFields();
			if (validateOnCheck) validateFields();
		}
	};

	private FormValidator(Builder builder) {
		validators = builder.validators;
		listener = builder.listener;
		targetView = builder.target;
		checkOnChange = builder.checkOnChange;
		validateOnCheck = builder.validateOnCheck;
		attachOnly = builder.attachOnly;
		filterView = builder.filterView;
		filterWatcher = builder.filterWatcher;

		// With attachOnly, nothing is checked until a field changes and one of the flags asks for
		// a check.
		if (attachOnly) {
			attachListeners();
		} else {
			isAllFilled();
			validateAll();
		}
		// The listener null check here is what lets validateTargetView call the listener without
		// checking it again.
		if (listener != null && targetView != null) {
			validateTargetView();
		}
	}

	/**
	 * An unchecked CheckBox counts as empty. With field A empty and field B filled,
	 * onEmptyField(A) fires and B is never read; onAllFilled fires only after the whole loop.
	 */
	private boolean isAllFilled() {
		for (TextView editText : validators.keySet()) {
			if (editText instanceof CheckBox) {
				if (!((CheckBox) editText).isChecked()) {
					if (listener != null) {
						listener.onEmptyField(editText);
					}
					return false;
				}
			} else if (TextUtils.isEmpty(editText.getText())) {
				if (listener != null) {
					listener.onEmptyField(editText);
				}
				return false;
			}
		}
		if (listener != null) listener.onAllFilled();
		
		return true;
	}

	private void attachListeners() {
		for (TextView editText : validators.keySet()) {
			if (editText instanceof CheckBox) {
				((CheckBox) editText).setOnCheckedChangeListener(checkedListener);
			} else {
				// The filter watcher is added, ahead of the shared watcher, only to the view whose
				// id matches filterView's id.
				if (filterView != null && filterWatcher != null && editText.getId() == filterView.getId()) {
					editText.addTextChangedListener(filterWatcher);
				}
				editText.addTextChangedListener(textWatcher);
			}
		}
	}

	/**
	 * Only the first failing validator is reported. If the target was removed after setTarget, the
	 * lookup returns null and nothing is reported.
	 */
	private void validateTargetView() {
		List<InputValidator> inputValidatorsByTargetView = validators.get(targetView);
		if (inputValidatorsByTargetView == null) return;
		
		for (InputValidator validator : inputValidatorsByTargetView) {
			if (validator.isValid(String.valueOf(targetView.getText()))) continue;
			
			listener.onInvalidField(targetView, validator.getErrorMessage());
			return;
		}
        listener.onValid();
    }

	/**
	 * A view registered with zero validators always passes here, even though isAllFilled may still
	 * report it as empty.
	 */
	private boolean validateAll() {
		for (TextView view : validators.keySet()) {
			for (InputValidator validator : validators.get(view)) {
				if (view instanceof CheckBox) {
					if (!validator.isValid((CheckBox) view)) {
						if (listener != null) {
							Log.i("TTT","onFailure checkBox");
							listener.onInvalidField(view,validator.getErrorMessage());
						}
						return false;
					}
				} else {
					if (!validator.isValid(String.valueOf(view.getText()))) {
						if(listener != null){
							Log.i("TTT","onFailure TextView:"+view.getHint());
							listener.onInvalidField(view, validator.getErrorMessage());
						}
						return false;
					}
				}
			}
		}
		if(listener != null) listener.onValid();
        return true;
	}

	/**
	 * The boolean result is dropped, so callers learn the outcome only through the listener.
	 */
	public void checkFields() {
		isAllFilled();
	}

	public void validateFields() {
		validateAll();
	}

	public static final class Builder {
		Map<TextView, List<InputValidator>> validators = new LinkedHashMap<TextView, List<InputValidator>>();
		boolean checkOnChange;
		boolean validateOnCheck;
		boolean attachOnly;
		FormListener listener;
		TextView target;
		private TextWatcher filterWatcher;
		private TextView filterView;

		public Builder() {

		}

		public Builder setValidateOnCheck(boolean validateOnCheck) {
			this.validateOnCheck = validateOnCheck;
			return this;
		}

		/**
		 * Rules added earlier are discarded, and the given map is then used directly, so later
		 * addRule calls write into the caller's map.
		 */
		public Builder setValidators(Map<TextView, List<InputValidator>> validators) {
			if (this.validators != null) {
				this.validators.clear();
			}
			this.validators = validators;
			return this;
		}

		public Map<TextView, List<InputValidator>> getValidators() {
			return validators;
		}

		public Builder setAttachOnly(boolean attachOnly) {
			this.attachOnly = attachOnly;
			return this;
		}

		/**
		 * Calling this again for the same view replaces its earlier list instead of appending to
		 * it.
		 */
		public Builder addRule(TextView editText, InputValidator... inputValidators) {
            validators.put(editText, Arrays.asList(inputValidators));
            return this;
        }

		/**
		 * The view must already be registered; otherwise the exception is printed and target stays
		 * unchanged, so addRule must come first.
		 */
		public Builder setTarget(TextView textView) {
			try {
				if (validators.get(textView) == null) throw new Exception("TextView must register!");

				target = textView;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return this;
		}

		public Builder removeView(TextView textView) {
			validators.remove(textView);
			return this;
		}

		public Builder setCheckOnChange(boolean checkOnChange) {
			this.checkOnChange = checkOnChange;
			return this;
		}

		public Builder setFilter(TextView filterView, TextWatcher filterWatcher) {
			this.filterView = filterView;
			this.filterWatcher = filterWatcher;
			return this;
		}

		public Builder setListener(FormListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Checks run inside the constructor, so the listener must be set before this call to
		 * receive the initial callbacks.
		 */
		public FormValidator build() {
			return new FormValidator(this);
		}
	}
}
