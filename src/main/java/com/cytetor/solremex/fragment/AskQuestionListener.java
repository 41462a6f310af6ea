/*
 * Click handler that opens QuestionActivity from the communication fragment with request code 1,
 * so the result comes back to that fragment's onActivityResult.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.QuestionActivity;

class AskQuestionListener implements View.OnClickListener {

    final CommunicationFragment fragment;

    AskQuestionListener(CommunicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), QuestionActivity.class);
        fragment.startActivityForResult(intent, 1);
    }
}
