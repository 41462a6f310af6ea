/*
 * Opens ChangePersonInfoActivity on click and leaves PersonInfoActivity running underneath it.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

class PersonInfoEditListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    PersonInfoEditListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePersonInfoActivity.class));
    }

}
