/*
 * Receives each form item view that a creation dialog builds on submit.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.view.View;

public interface DynamicFormCreateCallback {
    void onCreate(View view);
}
