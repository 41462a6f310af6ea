/*
 * Rx side-effect action that casts the item to Ill and saves its Illness through the Illness
 * EntityDao, using the plan fragment's activity as the context.
 */
package com.cytetor.solremex.fragment;

import com.cytetor.solremex.entity.Ill;
import com.solremex.EntityDao;
import com.solremex.bean.Illness;

import rx.functions.Action1;

class IllnessSaveAction implements Action1 {
    final IllnessClickListener owner;

    IllnessSaveAction(IllnessClickListener owner){
        this.owner = owner;
    }

    public void saveIllness(Ill ill){
        EntityDao.getInstance(owner.planFragment.getActivity(), Illness.class).save(ill.getIllness());
    }

    @Override
    public void call(Object o) {
        saveIllness((Ill)o);
    }
}
