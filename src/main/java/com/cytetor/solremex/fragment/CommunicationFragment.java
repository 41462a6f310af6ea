/*
 * Shows a list of asks read from the local EntityDao store, and starts a network fetch of the
 * latest consults each time the fragment resumes. onCreateView sets lastAskId to the newest stored
 * id and then calls loadAsks. loadAsks fills the adapter with a window of ids ending at lastAskId
 * and moves lastAskId below that window, so each later call steps further back. fetchAsks passes
 * its reply through StringResultAction and then AskResultObserver, and keeps the subscription so
 * onDetach can cancel it.
 */
package com.cytetor.solremex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cytetor.solremex.PullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.widget.AskListAdapter;
import com.solremex.EntityDao;
import com.solremex.bean.Ask;
import com.solremex.dao.AskDao;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunicationFragment extends android.support.v4.app.Fragment {

    private Button questionButton;
    /**
     * Upper end of the next id window that loadAsks reads. It is 0 until onCreateView finds a
     * stored ask, and after each load it sits one below the window just read.
     */
    long lastAskId;

    private Subscription subscription;

    PullLoadMoreRecyclerView recyclerView;
    AskListAdapter adapter;

    public CommunicationFragment() {
        // Required empty public constructor
    }

    /**
     * Runs a RefreshAsksRunnable 3000 ms later on the calling thread's looper, so that thread
     * must have a looper.
     */
    final void scheduleRefresh(){
        Handler handler = new Handler();
        handler.postDelayed(new RefreshAsksRunnable(this), 3000);
    }

    /**
     * Worked example: with lastAskId 120, fromId is 70, the query covers ids 70 to 120 and
     * lastAskId becomes 69. The next call covers 19 to 69, then 1 to 18, after which lastAskId is
     * 0.
     */
    final List<Ask> loadAsks(){
        long fromId = 1;
        // While lastAskId is 51 or less the window starts at id 1, so fromId never drops below 1.
        if (lastAskId > 51) fromId = lastAskId - 50;
        List<Ask> asks  = EntityDao.getInstance(getActivity(), Ask.class).query(AskDao.Properties.id.between(
                        fromId, lastAskId)
        );
        lastAskId = fromId - 1;
        return asks;
    }

    /**
     * Empties, in place, the same list object the adapter holds.
     */
    final void clearAdapter(){
        adapter.getAsks().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comunication, container, false);
        recyclerView = (PullLoadMoreRecyclerView)view.findViewById(R.id.loadCommunication);
        recyclerView.setRefreshing(false);
        // Pull-to-refresh is switched off, so this list grows only through the load-more listener
        // set below.
        recyclerView.setPullRefreshEnable(false);
        recyclerView.initLayout();
        // lastAskId must be set before loadAsks reads it below. With an empty store it keeps its
        // current value, which is 0 on first creation.
        if (EntityDao.getInstance(getActivity(), Ask.class).count() > 0)
            lastAskId = EntityDao.getInstance(getActivity(), Ask.class).findLast().getId();
        adapter = new AskListAdapter(getActivity(), loadAsks());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new LoadMoreListener(this));

        questionButton = (Button)view.findViewById(R.id.question);
        questionButton.setOnClickListener(new AskQuestionListener(this));

        return view;
    }

    public void fetchAsks(String timeStamp){
        // StringResultAction sits before observeOn, so it runs on the upstream thread, while
        // AskResultObserver receives on the main thread. The Subscription is stored so that
        // onDetach can cancel it.
        subscription = ApiClient.getInstance().getLatestConsultService()
            .getLatestConsults(timeStamp)
            .doOnNext(new StringResultAction(this))
                .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AskResultObserver(this));
    }

    /**
     * Fetches again, with a null timeStamp, every time onResume() runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchAsks(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A reply that comes after the fragment is gone is dropped.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
