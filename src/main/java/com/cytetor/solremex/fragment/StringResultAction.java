package com.cytetor.solremex.fragment;

import rx.functions.Action1;

/**
 * Rx callback that forwards each emitted string to handleResult.
 */
class StringResultAction implements Action1<String> {

    final CommunicationFragment fragment;

    StringResultAction(CommunicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(String result) {
        handleResult(result);
    }

    public void handleResult(String result) {

    }
}
