/*
 * Fluent helper around a single TextView created in the constructor. Each setter applies its value
 * to that view at once and returns the builder for chaining; getTextView returns the same instance
 * each time, so setters called after it still change the view already handed out.
 */
package com.eltaria.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextViewBuilder {

    private TextView textView;

    public TextViewBuilder(Context context) {
        this.textView = new TextView(context);
    }

    public TextViewBuilder setSingleLine() {
        this.textView.setSingleLine();
        return this;
    }

    public TextViewBuilder setTextSize(float f) {
        this.textView.setTextSize(f);
        return this;
    }

    public TextViewBuilder setTextColor(int i) {
        this.textView.setTextColor(i);
        return this;
    }

    public TextViewBuilder setEllipsize(TextUtils.TruncateAt truncateAt) {
        this.textView.setEllipsize(truncateAt);
        return this;
    }

    public TextViewBuilder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.textView.setLayoutParams(layoutParams);
        return this;
    }

    public TextView getTextView() {
        return this.textView;
    }

    public TextViewBuilder setGravity(int i) {
        this.textView.setGravity(i);
        return this;
    }
}
