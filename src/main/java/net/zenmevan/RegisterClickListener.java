/*
 * Each click constructs a Navigator with the stored activity and the Register class.
 */
package net.zenmevan;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

    final Main activity;

    RegisterClickListener(final Main activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View button) {
        new Navigator(this.activity, Register.class);
    }
}
