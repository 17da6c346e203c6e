/*
 * Stand-in for the MaskedEditText library, which no reachable registry serves: an EditText that
 * formats its text by the mask given in the layout (app:mask), whether the text is typed or set.
 * '#' takes a digit; any other mask character is written as it stands.
 */
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskedEditText extends EditText {
    private final String mask;
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        mask = attributes.getString(R.styleable.MaskedEditText_mask);
        attributes.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (formatting)
                    return;
                // The digits fill the mask's '#' places; a literal is written only before a digit.
                String digits = text.toString().replaceAll("\\D", "");
                StringBuilder masked = new StringBuilder();
                for (int i = 0, d = 0; i < mask.length() && d < digits.length(); i++) {
                    // '#' is fixed as the digit place here; the library lets
                    // app:char_representation choose that character.
                    masked.append(mask.charAt(i) == '#' ? digits.charAt(d++) : mask.charAt(i));
                }
                formatting = true;
                text.replace(0, text.length(), masked);
                formatting = false;
            }
        });
    }
}
