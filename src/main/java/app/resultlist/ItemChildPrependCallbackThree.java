package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class ItemChildPrependCallbackThree implements Messages.Result {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public ItemChildPrependCallbackThree(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * A value of another type throws ClassCastException before any insert; null passes the cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((Messages.ItemMessage) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }

    @SuppressWarnings("unchecked")
    public void addFirstAndNotify(Messages.ItemMessage data) {
        // The constructor's list object is mutated and passed on: [a, b] becomes [data, a, b].
        results.add(0, data);
        callback.a(results);
    }
}
