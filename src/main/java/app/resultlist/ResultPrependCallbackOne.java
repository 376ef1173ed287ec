package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class ResultPrependCallbackOne implements Messages.Result{
    public final ArrayList results;
    public final a_2.e_2 callback;

    public ResultPrependCallbackOne(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * A value that is not a ResultMessage throws ClassCastException before the insert; null passes
     * the cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((Messages.ResultMessage) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }

    @SuppressWarnings("unchecked")
    public void addFirstAndNotify(Messages.ResultMessage data) {
        // The caller's list is modified in place: [a, b] becomes [data, a, b].
        results.add(0, data);
        callback.a(results);
    }
}
