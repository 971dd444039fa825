/*
 * Loads, deletes and clears notes kept in the local database through DBManager. Each database call
 * runs on an IO thread, and any result arrives on the Android main thread. start must run before
 * the other methods, because it gets dbManager from the view's context. Every subscription is
 * passed to addDisposable. getMomeList turns each stored row's JSON into a Memo tagged with that
 * row's id, then hands the list to the view.
 */
package com.evnero.geomfrog.note.presenter

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.javabean.LocalNoteBean
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.note.contract.ILocalNoteContract
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Present实现类
 */
class LocalNotePresenter : MyPresenter<ILocalNoteContract.View>(), ILocalNoteContract.Presenter {

    /**
     * This is null until start runs, so every ?. call below does nothing before then.
     */
    private var dbManager: DBManager? = null

    override fun start() {
        super.start()
        dbManager = DBManager.getInstance(mView?.getContext())
    }

    override fun getMomeList() {
        val d: Disposable = Observable.create(ObservableOnSubscribe<List<LocalNoteBean>> { e ->
            val list =  dbManager?.queryLocalNootes()
            // A null query result, including when dbManager is unset, becomes an empty list, so
            // setMemoList is still called.
            if (list != null) {
                e.onNext(list)
            }else{
                e.onNext(ArrayList())
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { t ->
                val list:ArrayList<Memo> = ArrayList()
                try {
                    if( t != null &&  t.size >0){
                        for(i in 0 until t.size){
                            val bean = t[i]
                            // Each row's result field holds a Memo as JSON, and localId keeps the
                            // row's id on the parsed object.
                            val memo = Gson().fromJson(bean.result,Memo::class.java)
                            memo.localId = bean.id
                            list.add(memo)
                        }
                    }

                }catch (e: java.lang.Exception){}
                mView?.setMemoList(list)
            }
        )
        addDisposable(d)
    }

    override fun delete(id: Long) {
        // Nothing is emitted here, so the empty consumer never runs and the view is not told when
        // the row is gone.
        val d: Disposable = Observable.create(ObservableOnSubscribe<String> { e ->
            dbManager?.deleteLocalNootes(id)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { }
        )
        addDisposable(d)
    }

    override fun cleanAll() {
        val d: Disposable = Observable.create(ObservableOnSubscribe<String> { e ->
            dbManager?.deleteAllLocalNootes()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { }
        )
        addDisposable(d)
    }


}
