/*
 * Caches the number TextView of one contact detail row; NumberAdapter stores it as the row view's
 * tag.
 */
package com.calrovio.call.ui;

import android.widget.TextView;

final class NumberViewHolder {

    final NumberAdapter adapter;

    TextView numberView;

    NumberViewHolder(NumberAdapter numberAdapter) {
        this.adapter = numberAdapter;
    }
}
