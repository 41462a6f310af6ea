package com.cytetor.solremex.fragment;

import android.widget.Toast;

import com.cytetor.solremex.R;
import com.cytetor.solremex.widget.AskListAdapter;
import com.solremex.EntityDao;
import com.solremex.bean.Ask;

import rx.Observer;

/**
 * Gets the consults reply on the main thread, after StringResultAction has stored its Asks, and
 * shows the list again from the newest stored Ask, as the fragment first did (an empty page is
 * greenDAO's fixed empty list, which takes no rows). A failed fetch shows network_error.
 */
class AskResultObserver implements Observer<String> {

    final CommunicationFragment fragment;

    AskResultObserver(CommunicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(String result) {
        EntityDao<Ask> asks = EntityDao.getInstance(fragment.getActivity(), Ask.class);
        if (asks.count() > 0) {
            fragment.lastAskId = asks.findLast().getId();
        }
        fragment.adapter = new AskListAdapter(fragment.getActivity(), fragment.loadAsks());
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
