package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class UnitChildPrependCallback implements Messages.Result{
    public final ArrayList results;
    public final a_2.e_2 callback;

    public UnitChildPrependCallback(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * A value that is not a UnitMessage throws ClassCastException; null passes the cast and is
     * inserted.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((Messages.UnitMessage) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }

    @SuppressWarnings("unchecked")
    public void addFirstAndNotify(Messages.UnitMessage data) {
        // The caller's list is modified in place: [a, b] becomes [data, a, b].
        results.add(0, data);
        callback.a(results);
    }
}
